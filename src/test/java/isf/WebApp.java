package isf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test helper: the web app as src/main/webapp/WEB-INF/web.xml declares it, in embedded Jetty on a
 * free loopback port, and plain HTTP calls to it.
 */
public class WebApp {

	private static String base;

	public static synchronized String url(String path) throws Exception {
		// The server starts once per JVM and is never stopped; later calls reuse its base URL.
		if (base == null) {
			Server server = new Server();
			// No port is set, so the connector binds port 0 and the system picks a free one;
			// getLocalPort reads it after start.
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			server.addConnector(connector);
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			// Parent loader first, so the web app loads classes and settings from the test
			// classpath.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
			base = "http://127.0.0.1:" + connector.getLocalPort();
		}
		return base + path;
	}

	/** Sends the body (none when null) and answers [status, headers, body bytes]. */
	public static Object[] call(String method, String path, byte[] body, Map<String, String> headers) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
		c.setRequestMethod(method);
		// headers must not be null; callers with none pass an empty map.
		for (Map.Entry<String, String> h : headers.entrySet())
			c.setRequestProperty(h.getKey(), h.getValue());
		if (body != null) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body);
			out.close();
		}
		// From status 400 on, getInputStream throws, so the error body is read from
		// getErrorStream.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			bytes.write(b);
		return new Object[] { c.getResponseCode(), c.getHeaderFields(), bytes.toByteArray() };
	}

	/** POSTs the request XML (UTF-8) to the service servlet and answers the reply text. */
	public static String post(String xml) throws Exception {
		return new String((byte[]) call("POST", "/service", xml.getBytes("UTF-8"),
			java.util.Collections.<String, String>emptyMap())[2], "UTF-8");
	}
}
