/*
 * Turns raw request text, either a stream or a string, into a service-specific Request object.
 * Both getRequest overloads cut text before "<?" and insert the DTD from DTDContainer when no
 * DOCTYPE is present, then parse with XMLHelper. They wrap the result in RequestDOMImp to read the
 * method and session fields, ask the ServiceCatalog for the request class, and call that class's
 * constructor taking a DOM Document by reflection. With no catalog both return null.
 * createNewDocument and newErrorResult build response documents stamped with the session's
 * attributes.
 */
package isf.servlets;

import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DocumentFactoryDOMImpl implements DocumentFactory {

	/**
	 * Resolved with Class.forName so that getConstructor can find the one-argument constructor
	 * each catalog request class must declare.
	 */
	protected final String _documentClassName = "org.w3c.dom.Document";

	protected final String INVALID_INPUT_PARAMETER = "Invalid input parameter. Requests content isn't a well-formed XML document.";

	/**
	 * extractXMLContent cuts the input at the first occurrence of this marker.
	 */
	private static final String XML_LEADING_STRING = "<?"; 

    /**
     * setDocumentType inserts the DTD right after the first occurrence of this marker.
     */
    private static final String XML_ENDING_STRING = "?>";

	/**
	 * Without a catalog, both getRequest overloads return null instead of parsing.
	 */
	public DocumentFactoryDOMImpl() {
		_serviceCatalog = null;
	}

	public DocumentFactoryDOMImpl(ServiceCatalog services) {
		_serviceCatalog = services;
	}


	/**
	 * Returns null when no catalog was supplied. Otherwise it reads at least length characters (or
	 * up to the end of input) in the configured character encoding, cuts everything before "<?"
	 * and after the last '>', and injects the DTD when no DOCTYPE is present.
	 */
	public Request getRequest(InputStream is, int length)
			throws InvalidRequest, ServiceNotFound,
			ServiceParameterImplementationNotAvailable {

		if (null == _serviceCatalog)
			return null;

		Request request = null;
		// Bytes are decoded with the encoding set in InternationalizationManager, so readCount
		// counts decoded characters.
		BufferedReader inputReader = new BufferedReader(new InputStreamReader(is,
				Charset.forName(InternationalizationManager.getInstance().getCharacterEncoding())));
		String parameterString = null;
		StringBuffer sbParameterString = new StringBuffer();

		try {
			char readChar;
			int readCount = 0;
			// read() returns -1 at the end of the stream, and casting it to char gives 65535, so
			// that value marks the end of input.
			final int END_INPUT = 65535;
			// The inner loop drains whatever ready() reports. The outer loop repeats until
			// readCount reaches length, and setting length to readCount at end of input ends it.
			while (length > readCount) {
				do {
					readChar = (char) inputReader.read();

					if (readChar != END_INPUT) {
						readCount++;
						sbParameterString.append(readChar);
					} else {
						length = readCount; // end of input: stop (length counts bytes, not characters)
					}
				} while (inputReader.ready());

			}

			parameterString = sbParameterString.toString();
			parameterString = extractXMLContent(parameterString);
			if (null != parameterString) {
				// Text after the last '>' is dropped, so "<?xml ...?><r/>\r\n" ends at "/>". If
				// there is no '>' at all, the string becomes empty and is rejected by the null
				// check below.
				int iLastTag = parameterString.lastIndexOf('>');
				if (iLastTag < parameterString.length() - 1) {
					parameterString = parameterString.substring(0, iLastTag + 1);
				}
			}

			parameterString = setDocumentType(parameterString);

			// A null here means the input had no "<?" or no "?>".
			if (null == parameterString) {
				throw new InvalidRequest(INVALID_INPUT_PARAMETER);
			}

		} catch (IOException ex) {
			throw new InvalidRequest(ex.toString());
		}

		Document xmlDoc = null;

		// Input that mentions "GCcom_DocType" is parsed with false as the second argument to
		// stringToDOM. All other input uses true.
		if (parameterString.contains("GCcom_DocType")) {
			xmlDoc = XMLHelper.stringToDOM(parameterString, false);
		} else {
			xmlDoc = XMLHelper.stringToDOM(parameterString, true);
		}
		if (null != xmlDoc) {
			// A parse that yields a document without a root element is rejected the same way as a
			// failed parse.
			if (null == xmlDoc.getDocumentElement()) {
				throw new InvalidRequest(INVALID_INPUT_PARAMETER);
			}

			// This wrapper is used only to read the method and session header. It is replaced
			// below by the class the catalog chooses.
			request = new RequestDOMImp(xmlDoc);

			Class serviceClass = null;
			Constructor serviceConstructor = null;
			Method method = request.getMethod();
			Session session = new Session(request.getUser(), request
					.getCountry(), request.getLanguage(), request
					.getProfile(), request.getMethod(), request.getSessionId(),
					request.getSessionAuthorityId(), request.getIPAddress());

			try {
				serviceClass = 
					_serviceCatalog.searchServicesRequestParameter(method, session);
			} catch (ServiceNotFound ex) {
				// The method is attached before rethrowing, so the caller can report which method
				// had no service.
				ex.setMethod(method);
				throw ex;
			}

			// The class must expose a public constructor taking a DOM Document. Any reflection
			// failure becomes InvalidRequest carrying the original message.
			Class params[] = new Class[1];
			try {
				params[0] = Class.forName(_documentClassName);
				serviceConstructor = serviceClass.getConstructor(params);
			} catch (ClassNotFoundException ex) {
				throw new InvalidRequest(ex.toString());
			} catch (NoSuchMethodException ex) {
				throw new InvalidRequest(ex.toString());
			} catch (SecurityException ex) {
				throw new InvalidRequest(ex.toString());
			}

			Object parameters[] = new Object[1];
			parameters[0] = xmlDoc;
			try {
				request = (Request) serviceConstructor.newInstance(parameters);
			} catch (IllegalAccessException ex) {
				throw new InvalidRequest(ex.toString());
			} catch (IllegalArgumentException ex) {
				throw new InvalidRequest(ex.toString());
			} catch (InstantiationException ex) {
				throw new InvalidRequest(ex.toString());
			} catch (InvocationTargetException ex) {
				// The exception thrown inside the service constructor is unwrapped, so its own
				// message is reported.
				throw new InvalidRequest(ex.getTargetException().toString());
			}

		} else {
			throw new InvalidRequest(INVALID_INPUT_PARAMETER);
		}

		return request;
	}

    /**
     * Returns the input unchanged if "<!DOCTYPE" appears anywhere, and null if there is no "?>".
     * Otherwise it places the DTD after the first "?>", so "<?xml version='1.0'?><r/>" becomes the
     * declaration, then the DTD, then "<r/>".
     */
    private String setDocumentType(String parameterString) {

        if (null == parameterString) {
            return null;
        }

        if (-1 != parameterString.indexOf("<!DOCTYPE")) {
            return parameterString;
        }

		StringBuffer sbParameterString = new StringBuffer();

		int documentTypePos = parameterString.indexOf(XML_ENDING_STRING);
		if (-1 == documentTypePos) {
			return null;
		}

		documentTypePos = documentTypePos
				+ XML_ENDING_STRING.length();
		sbParameterString.append(parameterString.substring(0,
				documentTypePos));

		sbParameterString.append(DTDContainer.getInstance().getDTD());
		sbParameterString.append(parameterString.substring(documentTypePos,
				parameterString.length()));

		parameterString = sbParameterString.toString();
		return parameterString;
    }

    /**
     * Drops anything before the first "<?", such as leading whitespace, and returns null if there
     * is no "<?". A null argument throws NullPointerException.
     */
    private String extractXMLContent(String parameterString) {

        int firstNonEmptyPos = parameterString.indexOf(XML_LEADING_STRING);
        if (-1 == firstNonEmptyPos) {
            return null;
        }

        return parameterString.substring(firstNonEmptyPos);
    }

	/**
	 * Same flow as the stream overload. It does not trim after the last '>' and always passes true
	 * to stringToDOM.
	 */
	public Request getRequest(String parameterString) throws InvalidRequest,
			ServiceNotFound, ServiceParameterImplementationNotAvailable {
		if (null == _serviceCatalog) {
			return null;
		}

		parameterString = extractXMLContent(parameterString);

		parameterString = setDocumentType(parameterString);

		if (null == parameterString) {
			throw new InvalidRequest(INVALID_INPUT_PARAMETER);
		}

		Document xmlDoc = XMLHelper.stringToDOM(parameterString, true);
		if (null == xmlDoc || null == xmlDoc.getDocumentElement()) {
			throw new InvalidRequest(INVALID_INPUT_PARAMETER);
		}

		Request request = new RequestDOMImp(xmlDoc);

		Class serviceClass = null;
		Constructor serviceConstructor = null;
		Method method = request.getMethod();
		Session session = new Session(request.getUser(), request.getCountry(),
				request.getLanguage(), request.getProfile(), request
						.getMethod(), request.getSessionId(), request
						.getSessionAuthorityId(), request.getIPAddress());

		try {
			serviceClass = _serviceCatalog.searchServicesRequestParameter(
					method, session);
		} catch (ServiceNotFound ex) {
			ex.setMethod(method);
			throw ex;
		}

		Class params[] = new Class[1];
		try {
			params[0] = Class.forName(_documentClassName);
			serviceConstructor = serviceClass.getConstructor(params);
		} catch (ClassNotFoundException ex) {
			throw new InvalidRequest(ex.toString());
		} catch (NoSuchMethodException ex) {
			throw new InvalidRequest(ex.toString());
		} catch (SecurityException ex) {
			throw new InvalidRequest(ex.toString());
		}

		Object parameters[] = new Object[1];
		parameters[0] = xmlDoc;
		try {
			request = (Request) serviceConstructor.newInstance(parameters);
		} catch (IllegalAccessException ex) {
			throw new InvalidRequest(ex.toString());
		} catch (IllegalArgumentException ex) {
			throw new InvalidRequest(ex.toString());
		} catch (InstantiationException ex) {
			throw new InvalidRequest(ex.toString());
		} catch (InvocationTargetException ex) {
			throw new InvalidRequest(ex.getTargetException().toString());
		}
		return request;
	}

	/**
	 * The error result wraps the same skeleton document that createNewDocument builds.
	 */
	public ErrorResult newErrorResult(Session session) {
		Document doc = createNewDocument(session);
		return new ErrorResultDOMImpl(doc);
	}

	/**
	 * Parses the XMLHelper header plus an empty content element, then sets the method, user id and
	 * name, profile id, language and country on that element. Each of those session parts must be
	 * non-null.
	 */
	public Document createNewDocument(Session session) {
		InternationalizationManager im = InternationalizationManager.getInstance();

		String response = XMLHelper.getHeader() + "<"
				+ XMLHelper.CONTENT_TAG + "></"
				+ XMLHelper.CONTENT_TAG + ">";

		Document doc = DOMHelper.stringToDOM(response, true);
		Node tagContent = DOMHelper.getNodeByKey(doc, XMLHelper.CONTENT_TAG);

		im.setContentAttributes(tagContent, session.getMethod().getMethodName(),
				String.valueOf(session.getUser().getId()), session.getUser()
						.getName(), String.valueOf(session.getProfile().getId()),
				session.getLanguage().getLanguageCode(), session.getCountry()
						.getCountryCode());

		return doc;
	}

	/**
	 * Set only by the constructors and read by both getRequest overloads.
	 */
	private ServiceCatalog _serviceCatalog;
}
