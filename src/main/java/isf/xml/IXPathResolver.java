package isf.xml;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Evaluates XPaths over DOM nodes (see {@link XPathResolverFactory}).
 */
public interface IXPathResolver {

	/**
	 * Nodes selected by the path, evaluated with node as the context node.
	 */
	public NodeList searchPath(IXPath xpath, Node node);
}
