package isf.xml;

import isf.servlets.InternationalizationManager;
import isf.servlets.Session;
import isf.util.ImplementationClassNotAccessibleException;
import isf.util.ImplementationClassNotFoundException;
import isf.util.ImplementationClassNotInstantiableException;
import isf.util.LimitedStringWriter;
import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;
import isf.util.ReachedUpperSizeThresholdException;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>A set of XML helper methods.</p>
 */
public class XMLHelper {

	public static final String DEFAULT_ENCODING = InternationalizationManager.getInstance().getCharacterEncoding();

	public static final String DEFAULT_VERSION = InternationalizationManager.getInstance().getVersion();

	/**
	 * The header is built once at class load from the internationalization settings, so later
	 * changes to encoding or version are not reflected.
	 */
	private static final String DEFAULT_HEADER = "<?xml version=\"" + XMLHelper.DEFAULT_VERSION + "\" encoding=\"" + XMLHelper.DEFAULT_ENCODING + "\"?>";

	// SERIALIZER IMPLEMENTATION

	/**
	 * The object that serializes DOMs into XML Strings.
	 */
	private static IDOMSerializer serializer;

	/**
	 * The static initializer.
	 */
	static {
		// The serializer class name comes from the "serialization_class" property in this class's
		// typical properties file, or this default when the key or the file is missing.
		String strImplementationClassDefault = "isf.xml.DOMSerializerClassic";
		String strImplementationClass = null;
		try {
			try {
				// Try to load the properties to get the implementation object class name.
				URL urlProperties = PropertiesHelper.getTypicalPropertiesURL(XMLHelper.class);
				Properties properties = PropertiesLoader.getInstance().getProperties(urlProperties);
				strImplementationClass = properties.getProperty("serialization_class", strImplementationClassDefault);
			}
			catch (ResourceFileNotFound ex) {
				// Use default values.
				strImplementationClass = strImplementationClassDefault;
				System.err.println("No resources file found for class " + XMLHelper.class.getName() + ". Using serialization class " + strImplementationClassDefault + " by default.");
			}
			// This second lookup repeats the first, and the instance assigned here is the one in
			// effect once class initialization finishes.
			serializer = (IDOMSerializer) Class.forName(strImplementationClass).newInstance();

		}

		catch (ClassNotFoundException ex) {
			// These are unchecked, so they abort class initialization. Any later use of XMLHelper
			// in the same class loader then fails with NoClassDefFoundError.
			throw new ImplementationClassNotFoundException(strImplementationClass, ex);
		}
		catch (InstantiationException ex) {
			throw new ImplementationClassNotInstantiableException(strImplementationClass, ex);
		}
		catch (IllegalAccessException ex) {
			throw new ImplementationClassNotAccessibleException(strImplementationClass, ex);
		}

		String defaultClassName = "isf.xml.DOMSerializerClassic";
		String serializerClassName = null;
		try{
			try{
				// Try to load the properties to get the implementation object class name.
				URL urlProperties = PropertiesHelper.getTypicalPropertiesURL(XMLHelper.class);
				Properties properties = PropertiesLoader.getInstance().getProperties(urlProperties);
				serializerClassName = properties.getProperty("serialization_class", defaultClassName);
			}
			catch (ResourceFileNotFound ex){
				// Use default values.
				serializerClassName = defaultClassName;
				System.err.println("No resources file found for class " + XMLHelper.class.getName() + ". Using serialization class " + defaultClassName + " by default.");
			}

			// The class needs a public no-argument constructor and must implement IDOMSerializer.
			// Otherwise the cast throws ClassCastException, which none of the catch blocks handle.
			serializer = (IDOMSerializer)Class.forName(serializerClassName).newInstance();

		}catch (ClassNotFoundException ex){
			System.err.println("Unable to find implementation class "+serializerClassName+": "+ex.toString());
			throw new RuntimeException("Unable to find implementation class "+serializerClassName+": "+ex.toString());
		}catch (InstantiationException ex){
			System.err.println("Unable to instantiate implementation class "+serializerClassName+": "+ex.toString());
			throw new RuntimeException("Unable to instantiate implementation class "+serializerClassName+": "+ex.toString());
		}catch (IllegalAccessException ex){
			System.err.println("Unable to access default constructor in class "+serializerClassName+": "+ex.toString());
			throw new RuntimeException("Unable to access default constructor in class "+serializerClassName+": "+ex.toString());
		}
	}

