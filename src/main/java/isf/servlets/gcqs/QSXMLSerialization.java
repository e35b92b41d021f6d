package isf.servlets.gcqs;

import isf.xml.DOMHelper;

/**
 * XML text helpers of the query system results.
 */
public class QSXMLSerialization {

	/**
	 * The value escaped for a double-quoted XML attribute; line breaks and tabs are kept as
	 * character references, since a parser turns a raw one into a space.
	 */
	public static String escapeAttr(String value) {
		// For example, "a\nb" becomes "a&#10;b", which reads back as a line break.
		return DOMHelper.escapeControlChars(value)
			.replace("\n", "&#10;").replace("\r", "&#13;").replace("\t", "&#9;");
	}
}
