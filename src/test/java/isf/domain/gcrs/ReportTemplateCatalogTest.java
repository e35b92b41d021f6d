/*
 * Checks that the report template catalog singleton returns a template's text in the session's
 * language and falls back to the base copy. It also checks that names which could climb out of the
 * reports folder are refused with a ReportTemplateNotFound whose message is in the session's
 * language. session builds a Session from only a language and a country. refusal turns an expected
 * refusal into its message, so each test compares plain texts.
 */
package isf.domain.gcrs;

import static org.junit.Assert.*;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Session;

import org.junit.Test;

/**
 * Templates of the shipped reports folder (src/main/resources/reports: example.html and
 * br/example.html).
 */
public class ReportTemplateCatalogTest {

	/**
	 * Only country and language are filled and the other three Session arguments are null, so the
	 * tests expect the catalog to need nothing else from the session.
	 */
	private static Session session(String language, String country) {
		return new Session(null, new Country(country), new Language(language), null, null);
	}

	private static String refusal(String name, Session session) {
		try {
			ReportTemplateCatalogFileImpl.getInstance().getReportTemplate(name, session);
			// fail throws, so the return below is never reached, but Java requires it.
			fail("accepted " + name);
			return null;
		} catch (ReportTemplateNotFound ex) {
			return ex.getMessage();
		}
	}

	@Test
	public void templateByNameAndLanguage() throws Exception {
		ReportTemplateCatalogFileImpl catalog = ReportTemplateCatalogFileImpl.getInstance();
		assertEquals("UTF-8", ConfigurationManager.getInstance().inputEncoding());
		// The br session gets the br/ copy of example.html, kept byte for byte with its leading
		// line break and CRLF line ends, decoded in the UTF-8 input encoding asserted above.
		assertEquals("\r\n<html>\r\n<head><title>Relat\u00f3rio de exemplo</title></head>"
			+ "\r\n<body><h1>Relat\u00f3rio de exemplo</h1></body>\r\n</html>",
			catalog.getReportTemplate("example.html", session("br", "BR")));
		// Spaces around the name are expected to be trimmed, and with no es folder the base
		// example.html comes back.
		assertEquals("\r\n<html>\r\n<head><title>Informe de ejemplo</title></head>"
			+ "\r\n<body><h1>Informe de ejemplo</h1></body>\r\n</html>",
			catalog.getReportTemplate(" example.html ", session("es", "ES")));
		// A climbing name is refused with the Portuguese message for a br session, and the leading
		// space is part of the expected text.
		assertEquals(" Par\u00e2metro errado na solicita\u00e7\u00e3o do template",
			refusal("../x", session("br", "BR")));
		// A missing file is refused with the FileNotFoundException text, which names the path
		// under reports.
		String missing = refusal("nothere.html", session("es", "ES"));
		assertTrue(missing, missing.startsWith("java.io.FileNotFoundException")
			&& missing.contains("reports/nothere.html"));
	}

	@Test
	public void fallbackToBaseCopy() throws Exception {
		ReportTemplateCatalogFileImpl catalog = ReportTemplateCatalogFileImpl.getInstance();
		String base = catalog.getReportTemplate("example.html", session("es", "ES"));
		// Both an it session, which has no folder, and a null session are expected to give the
		// same base copy as es.
		assertEquals(base, catalog.getReportTemplate("example.html", session("it", "IT")));
		assertEquals(base, catalog.getReportTemplate("example.html", null));
		// a folder name inside the reports folder is no climb
		assertTrue(catalog.getReportTemplate("br/example.html", session("es", "ES")).contains("Relat\u00f3rio"));
	}

	@Test
	public void climbingNamesAreRefused() {
		String es = " Parametro erroneo en la solicitud del fichero plantilla";
		// The names to refuse are null, plain and spaced .., a climb after a folder,
		// percent-encoded dots and slashes in either letter case, and raw or encoded backslashes;
		// each must get the Spanish message.
		String[] names = { null, "../x", "..", " .. /x", "a/../../x", "%2e%2E/x", "..%2Fx", "a\\..\\x", "a%5C..%5Cx" };
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], es, refusal(names[i], session("es", "ES")));
	}
}
