/*
 * Posts XML requests for the query and queryMIME services to the embedded web app and parses each
 * reply as DOM. The tests check the request attributes echoed on the root, each query's rows and
 * counts, null and escaped values, converted column names, rule-error codes and the maxRecords
 * cap, reading whole columns through column and error.
 */
package isf.domain.gcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import isf.WebApp;
import isf.util.PropertyUtils;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The query services `query` (DOM reply) and `queryMIME` (streamed reply) through /service. */
public class QueryServiceTest {

	/**
	 * Two ArgumentList blocks: the first an id array, the second ids, a timestamp, a decimal
	 * amount and a status array; the reply holds the queries Customers and Orders.
	 */
	static final String CUSTOMER_ORDERS = "<method>getCustomerOrders</method>"
		+ "<ArgumentList><argument><value>1</value><value>2</value></argument></ArgumentList>"
		+ "<ArgumentList><argument><value>1</value><value>2</value></argument>"
		+ "<argument>2024-01-01 00:00:00</argument><argument>50.00</argument>"
		+ "<argument><value>DELIVERED</value><value>PENDING</value><value>SHIPPED</value></argument></ArgumentList>";

	/**
	 * Every test sends the same user, profile, language, country and session attributes; the first
	 * test swaps userName and sessionId by replacing the texts "Ana" and "S1".
	 */
	static String request(String service, String body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request method=\"" + service + "\" user=\"1\" userName=\"Ana\""
			+ " profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"S1\" authorityId=\"A1\">" + body + "</request>";
	}

	static String summary(String date, String time) {
		return "<method>getOrderSummary</method><ArgumentList><argument>" + date + "</argument><argument>" + time
			+ "</argument></ArgumentList>";
	}