	// CONSTANTS

	public static final String CONTENT_TAG = "content";

	// PUBLIC METHODS


	/**
	 * Parses an XML string to a DOM document.
	 *
	 * @param strXML string with XML to be parsed
	 * @param booDtd if 'true', validates against DTD declared in the xml text
	 * @return <code>Document</code> or <code>null</code> if the XML can not be parsed
	 */
	public static final Document stringToDOM(String strXML, boolean booDtd) {
		return parse(strXML, booDtd);
	}


	/**
	 * Parses an XML string to a DOM document.
	 * Does not validate against DTD.
	 *
	 * @param strXML string with XML to be parsed
	 * @return <code>Document</code> or <code>null</code> if the XML can not be parsed
	 */
	public static final Document stringToDOM(String strXML) {
		return parse(strXML, false);
	}


	/**
	 * Parses an XML string to a DOM document.
	 * Uses a byte stream as the input source of the XML.
	 *
	 * @param byteStream the byte stream string with XML to be parsed
	 * @param booDtd if 'true', validates against DTD declared in the xml text
	 * @return <code>Document</code> or <code>null</code> if the XML can not be read or parsed
	 */
	public static  Document inputStreamToDOM(InputStream byteStream, boolean booDtd) {
		Document doc = null;
		try {
			// If reading fails, the error goes to Log and the method returns null. If parsing
			// fails, the error goes to standard error and the method also returns null.
			String strXML = readInputStreamFully(byteStream);
			doc = parse(strXML, booDtd);
		} catch (IOException ex) {
			handleException(ex);
		}
		return doc;
	}

	/**
	 * Same as the two-argument form with DTD validation off.
	 */
	public static  Document inputStreamToDOM(InputStream byteStream) {
		Document doc = null;
		try {
			String strXML = readInputStreamFully(byteStream);
			doc = parse(strXML, false);
		} catch (IOException ex) {
			handleException(ex);
		}
		return doc;
	}

	/**
	 * The whole reader is read into a string before parsing, without DTD validation. A read
	 * failure is logged and returns null.
	 */
	public static  Document readerToDOM(Reader reader) {
		Document doc = null;
		try {
			String strXML = readReaderFully(reader);
			doc = parse(strXML, false);
		} catch (IOException ex) {
			handleException(ex);
		}
		return doc;
	}


	/**
	 * Parses an XML stream to a DOM document.
	 * Does not validate against DTD.
	 *
	 * @param dataStream stream with XML to be parsed
	 * @return <code>Document</code> or <code>null</code> if the XML can not be parsed
	 */
	public static Document streamToDOM(InputStream dataStream) {
		// A null stream gives null without logging. Otherwise the parser reads the stream directly
		// and detects the encoding itself.
		return (dataStream == null) ?
			null :
			inputSourceToDOM(new InputSource(dataStream));
	}

	/**
	 * Parses the XML from the given reader and returns parsed DOM.
	 * @param reader
	 * @return
	 */
	public static Document streamToDOM(Reader reader){
		return (reader == null) ?
		null :
		inputSourceToDOM(new InputSource(reader));
	}


