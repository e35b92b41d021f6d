package isf.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Loads ".properties" files from URLs or from the classpath.
 * Does not log through isf.util.log.Log: Log starts through this class.
 */
public class PropertiesLoader {

	/** Unique instance */
	private static final PropertiesLoader instance = new PropertiesLoader();

	/**
	 * Protected so a subclass can be written; getInstance still always answers the instance built
	 * above.
	 */
	protected PropertiesLoader() {
	}

	public static PropertiesLoader getInstance() {
		return instance;
	}

	/**
	 * Reads the properties at the URL; ResourceFileNotFound when the URL is null or cannot be read.
	 */
	public Properties getProperties(URL url) throws ResourceFileNotFound {
		if (url == null)
			throw new ResourceFileNotFound("No URL given for the properties file");
		try {
			InputStream input = url.openStream();
			try {
				Properties properties = new Properties();
				properties.load(input);
				return properties;
			} finally {
				// Closed in finally so the stream is released even when load fails; any
				// IOException, from close too, becomes ResourceFileNotFound.
				input.close();
			}
		} catch (IOException ex) {
			throw new ResourceFileNotFound("Can't read properties file '" + url + "': " + ex.toString());
		}
	}

	/**
	 * Reads the properties of a classpath resource, e.g. "ocen.general.properties" or
	 * "isf/util/log/Log.properties"; ResourceFileNotFound when it is absent or cannot be read.
	 */
	public Properties getProperties(String resourceName) throws ResourceFileNotFound {
		// Resolved by a class loader, so the name is a full path from the classpath root, without
		// a leading slash.
		URL url = PropertiesLoader.class.getClassLoader().getResource(resourceName);
		if (url == null)
			throw new ResourceFileNotFound("Properties file '" + resourceName + "' not found in the classpath");
		return getProperties(url);
	}
}
