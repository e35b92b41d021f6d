package isf.servlets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The "gzip" content coding; it reads and writes as CompressCoderImpl does, through gzip streams.
 */
public class GZipCoderImpl extends CompressCoderImpl {
	public static final String ENCODING = "gzip";

	/**
	 * Only the streams differ from CompressCoderImpl; input without a gzip header fails here with
	 * ZipException and is reported as undecodable.
	 */
	protected InputStream decoding(InputStream coded) throws IOException {
		return new GZIPInputStream(coded);
	}

	protected OutputStream encoding(OutputStream os) throws IOException {
		return new GZIPOutputStream(os);
	}
}