	/**
	 * Converts input source to DOM document.
	 * @param xml the input source to parse
	 * @return
	 */
	public static Document inputSourceToDOM(InputSource xml) {
		Document returnDoc = null;
		try {
			// Parsing here never uses DTD validation.
			returnDoc = parseInputSource(xml, false);
		}
		catch (Exception ex) {
			// Errors are printed to standard error rather than Log, and the method returns null.
			System.err.println("XMLHelper.inputSourceToDOM: EXCEPTION " + ex.getClass().getName() + "(" + ex.getMessage() + "): (unknown xml string)");
			ex.printStackTrace(System.err);
		}
		return returnDoc;
	}

	/**
	 * Gets a <code>Document</code> as an XML String.
	 *
	 * @param document <code>Document</code> to get the XML from
	 */
	public static final String getDocumentXML(Document document) {
		// Output depends on the serializer chosen in the static initializer.
		return serializer.serializeDocument(document);
	}


	public static final String getDocumentXMLClassic(Document document) {
		// 2048 is only the starting capacity, and the writer grows as needed. A null document
		// gives "".
		StringWriter writer = new StringWriter(2048);
		documentToWriter(document, new PrintWriter(writer));
		return writer.toString();
	}

	public static final String documentToLimitedString(Document document, long xmlSizeLowerThreshold, long xmlSizeUpperThreshold, Session session) throws ReachedUpperSizeThresholdException {
		// This can throw ReachedUpperSizeThresholdException when the serialized size exceeds the
		// upper threshold.
		return serializer.serializeDocumentLimited(document, xmlSizeLowerThreshold, xmlSizeUpperThreshold, session);
	}


	public static final String getDocumentXMLClassicLimited(Document document, long xmlSizeLowerThreshold, long xmlSizeUpperThreshold, Session session) {
		// The limits are enforced by LimitedStringWriter as text is written, and the method
		// declares no checked exception.
		StringWriter writer = new LimitedStringWriter(2048, xmlSizeLowerThreshold, xmlSizeUpperThreshold, session);
		documentToWriter(document, new PrintWriter(writer));
		return writer.toString();
	}


