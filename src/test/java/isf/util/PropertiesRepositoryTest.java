/*
 * Exercises the properties repository: command-line lookups through PropertiesManager.main, path
 * and list lookups, browsing and root content, and reference resolution that logs loops and
 * missing references. It also covers typed getters with defaults and sentinels, loading an index
 * from a folder with '+' in its name, and the exceptions for unknown paths. commandLine captures
 * what main prints by swapping System.out. logged captures what an action appends to the
 * configured log file. Both helpers restore or close what they open in finally blocks.
 */
package isf.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

/**
 * Test data: src/test/resources/isf-util-test-properties.xml, listed as systempropertiespath by the
 * test index PropertiesManager.properties beside it (whose propertiespath is the main
 * isf-properties.xml).
 */
public class PropertiesRepositoryTest {

	/**
	 * The test data's path, equal to this class's name; the getClass* calls below find the same
	 * values, for example size is 12 by either route.
	 */
	private static final String P = "isf.util.PropertiesRepositoryTest";

	private static String commandLine(String... args) throws Throwable {
		// System.out is process-wide, so it is saved here and restored in finally even when main
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush and UTF-8 make sure bytes.toString("UTF-8") below sees everything printed.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			PropertiesManager.main(args);
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	/** Text written to the configured log file by the action. */
	private static String logged(Runnable action) throws Exception {
		// Started before the file is opened, so that the length read below is the baseline for the
		// action's text alone.
		isf.util.log.Log.getInstance();
		String file = PropertiesLoader.getInstance().getProperties("ocen.general.properties").getProperty("fileLog");
		RandomAccessFile log = new RandomAccessFile(file, "r");
		try {
			long start = log.length();
			action.run();
			// Only the bytes appended after start are read; the int cast limits this to texts
			// under 2 GB.
			byte[] text = new byte[(int) (log.length() - start)];
			log.seek(start);
			log.readFully(text);
			return new String(text, "UTF-8");
		} finally {
			log.close();
		}
	}

	@Test
	public void commandLineLookupsAndBrowse() throws Throwable {
		String cls = commandLine("isf.xml.XMLHelper");
		// A class name prints the url of the .properties file beside the class, then its keys.
		assertTrue(cls, cls.matches("(?s)url=\\S+/isf/xml/XMLHelper\\.properties\\s.*"));
		assertTrue(cls, cls.contains("serialization_class=isf.xml.DOMSerializerClassic"));
		String res = commandLine("ocen.general.properties");
		assertTrue(res, res.startsWith("strPath=ocen.general.properties"));
		assertTrue(res, res.contains("fileLog=target/isf.log"));

		PropertiesManager manager = PropertiesManager.getInstance();
		assertEquals("jdbc://db.example.org:5432/db.example.org", manager.getProperties(P).getProperty("url"));
		assertEquals("false", manager.getProperties("isf.servlets").getProperty("show_stack_trace"));
		// The first security methods entry maps profile_1 to the methods it may call, the same
		// names the service requests use.
		Properties[] rights = manager.getPropertiesList("isf.servlets", "security", "methods");
		assertEquals("query,queryMIME", rights[0].getProperty("profile_1"));

		// browse returns an Enumeration; Collections.list turns it into a list so containsAll can
		// check nested paths down to pong.v.
		java.util.List names = Collections.list(manager.browse("isf"));
		assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList(
			"isf.util.PropertiesRepositoryTest", P + ".db", P + ".db.port", P + ".pong.v")));
		// getRootContent maps the file alias to the file's raw XML text.
		String root = (String) manager.getRootContent("isf-util-test-properties.xml").get("isf-util-test-properties.xml");
		assertTrue(root, root.startsWith("<?xml") && root.contains("<port>5432</port>"));
		// The browser URL is the file with the properties path as its fragment.
		String url = manager.getBrowserForURL(P + ".db").getURL().toString();
		assertTrue(url, url.endsWith("isf-util-test-properties.xml#" + P + ".db"));
	}

	@Test
	public void loopingAndMissingReferencesAreReported() throws Exception {
		final Properties[] found = new Properties[2];
		String log = logged(new Runnable() {
			public void run() {
				// The cast picks the Properties overload for the null second argument.
				found[0] = PropertyUtils.getProperties(P + ".ping", (Properties) null);
				found[1] = PropertyUtils.getProperties(P + ".broken", (Properties) null);
			}
		});
		// ping leads to pong, which loops back, so v is left as the unresolved reference text and
		// the loop is logged.
		assertEquals("${" + P + ".pong.v}", found[0].getProperty("v"));
		assertTrue(log, log.contains("ERROR [" + Thread.currentThread().getName() + "] Infinity loop for parameter" + P + ".pong"));
		// A reference to a missing parameter leaves that key unset, while the node's other keys
		// stay.
		assertNull(found[1].getProperty("missing"));
		assertEquals("k", found[1].getProperty("kept"));
		assertTrue(log, log.contains("ERROR [" + Thread.currentThread().getName() + "] Parameter '" + P + ".db.none' not found in system.properties file"));
	}

	@Test
	public void typedValuesDefaultsAndSentinels() throws Exception {
		// Each typed getter returns the given default for a missing key, and a null default comes
		// back as null.
		assertEquals(12, PropertyUtils.getPropertyAsInt(P, "size", 0));
		assertNull(PropertyUtils.getPropertyAsLong(P, "none", null));
		assertNull(PropertyUtils.getPropertyAsShort(P, "none", null));
		assertNull(PropertyUtils.getPropertyAsDouble(P, "none", null));
		assertNull(PropertyUtils.getPropertyAsFloat(P, "none", null));
		assertNull(PropertyUtils.getPropertyAsByte(P, "none", null));
		assertEquals(Boolean.TRUE, PropertyUtils.getPropertyAsBoolean("isf.nothere", "x", Boolean.TRUE));
		assertEquals(12, PropertyUtils.getClassPropertyAsInt("size"));
		// The getClass* forms with no default return the type's MIN_VALUE for a missing key.
		assertEquals(Integer.MIN_VALUE, PropertyUtils.getClassPropertyAsInt("none"));
		assertEquals(Short.MIN_VALUE, PropertyUtils.getClassPropertyAsShort("none"));
		assertEquals(5432, PropertyUtils.getClassSubPropertyAsInt("db", "port"));
		assertEquals(5432L, PropertyUtils.getClassSubPropertyAsLong("db", "port", 1L));
		// A missing path with a default returns the default; without one, notFound shows the
		// exception.
		assertEquals("h", PropertyUtils.getClassSubPropertyAsString("nothere", "host", "h"));
	}

	/** The repository of a fresh class loader reads its index from a folder whose name holds a '+'. */
	@Test
	public void indexInFolderWithPlus() throws Exception {
		// URL decoding in the form style would turn the '+' into a space, so this folder name
		// checks that the index is still found; the folder under target is reused between runs.
		File dir = new File("target", "index+dir");
		dir.mkdirs();
		Files.write(new File(dir, "PropertiesManager.properties").toPath(), "propertiespath=t.xml".getBytes("UTF-8"));
		Files.write(new File(dir, "t.xml").toPath(), "<p><a><k>v</k></a></p>".getBytes("UTF-8"));
		// The null parent keeps the already loaded PropertiesRepository out, so a fresh singleton
		// reads this folder's index; the loader sees only this folder, the library's code location
		// and commons-logging.
		Class<?> c = new URLClassLoader(new URL[] {dir.toURI().toURL(),
			PropertiesManager.class.getProtectionDomain().getCodeSource().getLocation(),
			org.apache.commons.logging.Log.class.getProtectionDomain().getCodeSource().getLocation()}, null)
			.loadClass("isf.util.properties.PropertiesRepository");
		// Reflection is needed because the class from the new loader is not the one this test is
		// compiled against.
		Object repository = c.getMethod("getInstance").invoke(null);
		assertEquals("v", ((Properties) c.getMethod("getProperties", String.class).invoke(repository, "a")).getProperty("k"));
	}

	@Test
	public void notFound() throws Throwable {
		try {
			PropertyUtils.getClassSubPropertyAsInt("nothere", "port");
			fail();
		} catch (isf.util.properties.PathNotFoundException ex) {
			assertEquals(P + ".nothere", ex.getPath());
			assertTrue(ex.getMessage(), ex.getMessage().contains("isf-util-test-properties.xml"));
		}
		try {
			PropertiesManager.getInstance().getProperties("isf.nothere");
			fail();
		} catch (PathNotFoundException ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("Properties path 'isf.nothere' not found"));
		}
		try {
			PropertiesManager.getInstance().getBrowserForURL("isf.nothere");
			fail();
		} catch (NotAvailableURLBrowser ex) {
			assertEquals("Path for class 'isf.nothere' not found on URLs repository", ex.getMessage());
		}
		try {
			PropertiesManager.getInstance().getRootContent("nothere.xml");
			fail();
		} catch (PathNotFoundException ex) {
			assertEquals("URL alias 'nothere.xml' not found.", ex.getMessage());
		}
		try {
			// With a second argument the expected message names the first argument as a properties
			// file that cannot be found.
			commandLine("isf.xml.XMLHelper", "nothere");
			fail();
		} catch (ResourceFileNotFound ex) {
			assertEquals("Properties file 'isf.xml.XMLHelper' not found in the classpath", ex.getMessage());
		}
	}
}
