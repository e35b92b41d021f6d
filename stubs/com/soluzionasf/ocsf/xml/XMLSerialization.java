// Small working stand-in for outside code that is not available (the ocsf XML builders), written
// from this project's calls only.
package com.soluzionasf.ocsf.xml;

/**
 * XML serialization helpers.
 */
public class XMLSerialization {

	/**
	 * The XML declaration for the encoding; standalone is left out when null.
	 */
	public static String getHeader(String encoding, Boolean standalone) {
		return "<?xml version=\"1.0\" encoding=\"" + encoding + "\""
			+ (standalone == null ? "" : " standalone=\"" + (standalone.booleanValue() ? "yes" : "no") + "\"")
			+ "?>";
	}
}
