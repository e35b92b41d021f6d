/*
 * Checks, through the running web app, that replies are compressed when the caller sends
 * Accept-Encoding and that request bodies sent with Content-Encoding are decoded. The decoded text
 * must equal the plain reply. reply sends one header with WebApp.call and checks the reply's
 * Content-Encoding header, which must be absent when coding is null. It then inflates the body
 * with the matching JDK stream before returning the text. One test writes a raw HTTP/1.0 request
 * over a socket so that a GET can carry a body.
 */
package isf.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import isf.WebApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import org.junit.Test;

/** Compressed replies (Accept-Encoding) and compressed requests (Content-Encoding). */
public class CompressionTest {

	/**
	 * The tests expect this getCustomerOrders request to return result sets of 2 and 4 rows and a
	 * row with ID 105, so changing its arguments changes those checks.
	 */
	private static final String QUERY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request method=\"query\" user=\"1\""
		+ " userName=\"Ana\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"S1\" authorityId=\"A1\">"
		+ "<method>getCustomerOrders</method><ArgumentList><argument><value>1</value><value>2</value></argument>"
		+ "</ArgumentList><ArgumentList><argument><value>1</value><value>2</value></argument>"
		+ "<argument>2024-01-01 00:00:00</argument><argument>50.00</argument><argument><value>DELIVERED</value>"
		+ "<value>PENDING</value><value>SHIPPED</value></argument></ArgumentList></request>";

	@Test
	public void compressedRepliesAndRequestsAnswerAsPlainOnes() throws Exception {
		// The uncompressed reply is the reference that every compressed variant below must equal
		// once decoded.
		String plain = WebApp.post(QUERY).trim();
		assertTrue(plain, plain.contains("iderror=\"0\"") && plain.contains("NUM_RETURNED_ROWS=\"2\"")
			&& plain.contains("NUM_RETURNED_ROWS=\"4\"") && plain.contains("ID=\"105\""));
		assertEquals(plain, reply("POST", "/service", QUERY.getBytes("UTF-8"), "Accept-Encoding", "gzip", "gzip"));
		// compress is expected to be answered with a zlib stream, which reply reads through
		// InflaterInputStream.
		assertEquals(plain, reply("POST", "/service", QUERY.getBytes("UTF-8"), "Accept-Encoding", "compress", "compress"));
		assertEquals(plain, reply("POST", "/service", gzip(QUERY), "Content-Encoding", "gzip", null));
		// An unknown Content-Encoding is not decoded, so the gzip bytes cannot be read as XML and
		// the reply is the standard -1 error with no rows.
		String unknown = reply("POST", "/service", gzip(QUERY), "Content-Encoding", "br", null);
		assertTrue(unknown, unknown.contains("iderror=\"-1\"") && !unknown.contains("<Row"));
	}

	@Test
	public void compressWinsOverGzipAndUnknownAlgorithmsGetPlainText() throws Exception {
		String plain = reply("GET", "/about", null, "Accept-Encoding", "br", null);
		assertTrue(plain, plain.startsWith("<?xml") && plain.contains("name=\"isf\""));
		// When both are offered, compress is chosen even though gzip is listed first.
		assertEquals(plain, reply("GET", "/about", null, "Accept-Encoding", "gzip, compress", "compress"));
		// deflate gets no compression and x-gzip is answered as gzip, and a POST with an empty
		// body to /about gives the same text as the GET.
		assertEquals(plain, reply("POST", "/about", new byte[0], "Accept-Encoding", "deflate, x-gzip", "gzip"));
	}

	@Test
	public void encodedBodiesAreDecodedForGetAndPost() throws Exception {
		// GET: the decoded body replaces the query string (HttpURLConnection turns a GET with a body
		// into a POST, hence the raw request).
		URL url = new URL(WebApp.url("/service"));
		byte[] body = gzip(QUERY);
		// HTTP/1.0 lets the server close the connection after replying, which is what lets read
		// run to end of stream; the whole raw reply, headers included, is then searched.
		Socket socket = new Socket(url.getHost(), url.getPort());
		try {
			OutputStream out = socket.getOutputStream();
			// The query string ignored must give way to the decoded body, so the 4-row result
			// proves the body was used.
			out.write(("GET /service?ignored HTTP/1.0\r\nContent-Encoding: gzip\r\nContent-Length: " + body.length
				+ "\r\n\r\n").getBytes("US-ASCII"));
			out.write(body);
			out.flush();
			String get = new String(read(socket.getInputStream()), "UTF-8");
			assertTrue(get, get.contains("NUM_RETURNED_ROWS=\"4\"") && get.contains("ID=\"105\""));
		} finally {
			socket.close();
		}
		// POST through the compress coder.
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		// DeflaterOutputStream writes the zlib format, the form sent here under Content-Encoding
		// compress.
		DeflaterOutputStream zip = new DeflaterOutputStream(deflated);
		zip.write(QUERY.getBytes("UTF-8"));
		zip.close();
		String post = reply("POST", "/service", deflated.toByteArray(), "Content-Encoding", "compress", null);
		assertTrue(post, post.contains("NUM_RETURNED_ROWS=\"2\"") && post.contains("ID=\"105\""));
		// A body that is not what its Content-Encoding says is the standard error.
		String bad = reply("POST", "/service", QUERY.getBytes("UTF-8"), "Content-Encoding", "gzip", null);
		// The plain bytes fail gzip decoding, and the servlet must answer with the standard -1
		// error, not with rows.
		assertTrue(bad, bad.contains("iderror=\"-1\"") && !bad.contains("<Row"));
	}

	/** Calls with one header; checks the reply's Content-Encoding and answers the decoded text. */
	private static String reply(String method, String path, byte[] body, String header, String value,
		String coding) throws Exception {
		// r holds the status code, the header map and the body bytes, in the order the casts below
		// use them.
		Object[] r = WebApp.call(method, path, body, Collections.singletonMap(header, value));
		assertEquals(200, r[0]);
		// A null result means the reply had no Content-Encoding header at all.
		List<String> got = ((Map<String, List<String>>) r[1]).get("Content-Encoding");
		InputStream in = new ByteArrayInputStream((byte[]) r[2]);
		if (coding == null)
			assertNull(got);
		else {
			assertEquals(Collections.singletonList(coding), got);
			in = "gzip".equals(coding) ? new GZIPInputStream(in) : new InflaterInputStream(in);
		}
		// Trimmed so trailing line ends do not break the comparison with the trimmed plain reply.
		return new String(read(in), "UTF-8").trim();
	}

	private static byte[] gzip(String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream zip = new GZIPOutputStream(bytes);
		zip.write(text.getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Reads one byte at a time until -1, the end of stream.
		for (int b; (b = in.read()) != -1;)
			bytes.write(b);
		return bytes.toByteArray();
	}
}
