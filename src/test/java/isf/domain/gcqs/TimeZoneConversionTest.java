/*
 * Runs getCustomerOrders through both query services with the time-zone switch of
 * ocen.general.properties off and on, and checks which argument and reply dates move from the
 * server's zone to the user's. Tests that need the switch write an overriding settings file and
 * delete it in finally, so later tests see the shipped settings again.
 */
package isf.domain.gcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import isf.WebApp;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.servlets.gcqs.IQSResult;
import isf.servlets.gcqs.ResultQuerySystemBuilder_Repetitive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;

/** Time-zone conversion of query dates (user 1: America/Sao_Paulo, server: Europe/Madrid). */
public class TimeZoneConversionTest {

	/** Orders of customers 1-3 placed at or after 2024-03-12 09:00:00, amount >= 0, any status. */
	private static String request(String service) {
		// Order 103, at 11:20 Madrid, passes the 09:00 bound as sent but not its 13:00 Madrid
		// equivalent, so the row count shows whether the argument was converted.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request method=\"" + service + "\" user=\"1\""
			+ " userName=\"Ana\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"S1\" authorityId=\"A1\">"
			+ "<method>getCustomerOrders</method><ArgumentList><argument><value>1</value></argument></ArgumentList>"
			+ "<ArgumentList><argument><value>1</value><value>2</value><value>3</value></argument>"
			+ "<argument>2024-03-12 09:00:00</argument><argument>0</argument><argument><value>DELIVERED</value>"
			+ "<value>PENDING</value><value>SHIPPED</value><value>CANCELLED</value></argument></ArgumentList></request>";
	}

	/** Writes the shipped settings with the switch on and the given overrides into the first test classpath folder. */
	private File switchOn(String... overrides) throws Exception {
		Properties settings = new Properties();
		InputStream shipped = getClass().getClassLoader().getResourceAsStream("ocen.general.properties");
		settings.load(shipped);
		shipped.close();
		settings.setProperty("aplicarCambiosHusoHorario", "true");
		// Overrides come as name, value pairs; an odd count reads past the array's end.
		for (int i = 0; i < overrides.length; i += 2)
			settings.setProperty(overrides[i], overrides[i + 1]);
		// getResource("") is the first classpath folder; each caller deletes the file in finally
		// so it does not outlive the test.
		File file = new File(getClass().getClassLoader().getResource("").toURI().getPath(), "ocen.general.properties");
		OutputStream out = new FileOutputStream(file);
		settings.store(out, null);
		out.close();
		return file;
	}

	@Test
	public void queryServicesConvertArgumentAndReplyDates() throws Exception {
		File settings = switchOn();
		try {
			for (String service : new String[] { "query", "queryMIME" }) {
				String reply = WebApp.post(request(service));
				// 09:00 in Sao Paulo is 13:00 in Madrid: order 103 (11:20 Madrid) no longer matches
				assertTrue(reply, reply.contains("NUM_RETURNED_ROWS=\"3\""));
				assertFalse(reply, reply.contains("ID=\"103\""));
				assertTrue(reply, reply.contains("ORDERED_AT=\"2024-05-20 09:00:00\""));
				// Unconverted, DELIVERY_DATE is the bare date 2024-05-28; its midnight in Madrid
				// is 19:00 the day before in Sao Paulo, five hours behind in May.
				assertTrue(reply, reply.contains("DELIVERY_DATE=\"2024-05-27 19:00:00\""));
				assertTrue(reply, reply.contains("CREATED_AT=\"2023-11-02 10:15:00\""));
			}
		} finally {
			settings.delete();
		}
	}

	@Test
	public void switchOffLeavesValuesUnchanged() throws Exception {
		for (String service : new String[] { "query", "queryMIME" }) {
			String reply = WebApp.post(request(service));
			// Without the settings file all four orders match, 103 included, and dates keep their
			// stored form.
			assertTrue(reply, reply.contains("NUM_RETURNED_ROWS=\"4\""));
			assertTrue(reply, reply.contains("ORDERED_AT=\"2024-03-12 11:20:00\""));
			assertTrue(reply, reply.contains("DELIVERY_DATE=\"2024-05-28\""));
		}
		// Deprecated Date fields count years from 1900 and months from 0: 2024-05-20 14:30:15,
		// plus 345 ms below. With the switch off the time of day is dropped but the 345 ms kept;
		// on, the result is exact midnight.
		Date date = new Date(124, 4, 20, 14, 30, 15);
		date.setTime(date.getTime() + 345);
		assertEquals(new Date(124, 4, 20).getTime() + 345, SQLLanguageHelper.simpleDateWithoutTime(date).getTime());
		File settings = switchOn();
		try {
			assertEquals(new Date(124, 4, 20).getTime(), SQLLanguageHelper.simpleDateWithoutTime(date).getTime());
		} finally {
			settings.delete();
		}
	}

	@Test
	public void onlyRegisteredFieldsAreConverted() throws Exception {
		File settings = switchOn("camposConvertibles.getCustomerOrders", "2,3",
			"camposConvertibles.Orders", "ORDERED_AT");
		try {
			// the DOM service converts registered arguments only, the MIME service all dates
			String dom = WebApp.post(request("query"));
			// The DOM reply still holds order 103 and four rows, so its timestamp argument stays
			// unconverted under these keys.
			assertTrue(dom, dom.contains("ID=\"103\"") && dom.contains("NUM_RETURNED_ROWS=\"4\""));
			String mime = WebApp.post(request("queryMIME"));
			assertFalse(mime, mime.contains("ID=\"103\""));
			for (String reply : new String[] { dom, mime }) {
				// In both replies ORDERED_AT, the field set for Orders, is converted, while
				// DELIVERY_DATE keeps its stored date.
				assertTrue(reply, reply.contains("ORDERED_AT=\"2024-05-20 09:00:00\""));
				assertTrue(reply, reply.contains("DELIVERY_DATE=\"2024-05-28\""));
			}
		} finally {
			settings.delete();
		}
	}

	@Test
	public void streamedReplyUsesItsOwnUsersZone() throws Exception {
		File settings = switchOn();
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:tz");
		try {
			ResultSet rows = connection.createStatement().executeQuery(
				"SELECT TIMESTAMP '2024-05-20 14:00:00' AS ORDERED_AT");
			// The query is built from the result-set metadata before any row is read, and user 1's
			// builder stays in use while another is created.
			ResultQuerySystemBuilder_Repetitive forUser1 = new ResultQuerySystemBuilder_Repetitive(session(1), null);
			IQSResult.Query query = forUser1.createQuery("Orders", rows.getMetaData());
			// Created between createQuery and addRow; the assertion checks it does not change the
			// zone user 1's rows are written in.
			new ResultQuerySystemBuilder_Repetitive(session(2), null); // another call, meanwhile
			// The cursor starts before the first row, so next must run before addRow reads it.
			rows.next();
			query.addRow(rows);
			forUser1.addQuery(query);
			// 14:00 Madrid in May is 09:00 in Sao Paulo, user 1's zone.
			assertTrue(forUser1.toString(), forUser1.toString().contains("ORDERED_AT=\"2024-05-20 09:00:00\""));
		} finally {
			connection.close();
			settings.delete();
		}
	}

	/**
	 * The sessions differ only in the user id.
	 */
	private static Session session(long user) {
		return new Session(new User(user, "U"), new Country("ES"), new Language("es"), new Profile(1),
			new Method("queryMIME"), "S", "A", null);
	}
}
