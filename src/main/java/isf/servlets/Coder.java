package isf.servlets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A content coding (HTTP Content-Encoding) of the text a servlet receives or sends. Text and
 * bytes are converted with the character encoding of InternationalizationManager.
 */
public interface Coder {
	/**
	 * Reads the coded body (length bytes, or up to the end of the input when length is negative)
	 * and returns its decoded text.
	 */
	String decode(InputStream is, int length)
		throws IOException, UnableToDecodeException;

	/**
	 * Writes the text coded to the stream, and closes it.
	 */
	void encode(OutputStream os, String text)
		throws IOException, UnableToCodeException;

	/**
	 * The input is not validly coded, or no coder exists for it.
	 */
	public static class UnableToDecodeException extends Exception {
		/**
		 * Also thrown for bad coded data found after the body was fully read.
		 */
		public UnableToDecodeException(String message) {
			super(message);
		}
	}

	/**
	 * The text cannot be coded.
	 */
	public static class UnableToCodeException extends Exception {
		/**
		 * Thrown when the text cannot be turned into bytes in the configured encoding.
		 */
		public UnableToCodeException(String message) {
			super(message);
		}
	}
}
