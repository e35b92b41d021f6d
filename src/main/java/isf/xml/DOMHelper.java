package isf.xml;

import isf.util.StringHelper;
import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**Clase helper que agrupa métodos útiles para tratar documentos XML
 * con el API DOM.
 */
public class DOMHelper
{

	/**Caracteres que se deben escapar por considerarse especiales en XML.
	 * @deprecated Usar {@link StringHelper#xmlEscapeControlChars(String)}.*/
	@Deprecated
	public static final String[][] xmlControlChars =
	{
		{ "&", "&amp;" },
		{ "\"", "&quot;" },
		{ "<", "&lt;" },
		{ ">", "&gt;" }
	};

  /**Devuelve el valor de un atributo determinado para un nodo determinado.
   * Devuelve <code>null</code> si no se puede obtener el valor del atributo.
   */
	public static String getAttributeValue(Node node, String attributeName)
	{
		String attribute = null;
		int nodeType     = node.getNodeType();
		// Only elements carry attributes. Any other node type, or a missing attribute, gives null.
		if(nodeType == Node.ELEMENT_NODE)
		{
			NamedNodeMap attrs = node.getAttributes();
			Node attributeNode = attrs.getNamedItem(attributeName);
			if(attributeNode != null)
				attribute = attributeNode.getNodeValue();
		}
		return attribute;
	}

	/**Establece el valor de un atributo determinado para un nodo determinado.
	 */
	public static void setAttributeValue(Node node, String attributeName, String attributeValue)
	{
		int nodeType = node.getNodeType();
		if(nodeType == Node.ELEMENT_NODE)
		{
			// Only an attribute that already exists is updated. If the attribute is absent, or the
			// node is not an element, nothing changes.
			Attr attribute = ((Element)node).getAttributeNode(attributeName);
			if(attribute != null)
				attribute.setValue(attributeValue);
		}
	}

  /** Devuelve el valor almacenado en un nodo **/
	public static String getNodeValue(Node node)
	{
		String value = null;
		NodeList list = node.getChildNodes();
		if (list.getLength()>0)
		{
			// Only the first child is read, whatever its type. If that child is an element rather
			// than text, getNodeValue() gives null.
			Node valueNode = node.getChildNodes().item(0);
			if (valueNode!=null)
				value = valueNode.getNodeValue();
		}
		return value;
  }

  /**
   * Establece el texto (CHILD_NODE #text) de un nodo
   * @param node Nodo
   * @param value Nuevo valor de texto
   */
	public static void setNodeValue(Node node, String value)
	{
		NodeList childNodes = node.getChildNodes();
		int i = 0;
		boolean found = false;
		// A node with no children falls through with found false, and a text child is appended
		// below.
		if (!node.hasChildNodes())
		{
			//No hay childNodes; se añade el de texto
		}
		else
		{
			//Se mira si tiene el correspondiente texto o no
			for (; i < childNodes.getLength() && !found; i++)
			{
				if (childNodes.item(i).getNodeType() == Node.TEXT_NODE)
				{
					childNodes.item(i).setNodeValue(value);
					found = true;
				}
			}
		}

		if (!found) //No se le encontró texto; se añade como hijo
		{
			// The text node is created through the owner document. A Document passed as node has
			// no owner, and this call needs one.
			Node newNode = node.getOwnerDocument().createTextNode(value);
			node.appendChild(newNode);
		}
	}

  /**Devuelve el valor del nodo hijo de un documento o nodo con nombre preestablecido.
   * @param docDOM Documento DOM donde se busca
   * @param keyWord Nombre del nodo donde se busca el valor
   * @return Si el nodo existe, devuelve el valor del nodo. Si el nodo no existe, devuelve <code>null</code>.
   */
	public static String getValueFromNode(Document docDOM, String keyWord)
	{
		NodeList refNodeList = null;
		Node refNode = null;
		Element refElement = null;

		refElement = docDOM.getDocumentElement();
		// getElementsByTagName searches all descendants of the root, not only its direct children.
		// The first match in document order wins.
		refNodeList = refElement.getElementsByTagName(keyWord);

		// A matching element with no children leaves refNode null, so the result is null.
		if (refNodeList.getLength() != 0)
			refNode = refNodeList.item(0).getChildNodes().item(0);

		if (refNode != null)
			return refNode.getNodeValue();
		else
			return null;
	}

