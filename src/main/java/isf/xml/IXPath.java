package isf.xml;

/**
 * An XPath location path (see {@link XPathFactory}).
 */
public interface IXPath {

	/**
	 * The path text, searched relative to the context node it is given.
	 */
	public String getPath();
}
