/*
 * Declares how a DOM Document is turned into a String, with a variant taking size bounds and a
 * session that may throw ReachedUpperSizeThresholdException.
 */
package isf.xml;

import isf.servlets.Session;
import isf.util.ReachedUpperSizeThresholdException;

import org.w3c.dom.Document;

/**
 * Define the contract for DOMSerializers.
 * 
 */
public interface IDOMSerializer {

  public String serializeDocument( Document doc );
  
  public String serializeDocumentLimited( Document doc, long lMinSize, long lMaxSize, Session session ) throws ReachedUpperSizeThresholdException;
}