  /**Devuelve el valor del nodo hijo de un nodo con nombre preestablecido.
   * @param nodeFrom Nodo DOM donde se busca
   * @param keyWord Nombre del nodo donde se busca el valor
   * @return Si el nodo existe, devuelve el valor del nodo. Si no existe, devuelve <code>null</code>.
   */
	public static String getValueFromNode(Node nodeFrom, String keyWord)
	{
		NodeList refNodeList = null;
		Node refNode = null;

		// Unlike the Document overload, this one looks only at direct children of nodeFrom. Names
		// are compared exactly.
		refNodeList = nodeFrom.getChildNodes();

		int i=0;
		while (i < refNodeList.getLength() &&
			  refNode == null)
		{
			if (keyWord.compareTo(refNodeList.item(i).getNodeName()) == 0)
				refNode = refNodeList.item(i).getChildNodes().item(0);
			i++;
		}

		if (refNode != null)
			return refNode.getNodeValue();
		else
			return null;

	}

  /**Devuelve un vector con valores para todo nodo hijo dado un
   * documento DOM y un nombre de nodo.
   * @param docDOM Documento DOM donde se busca
   * @param keyWord Nombre del nodo donde se busca el valor
   * @return <code>null</code> si el nodo no existe o no tiene valor.
   * El Vector, en otro caso.
   */
	public static Vector getListValueFromNode(Document docDOM, String keyWord)
	{
		NodeList refNodeList = null;
		Node refNode = null;
		Element refElement = null;
		int i=0;
		Vector result = new Vector();

		refElement = docDOM.getDocumentElement();
		refNodeList = refElement.getElementsByTagName(keyWord);

		// Matches with no child node are skipped. If none of them yields a value, the method
		// returns null rather than an empty Vector.
		for (i=0; i < refNodeList.getLength(); i++)
		{
			refNode = refNodeList.item(i).getChildNodes().item(0);

			if (refNode != null)
				result.addElement(refNode.getNodeValue());
		}

		if (result.size() != 0)
			return result;
		else
			return null;
	}

  /**Devuelve el primer nodo del documento con el nombre dado.
   */
	public static Node getNodeByKey(Document doc, String nodeKey)
	{
		Node returnNode = null;
		try {
			NodeList nodeList = doc.getElementsByTagName(nodeKey);

			// item(0) on an empty list gives null, so a missing tag name returns null.
			returnNode = nodeList.item(0);
		}		catch (Exception e)		{}

		return returnNode;
	}

  /**Devuelve todos los nodos del documento con el nombre dado.
   */
	public static NodeList getNodeListByKey(Document doc, String nodeKey)
	{
		NodeList returnNodeList = null;
		try {
			returnNodeList = doc.getElementsByTagName(nodeKey);

		}		catch (Exception e)		{}

		return returnNodeList;
	}

/**Filtra los hijos de un nodo determinado y devuelve sólo los accesibles mediante una clave determinada.
  * @param nodeParent Nodo a considerar
  * @param strChildrenName Nombre de los nodos hijos a filtrar
  */
  public static Vector filterChildrenNodesByKey(Node nodeParent, String strChildrenName) {
    // Null arguments throw IllegalArgumentException, instead of returning null like the other
    // lookups.
    if (nodeParent != null && strChildrenName != null) {
      NodeList nlChildren = nodeParent.getChildNodes();

      int i = 0;
      int nChildren = nlChildren.getLength();
      Vector vecChildren = new Vector();

      Node nodeOneChild = null;
      int nType = 0;

      for (i = 0; i < nChildren; i++) {
        nodeOneChild = nlChildren.item(i);

        nType = nodeOneChild.getNodeType();

        // Si el nodo hijo no es de tipo COMMENT, TEXT, ...
        if (Node.TEXT_NODE != nType &&
            Node.COMMENT_NODE != nType) {
          if (strChildrenName.equals(nodeOneChild.getNodeName()))
            vecChildren.addElement(nodeOneChild);
        }
      }
      return vecChildren;
    }
    else
      throw new IllegalArgumentException();
  }

/**Devuelve la lista de hijos de un nodo dentro de un documento
   * con nombre dado.
   * @param doc Documento DOM
   * @param nodeKey Nombre del nodo hijo
   * @param refNode Nodo padre
   */
	public static NodeList getNodeListByKeyFromNode(Document doc,
											  String nodeKey,
											  Node refNode)
	{
		NodeList refNodeResultList = null;
		NodeList refNodeList = null;
		Node refNodeResult = null;
		String nodeName;

		if (refNode != null)
		{
		  refNodeList = refNode.getChildNodes();
		  boolean bSeguir = true;
		  if (refNodeList != null)
			for (int i = 0; i < refNodeList.getLength() && bSeguir; i++)
			{
			  refNodeResult = refNodeList.item(i);
			  if (refNodeResult != null)
			  {
				 nodeName = refNodeResult.getNodeName();

				 // Only the first direct child with the given name counts. Its child list is
				 // returned live, so later changes to the tree show up in it.
				 if (nodeName.compareTo(nodeKey) == 0)
				 {
					bSeguir = false;
					refNodeResultList = refNodeResult.getChildNodes();
				 }
			  }
			}
		}

	  return refNodeResultList;
	}

