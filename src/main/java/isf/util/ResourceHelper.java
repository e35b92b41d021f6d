package isf.util;

import java.net.URL;

/**
 * Helper methods for locating the resources that go with a class.
 */
public class ResourceHelper {

	/**
	 * Class name without its package: "isf.util.PropertiesManager" gives "PropertiesManager".
	 */
	public static String getClassBaseName(Class cl) {
		String name = cl.getName();
		// A class with no package has no dot: lastIndexOf gives -1 and the whole name is kept. A
		// nested class keeps its "Outer$Inner" form.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * URL of the resource "&lt;package path&gt;/&lt;class base name&gt;&lt;suffix&gt;", or null when the
	 * class loader cannot find it.
	 */
	public static URL getTypicalResourceURL(Class cl, String suffix) {
		// Class.getResource resolves a relative name against the class's package.
		return cl.getResource(getClassBaseName(cl) + suffix);
	}
}
