package isf.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Properties held in an XML document (see PropertiesManager).
 */
public class DOMProperties {

	/**
	 * Browses the elements of a properties document. The URL of an element is the URL of the
	 * document with the dotted element path, below the document element, as its reference: the
	 * element isf/servlets of "file:/x.xml" has the URL "file:/x.xml#isf.servlets".
	 */
	public static class MyDOMDirectoryBrowser implements IDirectoryBrowser {
		/** Browsed node: a Document (its document element's children are browsed) or an element */
		private final Node node;

		/** URL of the node; its reference is the dotted path of the node ("" for a Document) */
		private final URL url;

		public MyDOMDirectoryBrowser(Node node, URL url) {
			this.node = node;
			this.url = url;
		}

		public Enumeration getAll() throws MalformedURLException {
			// For a Document, browsing starts below its document element.
			Node parent = (node instanceof Document) ? ((Document)node).getDocumentElement() : node;
			String strURL = url.toString();
			int p = strURL.indexOf('#');
			// The base is the URL up to '#'. The new reference is the old one, a dot and the child
			// name: ref "isf" with child "servlets" gives "#isf.servlets".
			String strBase = (p >= 0) ? strURL.substring(0, p) : strURL;
			String strRef = (url.getRef() == null) ? "" : url.getRef();
			// Top-level elements get no leading dot, so "#isf" rather than "#.isf".
			String strPrefix = (strRef.length() == 0) ? "" : strRef + ".";

			Vector children = new Vector();
			NodeList list = parent.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node child = list.item(i);
				// Text, comments and other non-element nodes are skipped.
				if (child.getNodeType() == Node.ELEMENT_NODE)
					children.addElement(new MyDOMDirectoryBrowser(child,
						new URL(strBase + "#" + strPrefix + child.getNodeName())));
			}
			return children.elements();
		}

		/**
		 * A Document, or an element holding elements.
		 */
		public boolean isContainer() {
			// An element with only text children is an item, not a container.
			if (node instanceof Document)
				return true;
			NodeList list = node.getChildNodes();
			for (int i = 0; i < list.getLength(); i++)
				if (list.item(i).getNodeType() == Node.ELEMENT_NODE)
					return true;
			return false;
		}

		public boolean hasURL() {
			return url != null;
		}

		public URL getURL() {
			return url;
		}
	}
}