	 /**Devuelve los hijos con nombre <code>nodeKey</code> del primer hijo de
	 * <code>refNode</code> con nombre <code>nodeKeyList</code>.
	 * @param doc Documento DOM
	 * @param nodeKeyList Nombre del nodo hijo que contiene la lista
	 * @param nodeKey Nombre de los nodos de la lista
	 * @param refNode Nodo padre
	 * @return Vector con los nodos encontrados (vacío si no hay ninguno)
	 */
	public static Vector getNodeListByKeyFromNode(	Document doc,
													String nodeKeyList,
													String nodeKey,
													Node refNode)
	{

		NodeList refNodeList = null;
		Node nodeResult = null;
		int count;
		int nodeCount;
		Vector resultList = new Vector();

		refNodeList = getNodeListByKeyFromNode(doc, nodeKeyList, refNode);
		if (refNodeList != null)
		{
			nodeCount = refNodeList.getLength();
			for (count=0; count<nodeCount; count++)
			{
				nodeResult = refNodeList.item(count);
				// The inner search also matches only direct children of the list element. A null
				// result from the lookup gives an empty Vector.
				if (nodeResult.getNodeName().compareTo(nodeKey) == 0)
					resultList.addElement(nodeResult);
			}
		}

		return resultList;
	}

  /**Devuelve el nodo hijo de un nodo con un nombre dado.
   * @param doc Documento DOM
   * @param nodeKey Nombre del nodo hijo
   * @param refNode Nodo padre
   */
	public static Node getNodeByKeyFromNode(Document doc,
											 String nodeKey,
											 Node refNode)
	{
		NodeList refNodeList = null;
		Node refNodeResult = null;
		Node refSearchNode = null;
		String nodeName;

		if (refNode != null)
		{
		  refNodeList = refNode.getChildNodes();
		  boolean bSeguir = true;
		  if (refNodeList != null)
			for (int i = 0; i < refNodeList.getLength() && bSeguir; i++)
			{
			  refNodeResult = refNodeList.item(i);
			  if (refNodeResult != null)
			  {
				 nodeName = refNodeResult.getNodeName();

				 // The search stops at the first direct child whose name matches exactly. If none
				 // matches, or refNode is null, the result is null.
				 if (nodeName.compareTo(nodeKey) == 0)
				 {
					bSeguir = false;
					refSearchNode = refNodeResult;
				 }
			  }
			}
		}

	  return refSearchNode;
	}

  /**Devuelve el nodo hijo de un nodo determinado a partir su nombre.
   * @param nodeKey Nombre del nodo hijo
   * @param refNode Nodo padre
   */
	public static Node getNodeByKeyFromNode(String nodeKey, Node refNode)
	{
		NodeList refNodeList = null;
		Node refNodeResult = null;
		Node refSearchNode = null;
		String nodeName;

		if (refNode != null)
		{
		  refNodeList = refNode.getChildNodes();
		  boolean bSeguir = true;
		  if (refNodeList != null)
			for (int i = 0; i < refNodeList.getLength() && bSeguir; i++)
			{
			  refNodeResult = refNodeList.item(i);
			  if (refNodeResult != null)
			  {
				 nodeName = refNodeResult.getNodeName();

				 // Same lookup as the overload that takes a Document. The document is not needed
				 // to find a child.
				 if (nodeName.compareTo(nodeKey) == 0)
				 {
					bSeguir = false;
					refSearchNode = refNodeResult;
				 }
			  }
			}
		}

	  return refSearchNode;
	}

