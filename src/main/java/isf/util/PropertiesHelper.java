package isf.util;

import java.net.URL;
import java.util.Properties;

/**
 * Helper methods for the ".properties" resources of classes.
 * Does not log through isf.util.log.Log: Log starts through this class.
 */
public class PropertiesHelper {

	/**
	 * URL of "&lt;package path&gt;/&lt;class base name&gt;.properties", or null when absent.
	 */
	public static URL getTypicalPropertiesURL(Class cl) {
		return ResourceHelper.getTypicalResourceURL(cl, ".properties");
	}

	/**
	 * URL of "&lt;package path&gt;/&lt;class base name&gt;.&lt;subResource&gt;.properties", or null when
	 * absent; a null subResource gives the class's own ".properties".
	 */
	public static URL getTypicalPropertiesURL(Class cl, String subResource) {
		// A null subResource ends in the class's own file, never in a "<base
		// name>.null.properties" name.
		return (subResource == null) ?
			getTypicalPropertiesURL(cl) :
			ResourceHelper.getTypicalResourceURL(cl, "." + subResource + ".properties");
	}

	/**
	 * One value per PropertyInfo, in the same order: the parsed text of its key, or its default
	 * value when the key is missing or properties is null.
	 */
	public static Object[] getAllValues(Properties properties, PropertyInfo[] infos) {
		Object[] values = new Object[infos.length];
		for (int i = 0; i < infos.length; i++) {
			// A null properties object is read like an empty one, so every value falls back to its
			// default.
			String text = (properties == null) ? null : properties.getProperty(infos[i].getName());
			// Only text that is present goes through parseValue; defaults are returned as given,
			// unparsed.
			values[i] = (text == null) ? infos[i].getDefaultValue() : infos[i].parseValue(text);
		}
		return values;
	}
}
