package isf.servlets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The "compress" content coding: zlib deflate (java.util.zip Deflater and Inflater).
 */
public class CompressCoderImpl implements Coder {
	public static final String ENCODING = "compress";

	public String decode(InputStream is, int length)
		throws IOException, UnableToDecodeException {
		// The body is read whole first, so that a failure past this point is bad data, not I/O.
		byte[] coded = read(is, length);
		try {
			// The decoded stream is read to its end, since its length is not known.
			return new String(read(decoding(new ByteArrayInputStream(coded)), -1),
				InternationalizationManager.getInstance().getCharacterEncoding());
		} catch (IOException e) {
			throw new UnableToDecodeException(getClass().getName() + ": " + e);
		}
	}

	public void encode(OutputStream os, String text)
		throws IOException, UnableToCodeException {
		byte[] bytes;
		try {
			bytes = text.getBytes(InternationalizationManager.getInstance().getCharacterEncoding());
		} catch (UnsupportedEncodingException e) {
			throw new UnableToCodeException(getClass().getName() + ": " + e);
		}
		OutputStream zip = encoding(os);
		zip.write(bytes);
		// Closing writes the deflate trailer, and it also closes os.
		zip.close();
	}

	/** The stream that decodes the coded bytes. */
	protected InputStream decoding(InputStream coded) throws IOException {
		return new InflaterInputStream(coded);
	}

	/** The stream that codes what is written to it into os. */
	protected OutputStream encoding(OutputStream os) throws IOException {
		return new DeflaterOutputStream(os);
	}

	/**
	 * Reads length bytes, or up to the end of the input when length is negative.
	 */
	private static byte[] read(InputStream is, int length) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		// Each read asks only for the bytes still missing, so nothing past the body is consumed;
		// for length 5000 it reads 4096 and then 904.
		while (bytes.size() != length && (read = is.read(buffer, 0, length < 0 ? buffer.length
				: Math.min(buffer.length, length - bytes.size()))) != -1)
			bytes.write(buffer, 0, read);
		// Input that ends before length bytes returns just what was there; a length of 0 reads
		// nothing.
		return bytes.toByteArray();
	}
}