	/**Inserta un nuevo atributo de nombre y valor dados a un nodo elemento.
	 *@param element Elemento al que se le pondrá el atributo
	 *@param attributeName Nombre del atributo a crear
	 *@param attributeValue Valor opcional del atributo a crear (puede ser <code>null</code> o vacío)
	 *@return El atributo insertado
	 */
	public static Attr insertNewAttribute(Element element, String attributeName, String attributeValue)
	{
		Attr newAttribute = element.getOwnerDocument().createAttribute(attributeName);
		if(attributeValue != null)
			newAttribute.setValue(attributeValue);
		// setAttributeNode replaces any existing attribute with the same name.
		element.setAttributeNode(newAttribute);
		return newAttribute;
	}

  /**Inserta un nuevo elemento hijo bajo un nodo dado con el nombre y valor de texto especificados.
   * @param parentNode Nodo de referencia bajo el cual se insertará el nodo hijo
   * @param childName Nombre del nodo hijo a insertar
   * @param childValue Valor opcional de texto opcional del nodo hijo a insertar (puede ser <code>null</code>)
   */
	public static Element insertNewChildElement(Node parentNode, String childName, String childValue)
	{
		// The child is created through parentNode's owner document, so parentNode cannot be a
		// Document here.
		Element newChild = parentNode.getOwnerDocument().createElement(childName);
		if(childValue != null)
		{ //Enganchar el texto del nodo si procede
			Node newChildValueNode = parentNode.getOwnerDocument().createTextNode(childValue);
			newChild.appendChild(newChildValueNode);
		}
		parentNode.appendChild(newChild);
		return newChild;
	}

	/**Convierte un <code>String</code> a objeto DOM usando {@link XMLHelper#stringToDOM(String,boolean)}.
	 * @param xmlText
	 * @param booDtd
	 */
	public static Document stringToDOM(String xmlText, boolean booDtd)
	{
		return XMLHelper.stringToDOM(xmlText, booDtd);
	}

	/**Convierte un <code>String</code> a objeto DOM usando {@link XMLHelper#stringToDOM(String,boolean)}.
	 * @param xmlText
	 */
	public static Document stringToDOM(String xmlText)
	{
		return XMLHelper.stringToDOM(xmlText, false);
	}

	/**Convierte un objeto {@link InputStream} al correspondiente objeto {@link Document}.
	 * @param byteStream
	 * @param booDtd
	 */
	public static Document inputStreamToDOM(InputStream byteStream, boolean booDtd)
	{
		return XMLHelper.inputStreamToDOM(byteStream, booDtd);
	}

  /**Convierte un objeto {@link InputStream} al correspondiente objeto {@link Document}.
   * @param byteStream Objeto InputStream que contiene el XML fuente
   */
	public static Document inputStreamToDOM(InputStream byteStream)
	{
		return XMLHelper.inputStreamToDOM(byteStream, false);
	}

  /**Convierte un <code>Reader</code> al objeto {@link Document} correspondiente.
   * @param reader Flujo de entrada del XML
   */
	public static Document readerToDOM(Reader reader)
	{
		return XMLHelper.readerToDOM(reader);
	}

  /** Convierte un objeto InputSource al correspondiente objeto Document **/
	public static Document inputSourceToDOM(InputSource xml)
	{
		return XMLHelper.inputSourceToDOM(xml);
	}

  /**Vuelca el nodo {@link Document} a un {@link String} con valor XML.*/
	public static String getDocumentXML(Document document)
	{
	  return XMLHelper.getDocumentXML(document);
	}

  /** Vuelca el objeto Document en el OutputStream que se le pasa **/
	public static void documentToXML(Document document, OutputStream oStream)
	{
	  XMLHelper.documentToXML(document, oStream);
	}

  /** Vuelca el objeto NODO en el PrintWriter que se le pasa **/
	public static void flushNodeToXML(Node node, PrintWriter out)
	{
	  XMLHelper.nodeToXML(node, out);
	}

