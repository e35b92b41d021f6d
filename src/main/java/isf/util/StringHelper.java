package isf.util;

/**
 * String helper methods.
 */
public class StringHelper {

	/**
	 * Replaces every occurrence of from in src with to; a null src gives null.
	 */
	public static String replaceString(String src, String from, String to) {
		// from and to are literal text, not regular expressions.
		return (src == null) ? null : src.replace(from, to);
	}
}
