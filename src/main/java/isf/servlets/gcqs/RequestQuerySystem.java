package isf.servlets.gcqs;

import isf.servlets.InvalidRequest;
import isf.servlets.RequestDOMImp;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A query system request: the root element's children name the query method and hold one
 * argument list per query.
 * <pre>
 * &lt;request method=".." user=".." language=".." country=".." ...&gt;
 *   &lt;method&gt;queryMethod&lt;/method&gt;
 *   &lt;ArgumentList&gt;&lt;argument&gt;10&lt;/argument&gt;&lt;argument&gt;&lt;value&gt;a&lt;/value&gt;&lt;value&gt;b&lt;/value&gt;&lt;/argument&gt;&lt;/ArgumentList&gt;
 * &lt;/request&gt;
 * </pre>
 * Both are read from the current document, so changes made to it (setDocument) are seen.
 */
public class RequestQuerySystem extends RequestDOMImp {

	public static final String METHOD_NODE = "method";
	public static final String ARGUMENT_LIST_NODE = "ArgumentList";
	public static final String ARGUMENT_NODE = "argument";
	public static final String VALUE_NODE = "value";

	/**
	 * @throws InvalidRequest when the document has no &lt;method&gt;
	 */
	public RequestQuerySystem(org.w3c.dom.Document document) throws InvalidRequest {
		super(document);
		// This call only validates, so a request without a method element fails at construction
		// rather than later.
		getQueryMethod();
	}

	/**
	 * The text of the &lt;method&gt; child of the root element.
	 */
	public String getQueryMethod() throws InvalidRequest {
		Element root = getDocument().getDocumentElement();
		Vector methods = getChildren(root, METHOD_NODE);
		if (methods.isEmpty())
			throw new InvalidRequest(getMessage(MISSING_NODE, METHOD_NODE, root.getNodeName()));
		// Only the first method element counts. Its whole text content is returned untrimmed,
		// whitespace included.
		return ((Element)methods.get(0)).getTextContent();
	}

	/**
	 * One Vector per &lt;ArgumentList&gt;, in order, of its argument values: a String, or for an
	 * argument holding &lt;value&gt; children (an array) a Vector of their Strings.
	 */
	public Vector getQuerysArguments() {
		Vector querysArguments = new Vector();
		// Only direct children of the root count; ArgumentList elements deeper down are ignored.
		Vector lists = getChildren(getDocument().getDocumentElement(), ARGUMENT_LIST_NODE);
		for (int i = 0; i < lists.size(); i++) {
			Vector arguments = new Vector();
			Vector argumentNodes = getChildren((Element)lists.get(i), ARGUMENT_NODE);
			for (int j = 0; j < argumentNodes.size(); j++) {
				Element argument = (Element)argumentNodes.get(j);
				Vector valueNodes = getChildren(argument, VALUE_NODE);
				// An argument with no value child is a scalar even when empty, so <argument/>
				// gives "".
				if (valueNodes.isEmpty()) {
					// For the class example, the list gives ["10", ["a", "b"]].
					arguments.add(argument.getTextContent());
				} else {
					Vector values = new Vector();
					for (int k = 0; k < valueNodes.size(); k++)
						values.add(((Element)valueNodes.get(k)).getTextContent());
					arguments.add(values);
				}
			}
			// A list with no arguments still adds an empty Vector, so the i-th Vector always
			// belongs to the i-th ArgumentList.
			querysArguments.add(arguments);
		}
		return querysArguments;
	}

	/**
	 * The child elements of parent with the given name, in order.
	 */
	private static Vector getChildren(Element parent, String name) {
		Vector children = new Vector();
		// getElementsByTagName would also match deeper descendants, so only direct children are
		// walked.
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName()))
				children.add(node);
		}
		return children;
	}
}