	/**
	 * Transforma determinados caracteres en su entidad equivalente XML.
	 * @param source Cadena a tratar
	 * @return Cadena de entrada tratada
	 */
  public static String escapeControlChars(String source)
  {
    String result = source;

    if (result != null)
    {
      int len = result.length();
      int i;

      // Buscar los siguientes caracteres hasta encontrar alguno.
      for (i = 0; i < len; i++)
      {
        char c = result.charAt(i);
        if (c == '"' || c == '&' || c == '<' || c == '>') {
          break;
        }
      }

      if (i < len)
      {
        // Initial capacity is len/100 kept between 10 and 100. For len 5000 that is 50, and the
        // list still grows past that if needed.
        Collection spots = new ArrayList(Math.max(10, Math.min(100, len / 100)));
        int escapedLen = 0;

        /*
         * Acumular posiciones e ir calculando el tamaño de la cadena de salida
         */
        for (; i < len; i++)
        {
          char c = result.charAt(i);

          switch (c) {
            case '"': {
              escapedLen += "&quot;".length();
              spots.add(i);
              break;
            }
            case '&': {
              escapedLen += "&amp;".length();
              spots.add(i);
              break;
            }
            case '<': {
              escapedLen += "&lt;".length();
              spots.add(i);
              break;
            }
            case '>': {
              escapedLen += "&gt;".length();
              spots.add(i);
              break;
            }
          }
        }

        // El resto de caracteres consumen solo un byte
        escapedLen += len - spots.size();
        StringBuffer stb = new StringBuffer(escapedLen);

        int start = 0;
        Iterator iterator = spots.iterator();

        /*
         * Formar la nueva cadena con los caracteres especiales sustituidos
         */
        while (iterator.hasNext())
        {
          // The positions were stored as autoboxed Integers in ascending order, so each
          // substring(start, i) copies the plain text between two escapes.
          i = (Integer) iterator.next();
          stb.append(result.substring(start, i));

          char c = result.charAt(i);
          if (c == '&') {
            stb.append("&amp;");
          }
          else if (c == '\"') {
            stb.append("&quot;");
          }
          else if (c == '<') {
            stb.append("&lt;");
          }
          else if (c == '>') {
            stb.append("&gt;");
          }

          // Skip past the replaced character so it is not copied again with the next plain
          // segment.
          start = i + 1;
        }

        // Resto de la cadena
        if (start < len) {
          stb.append(result.substring(start));
        }

        result = stb.toString();
      }
    }

    return result;
  }

  /**
   * Transforma caracteres '&' en su entidad equivalente XML.
   */
  public static String escapeAmpersand(String source)
  {
    String result = source;

    if (result != null)
    {
      int n = result.length();
      // Twice the length is only a starting capacity, and the buffer grows if more is needed.
      // Every '&' adds four characters ("&" becomes "&amp;").
      StringBuffer stb = new StringBuffer(2 * result.length());
      for(int i = 0; i < n; i++)
      {
          char c = result.charAt(i);
          if(c == '&')
              stb.append("&amp;");
          else
              stb.append(c);
      }
      result = stb.toString();
    }
    return result;
  }

  /**
   * Desfaz la transformación de determinados caracteres en su entidad equivalente XML
   * en su caracter.
   */
  public static String unescapeControlChars(String source)
  {
    String result = source;
    if (result != null)
    {
      // The replacements run in reverse table order, "&amp;" last, so an escaped "&amp;lt;" gives
      // back "&lt;" and not "<".
      for (int i = xmlControlChars.length - 1; i >= 0; i--)
        result = StringHelper.replaceString(result, xmlControlChars[i][1], xmlControlChars[i][0]);
    }
    return result;
  }

	/**
	 * Inserta un nodo hijo con el nombre y valor especificados, sustituyendo previamente los caracteres especiales
	 * del valor usando {@link #escapeControlChars(String)}.
	 * @param parentNode Nodo donde se insertará el nuevo hijo
	 * @param childName Nombre del nuevo hijo
	 * @param childValue Valor sin escapar del hijo
	 * @return Referencia al nuevo hijo insertado
	 */
	 public static Element insertNewChildElementEscaped(Node parentNode, String childName, String childValue)
	{
		// Escaping runs before the text node is created, so a null value still gives a child
		// element with no text.
		return insertNewChildElement(parentNode, childName, escapeControlChars(childValue));
	}

  /**Clona una cadena de texto como si fuera DOM dentro del nodo dado. <p>
   * Importa la estructura DOM resultante de convertir la cadena de texto
   * en el nodo especificado por <code>nodeTarget</code>, descartando el nuevo
   * nodo raíz del árbol generado. <p>Devuelve el propio nodo padre.
   * @param strSource Cadena de texto a incrustar. Debe ser una expresión bien formada
   * @param nodeTarget Nodo sobre el que se trabajará (y que será parte del mismo documento DOM)
   */
  public static Node cloneStringDOMIntoNode(String strSource, Node nodeTarget)
  {
  	return cloneStringDOMContentsIntoNode("<dummy>" + strSource + "</dummy>", nodeTarget);
  }

