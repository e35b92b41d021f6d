// Small working stand-in for outside code that is not available (the ocen settings helper),
// written from this project's calls only.
package com.soluzionasf.ocen.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * Reads settings from the classpath file &lt;path&gt;.properties (e.g. "ocen.general" reads
 * ocen.general.properties), on every call, so a changed file takes effect at once.
 */
public class Properties_helper {

	/**
	 * The value of the key node in &lt;path&gt;.properties.
	 * @throws NoSuchElementException when the file or the key is missing
	 */
	public static String getPropertyFromNode(String path, String node) throws NoSuchElementException {
		String value = getProperties(path).getProperty(node);
		if (value == null)
			throw new NoSuchElementException(node + " (" + path + ".properties)");
		return value;
	}

	private static Properties getProperties(String path) {
		Properties properties = new Properties();
		InputStream input = Properties_helper.class.getClassLoader().getResourceAsStream(path + ".properties");
		if (input != null) {
			try {
				properties.load(input);
				input.close();
			} catch (IOException ex) {
				throw new NoSuchElementException(path + ".properties: " + ex);
			}
		}
		return properties;
	}
}
