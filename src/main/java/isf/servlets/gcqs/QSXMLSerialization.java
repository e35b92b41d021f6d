package isf.servlets.gcqs;

/**
 * XML text helpers of the query system results.
 */
public class QSXMLSerialization {

	/**
	 * The value escaped for a double-quoted XML attribute.
	 */
	public static String escapeAttr(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			// kept as references: a parser turns a raw one into a space
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
