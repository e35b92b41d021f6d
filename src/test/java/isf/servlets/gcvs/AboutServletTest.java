package isf.servlets.gcvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import isf.WebApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AboutServletTest {

	@Test
	public void getAndPostListTheInstalledProductsReadOnEveryCall() throws Exception {
		String get = about("GET", null);
		// The POST body is ignored, so the reply must equal the GET reply.
		assertEquals(get, about("POST", "<anything/>".getBytes("UTF-8")));
		assertEquals("{isf=2026-12-12/1.0/1.1}", products(get));

		// A second product: its version file goes into the test classes folder (first on the test
		// classpath), never into the folder of this product's own file.
		File dir = new File(AboutServletTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The version file the class loader finds first: the product's own.
		File main = new File(getClass().getClassLoader().getResource(VersionManager.VERSION_FILE).toURI());
		// If that file already sits in the test classes folder, writing there would overwrite it,
		// so the test is skipped rather than failed.
		assumeFalse(dir.equals(main.getParentFile()));
		File second = new File(dir, VersionManager.VERSION_FILE);
		try {
			FileOutputStream out = new FileOutputStream(second);
			out.write("product=other\nreleaseDate=2027-01-31\ncurrentVersion=2.0\nnextVersion=3.0\n".getBytes("ISO-8859-1"));
			out.close();
			// The new file is picked up with no restart, which shows the files are read on each
			// call.
			assertEquals("{isf=2026-12-12/1.0/1.1, other=2027-01-31/2.0/3.0}", products(about("GET", null)));
		} finally {
			// Deleted even when the assert fails, so later runs see only the one product.
			second.delete();
		}
	}

	private static String about(String method, byte[] body) throws Exception {
		Object[] r = WebApp.call(method, "/about", body, Collections.<String, String>emptyMap());
		assertEquals(200, r[0]);
		return new String((byte[]) r[2], "UTF-8").trim();
	}

	/** Checks the reply's frame and answers its products as name=releaseDate/current/next. */
	private static String products(String reply) throws Exception {
		Element content = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(reply.getBytes("UTF-8"))).getDocumentElement();
		assertEquals("content", content.getTagName());
		assertEquals("0", content.getAttribute("iderror"));
		assertEquals(AboutServlet.COPYRIGHT_NOTICE, content.getElementsByTagName("copyright").item(0).getTextContent());
		// TreeMap sorts by name, so isf always comes before other in the text.
		Map<String, String> products = new TreeMap<String, String>();
		NodeList list = ((Element) content.getElementsByTagName("products").item(0)).getElementsByTagName("product");
		for (int i = 0; i < list.getLength(); i++) {
			Element p = (Element) list.item(i);
			products.put(p.getAttribute("name"), p.getAttribute("releaseDate") + "/" + p.getAttribute("currentVersion")
				+ "/" + p.getAttribute("nextVersion"));
		}
		return products.toString();
	}
}
