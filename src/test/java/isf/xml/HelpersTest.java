/*
 * Exercises the XML and text helpers on made input. It covers DOM parsing, serialization, cloning
 * and value lookup, escaping, SQL quoting and date texts, and the size-limited string writer with
 * its logged lower threshold and thrown upper threshold. It also covers the DOM parser pool, with
 * its dtd setting and its limit of 10 parsers in use. logFile and readFrom capture what a test
 * appends to the configured log file so warnings can be checked by text. One test runs
 * DOMParserPool's main in a child JVM and expects OK as the last line it prints.
 */
package isf.xml;

import static org.junit.Assert.*;

import isf.persistence.SQLLanguageHelper;
import isf.util.LimitedStringWriter;
import isf.util.PropertiesLoader;
import isf.util.ReachedUpperSizeThresholdException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class HelpersTest {

	/**
	 * An escaped attribute with & and quotes, escaped markup, an apostrophe, a non-ASCII letter, a
	 * CDATA section and a processing instruction, all expected to round-trip unchanged.
	 */
	private static final String XML = "<a x=\"1 &amp; &quot;2&quot;\"><b>O'Neil &lt;x&gt; caf\u00e9</b>"
		+ "<![CDATA[<raw>]]><?pi data?></a>";

	/** Length of the configured log file (ocen.general.properties fileLog), after Log starts. */
	private static RandomAccessFile logFile() throws Exception {
		Log.getInstance();
		return new RandomAccessFile(PropertiesLoader.getInstance()
			.getProperties("ocen.general.properties").getProperty("fileLog"), "r");
	}

	private static String readFrom(RandomAccessFile log, long start) throws Exception {
		byte[] text = new byte[(int) (log.length() - start)];
		log.seek(start);
		log.readFully(text);
		// readFrom closes the file, so each RandomAccessFile from logFile is read only once.
		log.close();
		return new String(text, "UTF-8");
	}

	@Test
	public void helpersOnMadeInput() throws Exception {
		RandomAccessFile log = logFile();
		long start = log.length();
		assertEquals("isf.util.log.CenStandardErrorLog", Log.getInstance().getClass().getName());

		// The comment before the root is expected to be dropped and everything else kept.
		Document doc = DOMHelper.stringToDOM("<?xml version=\"1.0\"?><!-- dropped -->" + XML);
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		// Serialization adds the UTF-8 declaration and writes entities, CDATA and the instruction
		// back as in XML.
		assertEquals(header + XML, XMLHelper.getDocumentXML(doc));
		assertEquals(header + XML, DOMHelper.getDocumentXML(DOMHelper.cloneDocument(doc)));
		String text = DOMHelper.getValueFromNode(doc, "b");
		assertEquals("O'Neil <x> caf\u00e9", text);
		// escapeQuote doubles the apostrophe, which makes the text a valid SQL literal.
		assertEquals("UPDATE T SET N = 'O''Neil <x> caf\u00e9'", "UPDATE T SET N = '" + SQLLanguageHelper.escapeQuote(text) + "'");
		// With a lower threshold of 60 and an upper one of 1000, the text passes 60, which only
		// logs the warning checked at the end, and stays under 1000, so it is returned whole.
		assertEquals(header + XML, XMLHelper.documentToLimitedString(doc, 60, 1000, null));
		try {
			// An upper threshold of 100 is passed by the same text, so the writer throws with an
			// actual size of at least 100.
			XMLHelper.documentToLimitedString(doc, 10, 100, null);
			fail();
		} catch (ReachedUpperSizeThresholdException ex) {
			assertTrue(ex.getActualSize() >= 100);
			// The null session argument appears as {null} in the message.
			assertEquals("A stream of " + ex.getActualSize() + " characters has surpassed the upper size threshold"
				+ " (100 characters) in session {null}", ex.getMessage());
		}
		Log.getInstance().error("HelpersTest line");

		File dir = Files.createTempDirectory("pool").toFile();
		// Runs DOMParserPool's main in a new JVM with the same classpath and an empty temporary
		// working folder, with its errors shown on this process's stderr.
		Process pool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "isf.xml.DOMParserPool").directory(dir)
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String out = new String(readAll(pool.getInputStream()), "UTF-8").trim();
		assertEquals(0, pool.waitFor());
		// Only the last output line must be OK, while the assert message shows the whole output on
		// failure.
		assertEquals(out, "OK", out.substring(out.lastIndexOf('\n') + 1));
		dir.delete();

		String logged = readFrom(log, start);
		// The earlier lower-threshold warning, for 60-odd characters, with its date, level and
		// thread name.
		assertTrue(logged, logged.matches("(?s).*\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d WARNING \\[" + Thread.currentThread().getName() + "\\] A stream of 6\\d characters "
			+ "has surpassed the lower size threshold \\(60 characters\\) in session \\{null\\}\n.*"));
		// The explicit error logged above must be the last line in the log.
		assertTrue(logged, logged.endsWith(" ERROR [" + Thread.currentThread().getName() + "] HelpersTest line\n"));
	}

	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		for (int c; (c = in.read()) >= 0;)
			bytes.write(c);
		return bytes.toByteArray();
	}

	@Test
	public void limitedWriterThresholds() throws Exception {
		RandomAccessFile log = logFile();
		long start = log.length();
		// After abcd the 4 characters are under the lower threshold of 5; e brings the size to 5,
		// which logs the warning, and fg brings it to 7.
		LimitedStringWriter writer = new LimitedStringWriter(4, 5, 10, null);
		writer.write("abcd");
		assertTrue(writer.isSizeUnderLowerThreshold());
		writer.write('e');
		writer.write("fg".toCharArray(), 0, 2);
		assertFalse(writer.isSizeUnderLowerThreshold());
		try {
			// Writes yzw (offset 1, length 3), reaching 10, the upper threshold, so the writer
			// throws with size 10.
			writer.write("xyzw", 1, 3);
			fail();
		} catch (ReachedUpperSizeThresholdException ex) {
			assertEquals(10, ex.getActualSize());
		}
		// The writer still accepts text after the throw; it holds abcdefg plus hi, so the yzw that
		// reached the limit was not kept.
		writer.write("hi");
		assertEquals("abcdefghi", writer.toString());
		String logged = readFrom(log, start);
		// Splitting with limit -1 counts the occurrences; exactly one means the warning is not
		// repeated on later writes.
		assertEquals(logged, 1, logged.split("surpassed the lower size threshold \\(5 characters\\)", -1).length - 1);
		assertTrue(logged, logged.contains("A stream of 5 characters"));
	}

	@Test
	public void escapesAndSqlText() {
		String raw = "a &lt; \"b\" & <c>";
		String escaped = DOMHelper.escapeControlChars(raw);
		// The & of an existing entity is escaped too, along with quotes and angle brackets, and
		// unescape gives the raw text back.
		assertEquals("a &amp;lt; &quot;b&quot; &amp; &lt;c&gt;", escaped);
		assertEquals(raw, DOMHelper.unescapeControlChars(escaped));
		assertEquals("x &amp;amp; y", DOMHelper.escapeAmpersand("x &amp; y"));
		assertEquals("plain", DOMHelper.escapeControlChars("plain"));

		// Each apostrophe is doubled: 4 become 8.
		assertEquals("''''O''''", SQLLanguageHelper.escapeQuote("''O''"));
		assertNull(SQLLanguageHelper.escapeQuote(null));
		assertEquals(4, SQLLanguageHelper.countNumberOfOcurrences("''O''", '\''));
		assertEquals(0, SQLLanguageHelper.countNumberOfOcurrences(null, '\''));
		// February 29 of a leap year with milliseconds set: the full text drops the milliseconds
		// and the date-only value drops the time.
		Calendar day = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 23, 59, 58);
		day.set(Calendar.MILLISECOND, 999);
		assertEquals("2024-02-29 23:59:58", SQLLanguageHelper.simpleDateToFullString(day.getTime()));
		assertEquals("2024-02-29", SQLLanguageHelper.simpleDateWithoutTime(day.getTime()).toString());
		// A configured key gives its text and a missing key gives null.
		assertEquals("NULL", SQLLanguageHelper.getProperty("null_text"));
		assertNull(SQLLanguageHelper.getProperty("none"));
	}

	/** Parsers of the asked dtd setting (true refuses a DOCTYPE), at most 10 in use; an interrupt ends a wait. */
	@Test(timeout = 20000)
	public void parserPoolKeepsDtdSettingAndLimit() throws Exception {
		final DOMParserPool pool = DOMParserPool.getInstance();
		List<DocumentBuilder> held = new ArrayList<DocumentBuilder>();
		// Six parsers, those at even indexes asked with DOCTYPE refusal on.
		for (int i = 0; i < 6; i++)
			held.add(pool.getDOMParser("test", i % 2 == 0));
		// The strict ones are freed and non-strict ones asked for, and every parser held must then
		// accept a DOCTYPE.
		for (int i = 0; i < 6; i += 2)
			pool.freeDOMParser(held.get(i));
		for (int i = 0; i < 6; i += 2)
			held.set(i, pool.getDOMParser("test", false));
		for (DocumentBuilder parser : held)
			parser.parse(new InputSource(new StringReader("<!DOCTYPE a><a/>")));
		// A strict request must refuse a DOCTYPE again, whichever parser the pool hands out.
		DocumentBuilder strict = pool.getDOMParser("test", true);
		try {
			strict.parse(new InputSource(new StringReader("<!DOCTYPE a><a/>")));
			fail();
		} catch (SAXParseException expected) {
		}
		pool.freeDOMParser(strict);
		// Fills the pool to its 10 parsers in use.
		while (held.size() < 10)
			held.add(pool.getDOMParser("test", false));
		final Throwable[] ended = new Throwable[1];
		Thread waiting = new Thread() {
			public void run() {
				try {
					pool.getDOMParser("test", false);
				} catch (Throwable t) {
					ended[0] = t;
				}
			}
		};
		waiting.start();
		// The eleventh request must still be waiting after 500 ms.
		waiting.join(500);
		assertTrue(waiting.isAlive());
		// The interrupt must end the wait with NotAvailableDOMParser, which the thread stores in
		// ended.
		waiting.interrupt();
		waiting.join(5000);
		assertTrue(ended[0] instanceof DOMParserPool.NotAvailableDOMParser);
		// Frees all 10 so later tests can get parsers from the shared singleton.
		for (DocumentBuilder parser : held)
			pool.freeDOMParser(parser);
	}

	@Test
	public void parsesStreamWithCharacterAcrossReads() throws Exception {
		// The stream is read in the configured character encoding (XMLHelper.readInputStreamFully).
		StringBuilder xml = new StringBuilder("<a>");
		// Pads to 2047 ASCII bytes so the 2-byte ó and 3-byte € that follow straddle the 2048-byte
		// mark in the UTF-8 stream.
		while (xml.length() < 2047)
			xml.append('x');
		xml.append("\u00f3\u20ac</a>");
		Document doc = DOMHelper.inputStreamToDOM(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")));
		assertTrue(doc.getDocumentElement().getTextContent().endsWith("xx\u00f3\u20ac"));
	}
}