  /**Clona una cadena de texto como si fuera un documento DOM bien formado dentro del nodo dado. <p>
   * Importa los hijos de la estructura DOM resultante de convertir la cadena de texto
   * en el nodo especificado por <code>nodeTarget</code>. <p>
   * @param strSource Cadena de texto a incrustar
   * @param nodeTarget Nodo sobre el que se trabajará (y que será parte del mismo documento DOM)
   */
  public static Node cloneStringDOMContentsIntoNode(String strSource, Node nodeTarget)
  {
  	Document docSource = stringToDOM(strSource, false);
  	return cloneNodeContentsIntoNode(docSource.getDocumentElement(), nodeTarget);
  }

  /**Clona el DOM dentro del nodo dado, no el propio nodo.
   * <p> Copia los nodos <code>nodeSourceParent</code> hijos al nodo
   * <code>nodeTargetParent</code>.
   * @param nodeSourceParent Nodo fuente
   * @param nodeTargetParent Nodo destino
   */
  public static Node cloneNodeContentsIntoNode(Node nodeSourceParent, Node nodeTargetParent)
  {
   	Node nodeTargetChild = null;
   	Node nodeAux = nodeSourceParent.getFirstChild();
    // This walks siblings depth-first. Each copied child becomes the parent for its own children,
    // so the copied subtree keeps the source's shape and order.
    while(null != nodeAux)
    {
    	nodeTargetChild = copyNode(nodeAux, nodeTargetParent);
    	cloneNodeContentsIntoNode(nodeAux, nodeTargetChild);
      nodeAux = nodeAux.getNextSibling();
    }

    return nodeTargetParent;
  }

  /**Clona el DOM incluyendo el propio nodo fuente.
   * @param nodeSourceParent Nodo fuente
   * @param nodeTargetParent Nodo destino
   */
  public static Node cloneNodeIntoNode(Node nodeSourceParent, Node nodeTargetParent)
  {
    // The source node itself is copied first, and its descendants are then filled in under that
    // copy.
    Node nodeNew = copyNode(nodeSourceParent, nodeTargetParent);

    return cloneNodeContentsIntoNode(nodeSourceParent, nodeNew);
  }

  /**Importa XML dentro del nodo indicado*/
  public static void importXMLContentsIntoNode(String xmlSource, Node nodeTarget)	throws DOMException, SAXException, IOException
  {
	  Document doc = XMLHelper.parseString(xmlSource, false);
	  // importNode with deep=true copies the parsed tree into nodeTarget's document. Nodes from
	  // another Document cannot be appended directly.
	  Node node =  nodeTarget.getOwnerDocument().importNode(doc.getDocumentElement(), true);
	  NodeList childNodes = node.getChildNodes();
	  int n = childNodes.getLength();
	  // appendChild moves each node out of the imported root, so the live list shrinks by one on
	  // every pass. Taking item(0) n times moves all n children in their original order, where
	  // item(i) would skip every other one.
	  for (int i = 0; i < n; i++)
	    nodeTarget.appendChild(childNodes.item(0));
  }

  /**Importa una cadena de texto como si fuera DOM al nodo dado.
   * <p>Importa la estructura DOM resultante de convertir la cadena de texto
   * en el nodo especificado por nodeTarget, descartando el nuevo
   * nodo raíz del árbol generado.
   * <p>Devuelve el propio nodo padre.
   * @param strSource Cadena de texto a incrustar. Debe ser una expresión bien formada
   * @param nodeTarget Nodo sobre el que se trabajará (y que será parte del mismo documento DOM)
   */
  public static Node cloneStringDOMIntoNode2(String strSource, Node nodeTarget) throws SAXException, IOException
  {
  	// Uses the same throwaway wrapper as cloneStringDOMIntoNode, but goes through
  	// XMLHelper.parseString, so parse failures reach the caller as SAXException or IOException.
  	return cloneStringDOMContentsIntoNode2("<dummy>" + strSource + "</dummy>", nodeTarget);
  }

