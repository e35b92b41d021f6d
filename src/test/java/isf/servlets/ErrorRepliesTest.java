/*
 * Checks the service servlet's error replies through the web app: the iderror code and
 * errormessage text for a business rule error, for unreadable requests and for security faults.
 * Each message is compared with the resource bundle text for the caller's language. Requests are
 * built from a fixed XML header plus attributes and a body. attribute cuts one attribute value out
 * of the reply text.
 */
package isf.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import isf.WebApp;

import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The service servlet's error replies, through the web app.
 */
public class ErrorRepliesTest {

	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * A valid getOrderSummary call; with a session id and a profile it is expected to succeed with
	 * 3 rows.
	 */
	private static final String SUMMARY = "<method>getOrderSummary</method><ArgumentList><argument>2024-01-01</argument>"
		+ "<argument>08:00:00</argument></ArgumentList>";

	private static String request(String attributes, String body) throws Exception {
		return WebApp.post(HEADER + "<request " + attributes + ">" + body + "</request>");
	}

	private static String text(String bundle, String language, String key) {
		// With an empty country the lookup uses the language's bundle and then the default one;
		// the value is trimmed because the tests compare trimmed texts.
		return ResourceBundle.getBundle(bundle, new Locale(language, "")).getString(key).trim();
	}

	private static String attribute(String reply, String name) {
		// Skips the space, the name, the = and the quote: for iderror the value starts
		// name.length() + 3 = 10 characters after the match starts.
		int start = reply.indexOf(" " + name + "=\"") + name.length() + 3;
		return reply.substring(start, reply.indexOf('"', start));
	}

	@Test
	public void aBusinessRuleErrorIsAnsweredAndTheServerGoesOn() throws Exception {
		// Month 13 is a business rule error: code 2 with the Portuguese date message, and the
		// reply keeps the request's language.
		String reply = request("method=\"query\" user=\"1\" language=\"br\" country=\"BR\" sessionId=\"S\" profileId=\"1\"",
			"<method>getOrderSummary</method><ArgumentList><argument>2024-13-01</argument><argument>08:00:00</argument></ArgumentList>");
		assertEquals("2", attribute(reply, "iderror"));
		assertEquals("Formato de data incorreto (recibido: 2024-13-01)", attribute(reply, "errormessage"));
		assertEquals("br", attribute(reply, "language"));

		// The next valid call still succeeds, which shows the error did not stop the server.
		reply = request("method=\"query\" user=\"1\" language=\"es\" country=\"ES\" sessionId=\"S\" profileId=\"1\"", SUMMARY);
		assertEquals("0", attribute(reply, "iderror"));
		assertTrue(reply, reply.contains("NUM_RETURNED_ROWS=\"3\""));
	}

	@Test
	public void requestsThatCannotBeReadGetTheStandardError() throws Exception {
		String standard = text("isf.servlets.BaseServletBundle", "en", "-1");

		// A GET with no body cannot be read; element 2 of the call result is the body bytes.
		String reply = new String((byte[]) WebApp.call("GET", "/service", null, Collections.<String, String>emptyMap())[2], "UTF-8");
		assertEquals("-1", attribute(reply, "iderror"));
		assertTrue(reply, reply.contains(text("isf.servlets.BaseServletBundle", "en", "-10")));

		// The unclosed request tag gives the standard -1 message together with the parser's
		// well-formed text.
		reply = WebApp.post(HEADER + "<request method=\"query\"");
		assertEquals("-1", attribute(reply, "iderror"));
		assertEquals(standard, attribute(reply, "errormessage").trim());
		assertTrue(reply, reply.contains("well-formed"));

		// With no method attribute the message is the br -3 text, its $(0) and $(1) placeholders
		// filled with the node and attribute names.
		reply = request("user=\"1\" language=\"br\" country=\"BR\"", "");
		assertEquals("-1", attribute(reply, "iderror"));
		assertTrue(reply, reply.contains(text("isf.servlets.RequestDOMImpBundle", "br", "-3")
			.replace("$(1)", "method").replace("$(0)", "request")));

		// A non-numeric user gives the Italian number-format message naming the attribute and the
		// node.
		reply = request("method=\"query\" user=\"x\" language=\"it\" country=\"IT\"", "");
		assertTrue(reply, reply.contains("Formato numerico errato nell'attributo 'user' del nodo 'request'."));

		// An unknown method keeps its name in the reply's method attribute and reports
		// ServiceNotFound.
		reply = request("method=\"nope\" user=\"1\" language=\"es\" country=\"ES\" sessionId=\"S\" profileId=\"1\"", "");
		assertEquals("-1", attribute(reply, "iderror"));
		assertEquals("nope", attribute(reply, "method"));
		assertTrue(reply, reply.contains("ServiceNotFound"));
	}

	@Test
	public void securityFaultsAnswerCodeMinusTwoInTheCallersLanguage() throws Exception {
		// A missing sessionId is a security fault, code -2, with the es -9998 text.
		String reply = request("method=\"query\" user=\"1\" language=\"es\" country=\"ES\" profileId=\"1\"", SUMMARY);
		assertEquals("-2", attribute(reply, "iderror"));
		assertEquals(text("isf.servlets.BaseServletBundle", "es", "-9998"), attribute(reply, "errormessage").trim());

		// A missing profileId gives the same code and key, in Italian.
		reply = request("method=\"query\" user=\"1\" language=\"it\" country=\"IT\" sessionId=\"S\"", SUMMARY);
		assertEquals("-2", attribute(reply, "iderror"));
		assertEquals(text("isf.servlets.BaseServletBundle", "it", "-9998"), attribute(reply, "errormessage").trim());

		// Profile 2 may not call queryMIME, so the message is the -2 text.
		reply = request("method=\"queryMIME\" user=\"1\" language=\"br\" country=\"BR\" sessionId=\"S\" profileId=\"2\"", SUMMARY);
		assertEquals("-2", attribute(reply, "iderror"));
		assertEquals(text("isf.servlets.BaseServletBundle", "br", "-2"), attribute(reply, "errormessage").trim());

		reply = request("method=\"query\" user=\"1\" language=\"pt\" country=\"PT\" sessionId=\"S\" profileId=\"2\"",
			"<method>getCustomerOrders</method>");
		assertEquals("-2", attribute(reply, "iderror"));
		assertEquals(text("isf.servlets.BaseServletBundle", "pt", "-2"), attribute(reply, "errormessage").trim());
		// The pt and br -2 texts differ, so the asserts above prove the text follows the request's
		// language.
		assertTrue(!text("isf.servlets.BaseServletBundle", "pt", "-2").equals(text("isf.servlets.BaseServletBundle", "br", "-2")));
	}
}
