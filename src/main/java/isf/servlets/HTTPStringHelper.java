package isf.servlets;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Helpers for the text of HTTP requests.
 */
public class HTTPStringHelper {
	/**
	 * URL-decodes a query string (or a decoded request body) with the configured character
	 * encoding.
	 */
	public static String convertString(String s) throws UnsupportedEncodingException {
		// '+' becomes a space and %XX sequences become bytes of that encoding; a malformed %
		// sequence throws IllegalArgumentException.
		return URLDecoder.decode(s, InternationalizationManager.getInstance().getCharacterEncoding());
	}
}