	/**
	 * A null document writes nothing. An unsupported DEFAULT_ENCODING is logged, and nothing is
	 * written.
	 */
	public static void documentToXML(Document document, OutputStream oStream) {
		if (document != null) {
			try {
				// The writer is not closed, so the caller's stream stays open. nodeToXML flushes
				// the output through.
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(oStream, DEFAULT_ENCODING));
				XMLHelper.nodeToXML(document, writer);
			} catch (UnsupportedEncodingException ex) {
				handleException(ex);
			}
		}
	}


	public static final void documentToWriter(Document document, PrintWriter writer) {
		if (document != null) {
			  XMLHelper.nodeToXML(document, writer);
		}
	}


	/**
	 * Gets a <code>Document</code> as an XML String and escapes control chars.
	 *
	 * @param document <code>Document</code> to get the XML from
	 */
	public static String getDocumentXMLEsc(Document document) {
		StringWriter writer = new StringWriter(2048);
		documentToWriterEsc(document, new PrintWriter(writer));
		return writer.toString();
	}


	public static void documentToXMLEsc(Document document, OutputStream oStream) {
		if (document != null) {
			try {
				PrintWriter writer = new PrintWriter(new OutputStreamWriter(oStream, DEFAULT_ENCODING));
				XMLHelper.nodeToXMLEsc(document, writer);
			} catch (UnsupportedEncodingException ex) {
				handleException(ex);
			}
		}
	}


	public static final void documentToWriterEsc(Document document, PrintWriter writer) {
		if (document != null) {
			  XMLHelper.nodeToXMLEsc(document, writer);
		}
	}


	/**
	 * Writes a node and its subtree as XML text to the given writer.
	 *
	 * @param node
	 * @param out
	 */
	public static void nodeToXML(Node node, PrintWriter out) {

		int type = node.getNodeType();
		StringBuffer stbTmp = new StringBuffer(1024);
		switch (type) {

			// document root node
			case Node.DOCUMENT_NODE: {
				// Only the header and the document element are written. A doctype and any comments
				// or processing instructions outside the root element are not output.
				out.print(XMLHelper.getHeader());
				XMLHelper.nodeToXML(((Document) node).getDocumentElement(), out);

				break;
			}

			// element node
			case Node.ELEMENT_NODE: {
				stbTmp.append("<");
				stbTmp.append(node.getNodeName());

				NamedNodeMap attrs = node.getAttributes();

				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);

					stbTmp.append(" ");
					stbTmp.append(attr.getNodeName());
					stbTmp.append("=\"");
					// Attribute values pass through DOMHelper.escapeControlChars, but attribute
					// and element names are written as they are.
					stbTmp.append(DOMHelper.escapeControlChars(attr.getNodeValue()));
					stbTmp.append("\"");
				}

				NodeList children = node.getChildNodes();

				stbTmp.append(">");
				out.print(stbTmp.toString());

				int len = children.getLength();

				for (int i = 0; i < len; i++) {
					XMLHelper.nodeToXML(children.item(i), out);
				}

				// Every element gets an explicit end tag, even when it has no children, e.g.
				// "<a></a>".
				out.print("</" + node.getNodeName() + ">");
				break;
			}

			// CDATA section node
			case Node.CDATA_SECTION_NODE: {
				stbTmp.append("<![CDATA[");
				// CDATA content is written without any escaping.
				stbTmp.append(node.getNodeValue());
				stbTmp.append("]]>");
				out.print(stbTmp.toString());
				break;
			}

			// text node
			case Node.TEXT_NODE: {
				out.print(DOMHelper.escapeControlChars(node.getNodeValue()));
				break;
			}

			// processing instruction node
			case Node.PROCESSING_INSTRUCTION_NODE: {
				stbTmp.append("<?");
				stbTmp.append(node.getNodeName());
				stbTmp.append(" ");
				stbTmp.append(DOMHelper.escapeControlChars(node.getNodeValue()));
				stbTmp.append("?>");
				out.print(stbTmp.toString());
				break;
			}

			// comment node
			case Node.COMMENT_NODE: {
				stbTmp.append("<!--");
				stbTmp.append(DOMHelper.escapeControlChars(node.getNodeValue()));
				stbTmp.append("-->");
				out.print(stbTmp.toString());
				break;
			}

			// entity reference node
			case Node.ENTITY_REFERENCE_NODE: {
				stbTmp.append("&");
				stbTmp.append(node.getNodeName());
				stbTmp.append(";");
				out.print(stbTmp.toString());
				break;
			}

			// Other node types, such as attributes, doctypes, entities and fragments, produce no
			// output.
			default: {
				break;
			}
		} // switch(type):

		// The writer is flushed after every node, including each recursive call, so output reaches
		// the underlying stream as it is produced.
		out.flush();
	}


	/**
	 * Writes exactly the same text as nodeToXML, case for case.
	 */
	public static void nodeToXMLEsc(Node node, PrintWriter out) {

		int type = node.getNodeType();
		StringBuffer stbTmp = new StringBuffer(1024);
		switch (type) {

			// document root node
			case Node.DOCUMENT_NODE: {
				out.print(XMLHelper.getHeader());

				XMLHelper.nodeToXMLEsc(((Document) node).getDocumentElement(), out);

				break;
			}

			// element node
			case Node.ELEMENT_NODE: {
				stbTmp.append("<");
				stbTmp.append(node.getNodeName());


				NamedNodeMap attrs = node.getAttributes();

				for (int i = 0; i < attrs.getLength(); i++) {
					Node attr = attrs.item(i);

					stbTmp.append(" ");
					stbTmp.append(attr.getNodeName());
					stbTmp.append("=\"");
					stbTmp.append(DOMHelper.escapeControlChars(attr.getNodeValue()));
					stbTmp.append("\"");
				}

				NodeList children = node.getChildNodes();

				stbTmp.append(">");
				out.print(stbTmp.toString());

				int len = children.getLength();

				for (int i = 0; i < len; i++) {
					XMLHelper.nodeToXMLEsc(children.item(i), out);
				}

				out.print("</" + node.getNodeName() + ">");
				break;
			}

			// CDATA section node
			case Node.CDATA_SECTION_NODE: {
				stbTmp.append("<![CDATA[");
				stbTmp.append(node.getNodeValue());
				stbTmp.append("]]>");
				out.print(stbTmp.toString());
				break;
			}

			// text node
			case Node.TEXT_NODE: {
				out.print(DOMHelper.escapeControlChars(node.getNodeValue()));
				break;
			}

			// processing instruction node
			case Node.PROCESSING_INSTRUCTION_NODE: {
				stbTmp.append("<?");
				stbTmp.append(node.getNodeName());
				stbTmp.append(" ");
				stbTmp.append(DOMHelper.escapeControlChars(node.getNodeValue()));
				stbTmp.append("?>");
				out.print(stbTmp.toString());
				break;
			}

			// comment node
			case Node.COMMENT_NODE: {
				stbTmp.append("<!--");
				stbTmp.append(DOMHelper.escapeControlChars(node.getNodeValue()));
				stbTmp.append("-->");
				out.print(stbTmp.toString());
				break;
			}

			// entity reference node
			case Node.ENTITY_REFERENCE_NODE: {
				stbTmp.append("&");
				stbTmp.append(node.getNodeName());
				stbTmp.append(";");
				out.print(stbTmp.toString());
				break;
			}

			default: {
				break;
			}
		} // switch(type):
		out.flush();
	}


	public static final String getHeader() {
		return DEFAULT_HEADER;
	}


	/**
	 * Handles an exception.
	 * Writes the exception to the log.
	 *
	 * @param ex the Exception to be handled
	 */
	private static final void handleException(Exception ex) {
		// Only the class name and message are logged; the stack trace is not recorded.
		Log.getInstance().error(ex.getClass().getName() + ": " + ex.getMessage());
	}


	/**
	 * Parses an XML string to a DOM document.
	 *
	 * @param strXML string with XML to be parsed
	 * @param booDtd if 'true', validates against DTD declared in the xml text
	 * @return <code>Document</code> or <code>null</code> if the XML can not be parsed
	 */
	private static Document parse(String strXML, boolean booDtd) {
		Document doc = null;
		try {
			doc = parseString(strXML, booDtd);
		} catch (Exception ex) {
			// The full XML text is printed along with the error, which can be large.
			System.err.println("XMLHelper.parse: EXCEPTION " + ex.getClass().getName() + "(" + ex.getMessage() + "): strXML=" + strXML);
			ex.printStackTrace(System.err);
		}
		return doc;
	}



	/**
	 * Parses the given input source to DOM.
	 */
	private static Document parseInputSource (InputSource inputSource, boolean booDTDValidation) throws SAXException, IOException
	{
		Document doc = null;
		DocumentBuilder parser = null;
		DOMParserPool pool = DOMParserPool.getInstance();
		try {
			// The class name is passed as the pool key, so all parsing here shares one pool entry
			// per validation flag.
			parser = pool.getDOMParser(XMLHelper.class.getName(), booDTDValidation);
			// When the pool hands out no parser, the result is null and no exception is raised.
			if (parser != null) {
				doc = parser.parse(inputSource);
			}
		} finally {
			// This runs even when parsing throws, so the borrowed parser always goes back to the
			// pool. It receives null when no parser was obtained.
			pool.freeDOMParser(parser);
		}
		return doc;
	}

	/**
	 * Parses an XML string to a DOM document.
	 *
	 * @param s the <code>String</code>
	 * @param booDtd if 'true', validates against DTD declared in the xml text
	 */
	public static Document parseString(String s, boolean booDtd) throws SAXException, IOException {
		// A null string makes StringReader throw NullPointerException. Callers going through parse
		// get null back instead.
		return parseInputSource(new InputSource(new StringReader(s)), booDtd);
	}


	private static String readReaderFully(Reader reader) throws IOException {
		char[] buffer = new char[2048];
		List list = new ArrayList(1000);
		int n = 0;
		int nLength = 0;
		do {
			n = reader.read(buffer);
			// Reading stops at the first call that returns zero or less, that is -1 at end of
			// input. The whole content is held in memory.
			if (n > 0) {
				char [] buffer2 = new char[n];
				// Each chunk is copied to its exact length because the next read overwrites the
				// shared buffer.
				System.arraycopy(buffer, 0, buffer2, 0, n);
				list.add(buffer2);
				nLength += n;
			}
		} while (n > 0);
		// nLength is the exact total of the chunk lengths, so the buffer never grows while
		// appending.
		StringBuffer stb = new StringBuffer(nLength);
		for (int i = 0; i < list.size(); i++) {
			stb.append((char[]) list.get(i));
		}
		return stb.toString();
	}


	private static String readInputStreamFully(InputStream input) throws IOException {
		byte[] buffer = new byte[2048];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int n = 0;
		do {
			n = input.read(buffer);
			if (n > 0) {
				bytes.write(buffer, 0, n);
			}
		} while (n > 0);
		// Decoded once, with the configured character encoding, so that a character split between
		// two reads stays whole and the result does not depend on the platform.
		return bytes.toString(DEFAULT_ENCODING);
	}




	/**
	 * Ensures that the parameter string is valid XML name.
	 * Invalid characters are replaced with underscore.
	 * Names that start with a number get prefix '_' prepended.
	 *
	 * @param name the string to be converted to valid XML name
	 * @return A string that is valid XML name
	 */
	public static String getValidXMLName(String name) {
		String result = name;
		char[] array = result.toCharArray();
		int n = array.length;
		// a) correct first char, must not be digit
		if (n > 0) {
			char c = array[0];
			if (Character.isDigit(c)) {
				// The prefix shifts every character by one, so the digit that was first is now at
				// index 1 and is kept.
				array = ("_" + result).toCharArray();
				n = array.length;
			}
		}

		// b) make correction
		for (int i = 0; i < n; i++) {
			char c = array[i];
			// A digit is allowed only after position 0. For example, "1a-b" first becomes "_1a-b"
			// and then "_1a_b". An empty name returns "", and a null name throws
			// NullPointerException.
			if (!(Character.isLetter(c) || c == '_' || c == '.' || (i > 0 && Character.isDigit(c)))) {
				array[i] = '_';
			}
		}
		result = new String(array);
		return result;
	}


	/**
	 * Creates a new empty <code>Document</code>
	 *
	 * @return new <code>Document</code>
	 */
	public static Document newDocument() {
		Document doc = null;
		DocumentBuilder parser = null;
		DOMParserPool pool = DOMParserPool.getInstance();
		try {
			// A non-validating parser is enough to create an empty document. The result is null if
			// the pool has none to give.
			parser = pool.getDOMParser(XMLHelper.class.getName(), false);
			if (parser != null) {
				doc = parser.newDocument();
			}
		}
		finally {
			pool.freeDOMParser(parser);
		}
		return doc;
	}


	/**
	 * Gets a Node serialized to an XML string.
	 *
	 * @param node the Node to serialise
	 * @return a <code>String</code> with the XML text
	 */
	public static String nodeToXMLString(Node node) {
		StringWriter stringWriter = new StringWriter(8192);
		PrintWriter printWriter = new PrintWriter(stringWriter);
		XMLHelper.nodeToXMLEsc(node, printWriter);
		// Closing flushes the PrintWriter into the StringWriter before the text is read.
		printWriter.close();
		return stringWriter.toString();
	}


}
