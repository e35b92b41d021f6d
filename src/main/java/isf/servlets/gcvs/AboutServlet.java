package isf.servlets.gcvs;

import isf.servlets.BaseServlet;
import isf.servlets.Coder;
import isf.servlets.HTTPStringHelper;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * AboutServlet.java
 *
 * The servlet returns copyright and product version information as XML.
 * The information for the request, including the entity's content
 * is coded depending on servlet container implementation.
 */

public class AboutServlet extends HttpServlet
//-----------------------------------------
{
	/**
	 * Method doGet
	 * The HTTP Get method returns the same information
	 * that its doPost method.
	 *
	 * @param		request	an HttpServletRequest object
	 *							that contains the request the client has made
	 *							of the servlet.
     * @param		response an HttpServletResponse object
	 *							that contains the response the servlet sends
	 *							to the client.
	 * @throws ServletException	if detects a problem to handle the request
	 * @throws IOException		if an input or output error occurs when the
	 *							servlet handles the Get request.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		try
		{
			// Gets the informated query with servlet invocation.
			//	if a contentEncoding value exists, the information
			//	it is coded
			String queryStr = null;
			// A non-empty content encoding means the request body is coded and must be decoded
			// first.
			String contentEncoding =
				BaseServlet.HTTPRequestHelper.getContentEncoding(request);
			if(contentEncoding != null && contentEncoding.length() > 0)
			{
				// decodes the content
				queryStr =
					BaseServlet.HTTPRequestHelper.decode(contentEncoding.trim(), request);
			}
			// else, get the request with no encoded
			else
				queryStr = request.getQueryString();
			// The query string is null when the request has none, so conversion is skipped then.
			if(queryStr != null)
			{
				queryStr = HTTPStringHelper.convertString(queryStr);
			}

			// Gets the information about the product and  versions
			String retorno = getAllInfo();

			// The content type is set before encode writes the body, since it cannot change once
			// output is committed.
			response.setContentType(CONTENT_TYPE_XML);

			BaseServlet.HTTPResultHelper.encode(request, response, retorno);

		}
		catch(IOException ex)
		{
			// Logged and rethrown unchanged so the container still sees the original IOException.
			System.err.println("AboutServlet.doGet: "+ex);
			throw ex;
		}
		catch(Coder.UnableToDecodeException ex)
		{
			System.err.println("AboutServlet.doGet: "+ex);
			// Coder failures are not IOExceptions, so they are wrapped to fit the servlet
			// signature.
			throw new ServletException(ex.getMessage());
		}
		catch(Coder.UnableToCodeException ex)
		{
			System.err.println("AboutServlet.doGet: "+ex);
			throw new ServletException(ex.getMessage());
		}
	}

	/**
	 * Method doPost
	 * The HTTP Post method returns information
	 * about DMS version and product.
	 *
	 * @param		request	an HttpServletRequest object
	 *							that contains the request the client has made
	 *							of the servlet.
     * @param		response an HttpServletResponse object
	 *							that contains the response the servlet sends
	 *							to the client.
	 * @throws ServletException	if detects a problem to handle the request
	 * @throws IOException		if an input or output error occurs when the
	 *							servlet handles the Post request.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
	{
		try
		{
			// Gets the input stream with the request data and
			//	decodes it if it is necessary.
			String contentEncoding =
								BaseServlet.HTTPRequestHelper.getContentEncoding(request);
			// The request data is read or decoded, but the reply never depends on it.
			InputStream inputData;
			if(contentEncoding != null && contentEncoding.length() > 0)
			{
				String inputDataStr =
					BaseServlet.HTTPRequestHelper.decode(contentEncoding.trim(), request);

				// getBytes uses the platform default charset, so non-ASCII text may not
				// round-trip.
				inputData =  new ByteArrayInputStream(inputDataStr.getBytes());
			}
			else
				inputData = request.getInputStream();

			// Gets the information about DMS version and products
			String retorno = getAllInfo();

			// The result is the same XML as for GET, whatever the request carried.
			response.setContentType(CONTENT_TYPE_XML);

			BaseServlet.HTTPResultHelper.encode(request, response, retorno);
		}
		catch(IOException ex)
		{
			System.err.println("AboutServlet.doPost: "+ex);
			throw ex;
		}
		catch(Coder.UnableToDecodeException ex)
		{
			System.err.println("AboutServlet.doPost: "+ex);
			throw new ServletException(ex.getMessage());
		}
		catch(Coder.UnableToCodeException ex)
		{
			System.err.println("AboutServlet.doPost: "+ex);
			throw new ServletException(ex.getMessage());
		}
	}

	// Method for getting DMS Products version information
	private synchronized String getAllInfo() throws IOException
	{
		//---- Creates the DOM tree for result information
		// Gets DOM
		Document doc =
			DOMHelper.stringToDOM(XMLHelper.getHeader() +
									"<"+
									"content" +
									" "+
									"iderror" +
									"=\"0\"/>",	// standard value ID
									false);

		// Inserts copyright notice
		addCopyrightInfo(doc.getDocumentElement());

		// Inserts DMS version and products information
		addVersionInfo(doc.getDocumentElement());

		// Converts to XML String
		return DOMHelper.getDocumentXML(doc);
	}

	// Method for adding copyright information to the XML document
	private void addCopyrightInfo(Node rootNode)
	{
		DOMHelper.insertNewChildElement(rootNode,
										COPYRIGHT_TAG,
										COPYRIGHT_NOTICE);
	}

	// Method for adding to the XML document the information about
	//	DMS version and products.
	private void addVersionInfo(Node rootNode) throws IOException
	{
		// Gets all information about versions and
		//	products included in this installation
		VersionManager vM = VersionManager.getInstance();
		// Refreshed on every call so newly installed products show up without a restart.
		vM.refreshVersionsInfo();
		Enumeration allVersions = vM.getVersionsInfo();
		// creates node for products
		Element productsNode =
			DOMHelper.insertNewChildElement(rootNode, PRODUCTS_TAG, null);
		// inserts product information
		while(allVersions.hasMoreElements())
		{
			// The enumeration is untyped; anything other than VersionInfo fails here with
			// ClassCastException.
			VersionManager.VersionInfo v =
				(VersionManager.VersionInfo)allVersions.nextElement();
			Element node =
				DOMHelper.insertNewChildElement(productsNode,
												PRODUCT_TAG,
												null);
			// Each product carries name, release date, current and next version as attributes.
			DOMHelper.insertNewAttribute(node,
										 NAME_ATT,
										 v.getProduct());
			DOMHelper.insertNewAttribute(node,
										 DATE_ATT,
										 v.getReleaseDate());
			DOMHelper.insertNewAttribute(node,
										 CURR_VERSION_ATT,
										 v.getCurrentVersion());
			DOMHelper.insertNewAttribute(node,
										 NEXT_VERSION_ATT,
										 v.getNextVersion());
		}
	}

	// XML CONTENT TYPE FOR RESPONSE
	private final String CONTENT_TYPE_XML = "text/xml";

	// XML TAGs
	public static final String COPYRIGHT_TAG = "copyright";
	public static final String COPYRIGHT_NOTICE = "(C) Example Vendor";
	public static final String PRODUCTS_TAG =	"products";
	public static final String PRODUCT_TAG =	"product";
	// XML ATTRIBUTES
	public static final String NAME_ATT = "name";
	public static final String DATE_ATT = "releaseDate";
	public static final String CURR_VERSION_ATT = "currentVersion";
	public static final String NEXT_VERSION_ATT = "nextVersion";
}
