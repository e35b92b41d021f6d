/*
 * Adapts XMLHelper's classic writer to IDOMSerializer: each method passes the document, and for
 * the limited form the size bounds and session, straight to the matching XMLHelper method.
 */
package isf.xml;

import isf.servlets.Session;
import isf.util.ReachedUpperSizeThresholdException;

import org.w3c.dom.Document;

/**
 * The serializer of XMLHelper's own writer (XMLHelper.nodeToXML).
 */
public class DOMSerializerClassic implements IDOMSerializer {

	public String serializeDocument(Document doc) {
		return XMLHelper.getDocumentXMLClassic(doc);
	}

	public String serializeDocumentLimited(Document doc, long lMinSize, long lMaxSize, Session session)
		throws ReachedUpperSizeThresholdException {
		return XMLHelper.getDocumentXMLClassicLimited(doc, lMinSize, lMaxSize, session);
	}
}