	static Element parse(String reply) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(reply.getBytes("UTF-8"))).getDocumentElement();
	}

	/** "MAX/NUM:" then the attribute's values of the query's rows, joined by '|'. */
	static String column(Element content, String query, String attr) {
		Element q = (Element) content.getElementsByTagName(query).item(0);
		// An absent or empty attribute reads as "", so a null value shows as nothing between
		// pipes: CITY values Málaga and null give "50/2:Málaga|".
		StringBuilder sb = new StringBuilder(q.getAttribute("MAX_NUM_RETURNED_ROWS") + "/" + q.getAttribute("NUM_RETURNED_ROWS") + ":");
		NodeList rows = q.getElementsByTagName("Row");
		for (int i = 0; i < rows.getLength(); i++)
			sb.append(i == 0 ? "" : "|").append(((Element) rows.item(i)).getAttribute(attr));
		return sb.toString();
	}

	static String error(Element content) {
		return content.getAttribute("iderror") + " " + content.getAttribute("errormessage");
	}

	@Test
	public void domReplyHoldsBothQueriesRows() throws Exception {
		// userName and sessionId arrive entity-escaped with a quote, an ampersand and angle
		// brackets; reading them back as raw characters shows the reply escaped them again.
		Element c = parse(WebApp.post(request("query", CUSTOMER_ORDERS)
			.replace("\"Ana\"", "\"A&quot;na &amp; &lt;b&gt;\"").replace("\"S1\"", "\"S&quot;1\"")));
		assertEquals("query 0 1 es ES A\"na & <b> S\"1", c.getAttribute("method") + " " + c.getAttribute("iderror") + " "
			+ c.getAttribute("user") + " " + c.getAttribute("language") + " " + c.getAttribute("country") + " "
			+ c.getAttribute("userName") + " " + c.getAttribute("sessionId"));
		// Customers allows 50 rows and returns 2; Orders allows 100 and returns 4.
		assertEquals("50/2:José Núñez|Ana \"La Jefa\" <Ruiz> & Cía", column(c, "Customers", "NAME"));
		assertEquals("100/4:101|102|103|105", column(c, "Orders", "ID"));
		assertEquals("100/4:120.50|75.00|1999.99|310.00", column(c, "Orders", "AMOUNT"));
	}

	/** Non-ASCII in a POST body (Content-Length counts bytes) once hung the request thread. */
	@Test(timeout = 20000)
	public void nonAsciiArgumentSelectsItsRowsAndBadDateAnswersCodeAndText() throws Exception {
		Element c = parse(WebApp.post(request("query",
			"<method>getCustomersByCity</method><ArgumentList><argument>São Paulo</argument></ArgumentList>")));
		assertEquals("50/1:Björn Ødegård", column(c, "CustomersByCity", "NAME"));
		c = parse(WebApp.post(request("query", summary("1º de enero", "00:00:00"))));
		assertEquals("2 Formato de fecha incorrecto (recibido: 1º de enero)", error(c));
	}

	@Test
	public void getFormCarriesTheRequestInTheQueryString() throws Exception {
		// The whole encoded request is the query string, with no parameter name; r[2] is the body
		// bytes from WebApp.call.
		String q = URLEncoder.encode(request("query", summary("2024-01-01", "00:00:00")), "UTF-8");
		Object[] r = WebApp.call("GET", "/service?" + q, null, Collections.<String, String>emptyMap());
		Element c = parse(new String((byte[]) r[2], "UTF-8"));
		assertEquals("20/4:CANCELLED|DELIVERED|PENDING|SHIPPED", column(c, "OrderSummary", "STATUS"));
	}

	@Test
	public void mimeReplyHoldsRowsNullsAndEscapedValues() throws Exception {
		String reply = WebApp.post(request("queryMIME", CUSTOMER_ORDERS));
		// Checked on the raw text, because parsing would decode the entities: the streamed reply
		// must escape quote, angle brackets and ampersand itself.
		assertTrue(reply, reply.contains(" NAME=\"Ana &quot;La Jefa&quot; &lt;Ruiz&gt; &amp; Cía\""));
		Element c = parse(reply);
		assertEquals("queryMIME 0", c.getAttribute("method") + " " + c.getAttribute("iderror"));
		assertEquals("50/2:Málaga|", column(c, "Customers", "CITY"));
		assertEquals("100/4:101|102|103|105", column(c, "Orders", "ID"));
		assertEquals("100/4:Entregar en recepción||Fragile: \"glass\" <handle> & care|", column(c, "Orders", "NOTES"));
		assertEquals("100/4:2024-02-15||2024-03-20|2024-05-28", column(c, "Orders", "DELIVERY_DATE"));
	}

	@Test
	public void mimeConvertsColumnNamesThatAreNoXmlNames() throws Exception {
		Element c = parse(WebApp.post(request("queryMIME", summary("2024-01-01", "00:00:00"))));
		// The attribute names differ from the SQL column names; the test reads the names the MIME
		// reply writes.
		assertEquals("20/4:1|2|1|1", column(c, "OrderSummary", "_1st_count"));
		assertEquals("20/4:15.25|2120.49|75.00|310.00", column(c, "OrderSummary", "Total_amount"));
		assertEquals("20/4:|2024-03-20||2024-05-28", column(c, "OrderSummary", "Last_delivery"));
	}

	@Test
	public void mimeRuleBreakAnswersCodeAndText() throws Exception {
		// 24:00:00 is outside the accepted hours and gives code 5 from the streamed service too.
		Element c = parse(WebApp.post(request("queryMIME", summary("2024-01-01", "24:00:00"))));
		assertEquals("5 Formato de hora incorrecto (recibido: 24:00:00)", error(c));
	}

	/** 21 groups against OrderSummary's maxRecords 20: both replies stop at 20 and report it. */
	@Test
	public void eachQueryAnswersAtMostItsMaxRecords() throws Exception {
		// Connects with the same settings the app reads, so the posted queries see the inserted
		// rows.
		Properties db = PropertyUtils.getProperties("isf.domain.gcqs.GcqsQuerySystem");
		Connection con = DriverManager.getConnection(db.getProperty("url"), db.getProperty("user"), db.getProperty("password"));
		Statement st = con.createStatement();
		try {
			// Ids 9001 to 9021, all dated 2099-01-01, the day the summary asks for; 21 rows
			// overflow the cap of 20 by one.
			for (int i = 1; i <= 21; i++)
				st.executeUpdate("INSERT INTO PURCHASE_ORDER VALUES (" + (9000 + i) + ", 1, TIMESTAMP '2099-01-01 10:00:00', NULL, 1, 'T"
					+ (100 + i) + "', NULL)");
			for (String service : new String[] { "query", "queryMIME" }) {
				Element c = parse(WebApp.post(request(service, summary("2099-01-01", "00:00:00"))));
				// The first seven characters, "20/20:1": cap 20, 20 rows returned, and a count of
				// 1 in the first row.
				assertEquals(service, "20/20:1", column(c, "OrderSummary", "_1st_count").substring(0, 7));
				assertEquals(service, 20, c.getElementsByTagName("Row").getLength());
			}
		} finally {
			// Removes exactly the ids 9000+i inserted above, even when an assertion fails, so
			// other tests see the original data.
			st.executeUpdate("DELETE FROM PURCHASE_ORDER WHERE ID BETWEEN 9001 AND 9021");
			con.close();
		}
	}
}