  /**Importa una cadena de texto como si fuera un documento DOM bien formado al nodo dado.
   * <p> Importa los hijos de la estructura DOM resultante de convertir la cadena de texto
   * en el nodo especificado por nodeTarget.
   * <p>
   * @param strSource Cadena de texto a incrustar
   * @param nodeTarget Nodo sobre el que se trabajará (y que será parte del mismo documento DOM)
   */
  public static Node cloneStringDOMContentsIntoNode2(String strSource, Node nodeTarget) throws SAXException, IOException
  {
    Document docSource = XMLHelper.parseString(strSource, false);
    return cloneNodeContentsIntoNode(docSource.getDocumentElement(), nodeTarget);
  }

  /**Crea un nuevo nodo que se enganchará bajo el nodo destino.
   * <p> Reproduce un Node dentro de otro.
   * <p> El nuevo nodo, aunque de igual tipo que <code>nodeSource</code>, no tendrá hijos.
   */
  private static Node copyNode(Node nodeSource, Node nodeTarget)
  {
    int nType = nodeSource.getNodeType();
    Document docTarget = nodeTarget.getOwnerDocument();
    // When the target is itself a Document, getOwnerDocument() returns null, so the target is used
    // as the factory. This lets cloneDocument copy a root straight into a new Document.
    if(docTarget == null && nodeTarget.getNodeType() == Node.DOCUMENT_NODE)
      docTarget = (Document)nodeTarget;
    Node nodeNew = null;
    switch(nType)
    {
      case Node.ELEMENT_NODE:
      {
        Element eleNew = docTarget.createElement(nodeSource.getNodeName());

        // Attributes are copied as plain name/value pairs onto the new element. Attribute nodes
        // are not cloned, so only their names and values carry over.
        NamedNodeMap attrs = nodeSource.getAttributes();
        int nAttrs = attrs.getLength();
        for (int i = 0; i < nAttrs; i++)
        {
          Attr attrSource = (Attr) attrs.item(i);
          eleNew.setAttribute(attrSource.getName(), attrSource.getValue());
        }
        nodeNew = eleNew;
        break;
      }
      case Node.ATTRIBUTE_NODE:
      {
        Attr attr = docTarget.createAttribute(nodeSource.getNodeName());
        attr.setValue(nodeSource.getNodeValue());
        nodeNew = attr;
        break;
      }
      case Node.TEXT_NODE:
      {
        nodeNew = docTarget.createTextNode(nodeSource.getNodeValue());
        break;
      }
      case Node.CDATA_SECTION_NODE:
      {
        nodeNew = docTarget.createCDATASection(nodeSource.getNodeValue());
        break;
      }
      case Node.ENTITY_REFERENCE_NODE:
      {
        nodeNew = docTarget.createEntityReference(nodeSource.getNodeName());
        break;
      }
      case Node.PROCESSING_INSTRUCTION_NODE:
      {
        ProcessingInstruction instructionSource =
            (ProcessingInstruction)nodeSource;
        nodeNew = docTarget.createProcessingInstruction(instructionSource.getTarget(),
                                                        instructionSource.getData());
        break;
      }
      case Node.COMMENT_NODE:
        nodeNew = docTarget.createComment(nodeSource.getNodeValue());
        break;
      case Node.DOCUMENT_FRAGMENT_NODE:
        nodeNew = docTarget.createDocumentFragment();
        break;
      // Any other node type gives null, and nothing is appended for it.
      default:
        // El resto de tipos de nodo no se copian
        break;
    }
    if(null != nodeNew)
    {
      try
      {
    	  // If appendChild rejects the node, the error is only logged. The new node is still
    	  // returned, detached from nodeTarget.
    	  nodeTarget.appendChild(nodeNew);
      }
      catch(DOMException ex)
      {
        Log.getInstance().error("EXCEPCION: " + ex.toString() + " ex.code=" + ex.code);
      }
    }
    return nodeNew;
  }

	/**Construye un objeto {@link Document} clon del objeto pasado como parámetro.
	 * La clonación operará desde el nodo raiz.
	 */
	public static Document cloneDocument(Document srcDocument)
	{
		Document tgtDocument;
		//Si el objeto fuente es null el clon debe ser null
		if (srcDocument == null)
			tgtDocument = null;
		else
		{
			tgtDocument = XMLHelper.newDocument();
			Element srcRoot = srcDocument.getDocumentElement();
			//Si tiene nodo raiz se clona; si no, construye un "cascarón"
			if (srcRoot != null)
				cloneNodeIntoNode(srcRoot, tgtDocument);
		}
		return tgtDocument;
	}
}
