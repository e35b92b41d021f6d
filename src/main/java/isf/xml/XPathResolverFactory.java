package isf.xml;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gives the resolver for an IXPath: the JDK's javax.xml.xpath.
 */
public class XPathResolverFactory {

	/**
	 * A new resolver; resolvers are not thread safe, so each caller gets its own.
	 */
	public static IXPathResolver getXPathResolver(IXPath xpath) {
		return new JDKXPathResolver();
	}

	private static class JDKXPathResolver implements IXPathResolver {
		/**
		 * One XPath object per resolver, because javax.xml.xpath.XPath objects are not thread
		 * safe.
		 */
		private final XPath xpath = javax.xml.xpath.XPathFactory.newInstance().newXPath();

		/**
		 * @throws IllegalArgumentException if the path is not a valid XPath
		 */
		public NodeList searchPath(IXPath path, Node node) {
			try {
				// NODESET makes evaluate return a NodeList; a path that selects a string or number
				// fails as XPathExpressionException.
				return (NodeList)xpath.evaluate(path.getPath(), node, XPathConstants.NODESET);
			} catch (XPathExpressionException ex) {
				throw new IllegalArgumentException("Invalid XPath '" + path.getPath() + "': " + ex.toString());
			}
		}
	}
}
