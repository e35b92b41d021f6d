/*
 * Serves as the common HTTP entry point for service calls. GET reads the call from the query
 * string, or from a coded body, and POST reads it from the body; both turn it into a Request
 * through the ServiceManager loaded from the class's .services resource and wrap it in a Session.
 * execute then checks the caller's rights, finds and runs the Service, and renders its Result or
 * an ErrorResult to a string. HTTPResultHelper writes that string back, compressed when the
 * client's Accept-Encoding allows it. Error texts come from the isf.servlets.BaseServletBundle
 * bundle, keyed by the decimal text of the error code. Every doGet and doPost call brackets its
 * work with call-monitoring begin and end, and registers the active session once the Request is
 * built.
 */
package isf.servlets;

import isf.domain.gcss.NotEnoughRightsException;
import isf.domain.gcxs.InvalidSecuritySessionException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.ResourceFileNotFound;
import isf.util.ResourceHelper;
import isf.util.ThreadMonitor;
import isf.util.log.Log;
import isf.util.tms.ServletCallInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Subclasses adapt it by overriding getContentType, executeService, configServiceManager or the
 * error builders. init must run before any request, because it creates the ServiceManager and the
 * security agent reference and sets the monitoring flag.
 */
public class BaseServlet extends HttpServlet implements IServletConfigConstants {
	/**
	 * Default content type for results. Subclasses change it for execute results by overriding
	 * getContentType, but error responses built outside execute always send this value.
	 */
	private final String CONTENT_TYPE = "text/xml";
	
	/**
	 * Error codes double as resource keys, because the bundle lookup uses Long.toString. For
	 * example, ERR_CODE_INVALID_ARGUMENT (-10) is looked up under the key "-10".
	 */
	protected static final long ERR_CODE_STANDARD_ERROR = -1L;
	protected static final long ERR_CODE_NOT_ENOUGH_RIGHTS = -2L;
	/**
	 * Used only as a bundle key for the invalid-session description; the code sent with that
	 * description is ERR_CODE_NOT_ENOUGH_RIGHTS.
	 */
	protected static final long ERR_DESC_INVALID_SESSION = -9998L;
	protected static final long ERR_CODE_NO_CATALOG_FILE = -9L;
	protected static final long ERR_CODE_INVALID_ARGUMENT = -10L;

	protected static final long ERR_CODE_REGISTERED_CORRUPTED_EXCEPTION = -9999L;
	/**
	 * Prefix for the message of the ResourceFileNotFound raised when the .services resource cannot
	 * be located; the class name and the suffix are appended to it.
	 */
	protected static final String CANT_FIND_SERVICE_FILE_ERROR = "Error accesing servlet's service file. Can't find file : ";
	protected static final String CANT_READ_SERVICE_FILE_ERROR = "Error accesing servlet's service file. Can't read file : ";

	/**
	 * Base name of the bundle holding the localized error texts. Each lookup takes its locale from
	 * the session, or falls back to the JVM default when there is no session.
	 */
	protected static final String _bundleClassName = "isf.servlets.BaseServletBundle";

	/**
	 * Reads the coding of an incoming request and turns its body back into text or into a stream.
	 */
	public static class HTTPRequestHelper {
		public static String getContentEncoding(HttpServletRequest httpRequest) {
			return httpRequest.getHeader(CONTENT_ENCODING_HEADER_TAG);
		}

		private static String getAcceptedContentEncoding(
				HttpServletRequest httpRequest) {
			return httpRequest.getHeader(ACCEPT_ENCODING_HEADER_TAG);
		}

		/**
		 * With no coding given it returns the raw query string. Otherwise the body, not the query
		 * string, is read from the request input stream up to Content-Length and decoded by the
		 * coder the factory registers for that name. An unknown name raises
		 * UnableToDecodeException.
		 */
		public static String decode(String encoding,
				HttpServletRequest httpRequest) throws IOException,
				Coder.UnableToDecodeException {
			if (null == encoding)
				return httpRequest.getQueryString();

			EncodingImplFactory factory = EncodingImplFactory.getInstance();
			Coder coder = factory.getEncodingImpl(encoding);
			if (null == coder)
				throw new Coder.UnableToDecodeException(
						"No coder found for algorithm " + encoding);

			String result = coder.decode(httpRequest.getInputStream(),
					httpRequest.getContentLength());
			return result;
		}

		/**
		 * Stream variant used by doPost. Without a coding the request stream is handed back
		 * unread; with one, the whole body is first decoded into memory.
		 */
		static InputStream decodeAsStream(String encoding,
				HttpServletRequest httpRequest) throws IOException,
				Coder.UnableToDecodeException {
			if (null == encoding)
				return httpRequest.getInputStream();

			EncodingImplFactory factory = EncodingImplFactory.getInstance();
			Coder coder = factory.getEncodingImpl(encoding);
			if (null == coder)
				throw new Coder.UnableToDecodeException(
						"No coder found for algorithm " + encoding);

			String result = coder.decode(httpRequest.getInputStream(),
					httpRequest.getContentLength());
			// Only CompressCoderImpl and GZipCoderImpl coders are accepted here. Any other coder
			// from the factory makes the call fail after its decode has already read the body.
			String rcCode = CompressCoderImpl.ENCODING;
			if (coder instanceof CompressCoderImpl)
				rcCode = CompressCoderImpl.ENCODING;
			else if (coder instanceof GZipCoderImpl)
				rcCode = GZipCoderImpl.ENCODING;
			else
				throw new Coder.UnableToDecodeException(
						"Compressor encoding not found!");

			// The decoded text is turned back into bytes with the configured character encoding.
			ByteArrayInputStream bis = new ByteArrayInputStream(result
					.getBytes(InternationalizationManager.getInstance().getCharacterEncoding()));

			return bis;
		}

		private static String ACCEPT_ENCODING_HEADER_TAG = "Accept-Encoding";
		private static String CONTENT_ENCODING_HEADER_TAG = "Content-Encoding";
	}

	/**
	 * Writes a result string to the response, compressing it when the request's Accept-Encoding
	 * allows.
	 */
	public static class HTTPResultHelper {
		/**
		 * Fallback writer: it sends the text uncompressed through the response writer, closes the
		 * writer, and advertises the supported codings in an Accept-Encoding response header.
		 * Write failures are only printed and never rethrown.
		 */
		private static void sendWithoutCoding(
				HttpServletResponse httpResponse, String html) {
			httpResponse.setHeader(ACCEPT_ENCODING_HEADER_TAG, "compress, gzip");
			try {
				PrintWriter out = httpResponse.getWriter();
				out.println(html);
				out.close();
			} catch (IOException exception) {
				exception.printStackTrace(System.err);
			}
		}

		/**
		 * Falls back to plain text in three cases: a missing or empty Accept-Encoding header, no
		 * matching algorithm, or no coder registered for the chosen name. Content-Encoding is set
		 * only on the coded path. The headers are set before the coder writes, because a servlet
		 * response ignores header changes once the body is committed.
		 */
		public static void encode(HttpServletRequest httpRequest,
				HttpServletResponse httpResponse, String html)
				throws Coder.UnableToCodeException, IOException {
			String serverAcceptEncoding = httpRequest
					.getHeader(ACCEPT_ENCODING_HEADER_TAG);
			if ((null == serverAcceptEncoding)
					|| (serverAcceptEncoding.equals(""))) {
				sendWithoutCoding(httpResponse, html);
				return;
			}
			String algorithm = selectAlgorithm(serverAcceptEncoding);
			if (null == algorithm) {
				sendWithoutCoding(httpResponse, html);
				return;
			}
			EncodingImplFactory factory = EncodingImplFactory.getInstance();
			Coder coder = factory.getEncodingImpl(algorithm);
			if (null == coder) {
				sendWithoutCoding(httpResponse, html);
				return;
			}
			httpResponse.setHeader(CONTENT_ENCODING_HEADER_TAG, algorithm);
			httpResponse.setHeader(ACCEPT_ENCODING_HEADER_TAG, "compress, gzip");
			coder.encode(httpResponse.getOutputStream(), html);
		}

		/**
		 * Matching is by substring, so "x-gzip" and "x-compress" match too, and compress wins when
		 * both appear. For example, "gzip, compress" gives "compress", "gzip, deflate" gives
		 * "gzip", and "deflate" gives null.
		 */
		private static String selectAlgorithm(String serverAcceptEncoding) {
			boolean foundGzip = false;
			boolean foundCompress = false;

			if ((-1 != serverAcceptEncoding.trim().indexOf("gzip"))
					|| (-1 != serverAcceptEncoding.trim().indexOf("x-gzip")))
				foundGzip = true;
			if ((-1 != serverAcceptEncoding.trim().indexOf("compress"))
					|| (-1 != serverAcceptEncoding.trim().indexOf("x-compress")))
				foundCompress = true;
			if (foundCompress)
				return "compress";
			if (foundGzip)
				return "gzip";
			return null;
		}

		private static String ACCEPT_ENCODING_HEADER_TAG = "Accept-Encoding";
		private static String CONTENT_ENCODING_HEADER_TAG = "Content-Encoding";
	}

	/**
	 * Created in init from the class's .services resource. execute answers with a catalog error
	 * while it is null, and subclasses may replace it through setServiceManager.
	 */
	private ServiceManager _serviceManager = null;
	/**
	 * Used by execute to check whether the session's user may call the session's method.
	 */
	private SecurityAgentProxy _securityAgent = null;
	private EncodingImplFactory _encodingImplFactory = null;
	/**
	 * Method names whose results leave out the user, profile and session identifiers; see
	 * fillResult.
	 */
	private static final String LOGIN_METHOD_IDENTIFIER = "login";
	private static final String ASSOCIATE_PROFILE_METHOD_IDENTIFIER = "associateProfile";
	private static boolean _monitorizeCall = true; // flag que indica si se debe monitorizar las llamadas a los servlets
	
	public BaseServlet() {
	}

	/**
	 * Fails servlet initialization with InvalidServletConfigurationException when the .services
	 * resource is missing, after printing and logging the failure. The monitoring flag is set
	 * last, so it keeps its previous value when the service manager cannot be configured.
	 */
	public void init() throws InvalidServletConfigurationException {
		_securityAgent = SecurityAgentProxy.getInstance();
		_encodingImplFactory = EncodingImplFactory.getInstance();

		try {
			configServiceManager();
		} catch (ResourceFileNotFound rfnle) {
			rfnle.printStackTrace(System.err);
			Log.getInstance().error(getClass().getName() + ".init(): " + rfnle.toString());
			throw new InvalidServletConfigurationException(this, rfnle.toString());
		}
		initMonitoring();
	}

	/**
	 * Overridable content type for results that come from execute; setContentType appends the
	 * charset.
	 */
	protected String getContentType() {
		return CONTENT_TYPE;
	}

	/**
	 * Appends the configured character encoding, so "text/xml" becomes "text/xml; charset=UTF-8"
	 * when that encoding is UTF-8.
	 */
	private void setContentType(HttpServletResponse response, String type) {
		InternationalizationManager im = InternationalizationManager.getInstance();
		String charset = "charset=" + im.getCharacterEncoding();
		response.setContentType(type + "; " + charset);
	}
	
	/**
	 * Handles a call carried in the query string. An absent or blank query string is answered at
	 * once with an invalid-argument error. That early return still passes through finally, so the
	 * monitoring end stays paired with its begin.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		InputStream iStream = null;
		Session session = null;
		Request req = null;
		String activeSessionKey = null;	// Almacenamos la key donde se guarda la active session, para quitarla luego
		try {
			// Monitoring begins before anything can fail, and the finally block always ends it.
			callMonitoringBegin(this);
			monitorizeServlet();
			// Some initializations
			String ipAddr = request.getRemoteAddr();
			
			String queryString = request.getQueryString();
			
			// Check if there are parameters in the request
			if (null == queryString || queryString.trim().equals("")) {
				// There are no parameters so we send an error message
				ErrorResult error = getStandardErrorMessage(null);

				// The error message to be report
				ResourceBundle errorBundle;
				// The default locale is used because no session exists yet. The invalid-argument
				// text replaces the generic extended description set by getStandardErrorMessage.
				errorBundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());

				if (showDescription()) {
					String errorMess = errorBundle.getString(Long.toString(ERR_CODE_INVALID_ARGUMENT));
					error.setExtendedErrorDescription(errorMess);
				}

				if (showStackTrace())
					error.setCallStack(new ThreadMonitor().toString());

				// Code and send the error message 
				try {
					setContentType(response, CONTENT_TYPE);
					// Send
					HTTPResultHelper.encode(request, response, error.toString());
				} catch (IOException ioe) {
					ioe.printStackTrace(System.err);
				}
				return;
			}

			// A Content-Encoding header makes the decoded request body replace the query string
			// entirely; in that case the raw query string served only for the non-empty check.
			String encoding = HTTPRequestHelper.getContentEncoding(request);
			// First we must decode the request
			if (null != encoding && encoding.trim().length() > 0) {
				// Is encoded
				queryString = HTTPRequestHelper.decode(encoding.trim(), request);
			}
			// The single-argument URLDecoder.decode turns %xx escapes and '+' into characters
			// using the platform default charset.
			queryString = URLDecoder.decode(queryString);
			
			// Codified to provide internationalization support
			String charsetName;
			// Picks the charset for turning the decoded text back into bytes: the request's
			// declared encoding when present, otherwise the configured one.
			if (request.getCharacterEncoding() != null) {
				charsetName = request.getCharacterEncoding();
			} else {
				InternationalizationManager internationalizationManager = InternationalizationManager.getInstance();
				charsetName = internationalizationManager.getCharacterEncoding();
			}
			iStream = new ByteArrayInputStream(queryString.getBytes(charsetName));

			// And build a new Request object
			req = _serviceManager.getRequest(iStream, queryString.length());
			req.setIPAddress(ipAddr);
			
			// Almaceno en la llamada el session correspondiente
			Map call = Collections.singletonMap("active.session", req.getActiveSession());
			// The returned key identifies this call's entry, so finally removes exactly that
			// entry. If getRequest throws, the key stays null and nothing is removed.
			activeSessionKey = CallManagerHelper.setCurrentCall(call);

			// And the session
			session = new Session(req.getUser(), req.getCountry(), req.getLanguage(), req.getProfile(), req.getMethod(),
				req.getSessionId(), req.getSessionAuthorityId(), ipAddr);
			
			// Explicitly include the IPAddress into the Request object
			req.setIPAddress(ipAddr);
			
			// Almacenamos el metodo utilizado y la sesion en uso para compilar la informacion de la llamada
			callMonitoringAddInfo(session, req, ipAddr);
			// And execute it
			String htmlResult = execute(req, session);

			// Prepare the output
			setContentType(response, getContentType());
			// Send
			HTTPResultHelper.encode(request, response, htmlResult);
			
		} catch (ServiceNotFound snfe) {
			// Each catch sends the standard error. session is still null when the failure happened
			// before it was built, and the error then uses the default locale.
			createStandardErrorMessage(response, request, snfe, session);
			
		} catch (InvalidRequest ire) {
			createStandardErrorMessage(response, request, ire, session);
			
		} catch (IOException ioe) {
			createStandardErrorMessage(response, request, ioe, session);
			
		} catch (Exception e) {
			createStandardErrorMessage(response, request, e, session);
			
		} finally {
			// The call entry is removed before monitoring ends, so the registered session does not
			// outlive the request.
			if (activeSessionKey != null) {
				CallManagerHelper.unsetCurrentCall(activeSessionKey);
			}
			callMonitoringEnd();
		}
	}

	/**
	 * Same pipeline as doGet, but the call comes from the body. There is no empty-input check, and
	 * a non-empty Content-Encoding switches to a decoded in-memory stream.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		InputStream iStream = null;
		Session session = null;
		Request req = null;
		String activeSessionKey = null;	// Almacenamos la key donde se guarda la active session, para quitarla luego
		try {
			callMonitoringBegin(this);
			monitorizeServlet();
			// Some initializations
			String ipAddr = request.getRemoteAddr();

			// Get the input stream
			iStream = request.getInputStream();

			// Verify if the request must be decodified
			String encoding = HTTPRequestHelper.getContentEncoding(request);
			// Only an exactly empty header counts as absent here; the trimmed value is what goes
			// to the decoder.
			if (null != encoding && !encoding.equals(""))
				// It is encoded so we must decode
				iStream = HTTPRequestHelper.decodeAsStream(encoding.trim(),
					request);
			
			// And build a new Request object
			req = _serviceManager.getRequest(iStream, request.getContentLength());

			// Almaceno en la llamada el session correspondiente
			Map call = Collections.singletonMap("active.session", req.getActiveSession());
			// Registered only after the Request is built; a failure before this point leaves the
			// key null, so finally skips the removal.
			activeSessionKey = CallManagerHelper.setCurrentCall(call);
			
			// And the session
			session = new Session(req.getUser(), req.getCountry(), req.getLanguage(), req.getProfile(), req.getMethod(),
				req.getSessionId(), req.getSessionAuthorityId(), ipAddr);

			// Explicitly include the IPAddress into the Request object
			req.setIPAddress(ipAddr);

			// Almacenamos el metodo utilizado y la sesion en uso para compilar la informacion de la llamada
			callMonitoringAddInfo(session, req, ipAddr);
			// And execute it
			String htmlResult = execute(req, session);

			// Prepare the output
			setContentType(response, getContentType());
			// Send
			HTTPResultHelper.encode(request, response, htmlResult);
		} catch (ServiceNotFound snfe) {
			createStandardErrorMessage(response, request, snfe, session);
			
		} catch (InvalidRequest ire) {
			createStandardErrorMessage(response, request, ire, session);
			
		} catch (IOException ioe) {
			createStandardErrorMessage(response, request, ioe, session);
			
		} catch (Exception e) {
			createStandardErrorMessage(response, request, e, session);
			
		} finally {	
			if (activeSessionKey != null) {
				CallManagerHelper.unsetCurrentCall(activeSessionKey);
			}
			callMonitoringEnd();
		}
	}

	/**
	 * Returns text instead of throwing for any Exception raised in its try block. A missing
	 * service manager, security failures, an unknown service, business-rule failures, corrupted
	 * registers and any other exception each become an ErrorResult rendered with toString. The
	 * rights check runs before the service lookup, so an unauthorized call never reaches
	 * getServiceFor.
	 */
	protected String execute(Request req, Session session) {
		String htmlResult = null;
		// rcOK and result feed the monitoring record in finally. Every error path sets rcOK to
		// false, and every error path except the business-rule one hands its ErrorResult over as
		// the result.
		boolean rcOK = true;
		Service service = null;
		Result result = null;
		try {
			// The catalog error returns while service is still null, so finally records no service
			// information for it.
			if (null == _serviceManager) {
				// A service file cannot found
				ErrorResult error = getServiceCatalogProblemError(session);
				fillErrorResult(error, session);
				htmlResult = error.toString();
				return htmlResult;
			}
			
			
			// Verify if the user has enough rights
			_securityAgent.isUserAuthorizedForMethod(session);
			
			// First we search for the service
			service = _serviceManager.getServiceFor(req, session);

			// And we execute the service
			result = executeService(service, req);
			// A successful result gets country, language and method from the session. It also gets
			// the user data unless the method is login or associateProfile.
			fillResult(result, session);
			htmlResult = result.toString();
			/* Tipos de msg de error **/
		} catch (InvalidSecuritySessionException isse) {
			isse.printStackTrace(System.err);
			Log.getInstance().trace(getClass().getName() + ".execute(): " + isse.toString());
			// The UserRole is not valid
			ErrorResult errorResult = getInvalidSecuritySessionError(isse,
				session);
			// A null error result means even the standard error could not be built; the response
			// body is then an empty string.
			if (null == errorResult) {
				htmlResult = "";
				return htmlResult;
			}
			fillErrorResult(errorResult, session);
			result = errorResult;
			rcOK = false;
			
			htmlResult = errorResult.toString();
		} catch (NotEnoughRightsException nere) {
			nere.printStackTrace(System.err);
			Log.getInstance().trace(getClass().getName() + ".execute(): " + nere.toString());
			// The user has not enough rights
			ErrorResult errorResult = getSecurityProblemError(nere, session);
			if (null == errorResult) {
				htmlResult = "";
				return htmlResult;
			}
			fillErrorResult(errorResult, session);
			result = errorResult;
			rcOK = false;
			
			htmlResult = errorResult.toString();
		} catch (ServiceNotFound snfe) {
			// The service is not found
			ErrorResult errorResult = getStandardErrorMessage(session);
			fillErrorResult(errorResult, session);
			result = errorResult;
			rcOK = false;
			try {
				// The extended description and the stack come from the ServiceNotFound itself when
				// the properties allow. Failures while setting them are printed, and the partly
				// filled result is still sent.
				if (showDescription())
					errorResult.setExtendedErrorDescription(snfe.toString());
				if (showStackTrace())
					errorResult.setCallStack(new ThreadMonitor(snfe)
						.toString());
			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
			
			htmlResult = errorResult.toString();
		} catch (BusinessRuleException bre) {
			bre.printStackTrace(System.err);
			Log.getInstance().trace(getClass().getName() + ".execute(): "
									+ " ErrorCode : " + bre.getErrorCode() + " . "
									+ bre.getErrorDescription() + " . "
									+ bre.getExtendedErrorDescription());
			// A bussiness rule exception ocurred
			result = null;
			// Unlike the other branches, the business-rule error is not copied into result, so
			// monitoring records a null result for it.
			ErrorResult errresult = getBussinessRuleError(bre, session);
			rcOK = false;
			htmlResult = errresult.toString();
		} catch (GcgcCorruptedRegisterException cre) {
			cre.printStackTrace(System.err);
			Log.getInstance().trace(getClass().getName() + ".execute(): " + cre.toString());
			// A corrupted register exception ocurred
			ErrorResult errorResult = getCorruptedRegisterException(cre,
				session);
			fillErrorResult(errorResult, session);
			result = errorResult;
			rcOK = false;
			htmlResult = errorResult.toString();
		} catch (Exception e) {
			e.printStackTrace(System.err);
			Log.getInstance().trace(getClass().getName() + ".execute(): " + e.toString());
			// An unexpected exception ocurred
			ErrorResult errorResult = getStandardErrorMessage(session);
			fillErrorResult(errorResult, session);
			result = errorResult;
			rcOK = false;
			try {
				if (showDescription())
					errorResult.setExtendedErrorDescription(e.toString());

				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				String stack = sw.toString();

				// Here the stack of the exception itself is attached, not the ThreadMonitor text
				// that the other builders use.
				if (showStackTrace())
					errorResult.setCallStack(stack);

			} catch (Exception ex) {
				ex.printStackTrace(System.err);
			}
			htmlResult = errorResult.toString();
		} finally {	
			// Monitoring records only service calls that got as far as a successful lookup.
			if (null != service)
				callMonitoringAddInfo(service, result, rcOK);
		}
				
		return htmlResult;
	}

	/**
	 * Extension point around service.execute: subclasses can wrap or replace the call while
	 * execute keeps the error handling.
	 */
	protected Result executeService(Service service, Request req)
		throws InvalidRequest, BusinessRuleException,
			GcgcCorruptedRegisterException, Exception {
		return service.execute(req);
	}

	/**
	 * Builds the not-enough-rights error on top of the standard error, with code -2 and the bundle
	 * text under key "-2" in the session's locale. It returns null only when the standard error
	 * could not be created. An InvalidResult while setting fields leaves a partly filled result.
	 */
	protected ErrorResult getSecurityProblemError(
		NotEnoughRightsException nere, Session session) {
		ResourceBundle bundle = null;
		// The locale comes from the session's language and country codes; for example, es and ES
		// give es_ES. Without a session the JVM default locale is used.
		if (null == session)
			bundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());
		else
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(session
				.getLanguage().getLanguageCode(), session.getCountry()
				.getCountryCode()));

		ErrorResult errorResult = getStandardErrorMessage(session);
		if (null == errorResult) {
			Log.getInstance().trace("Error while creating a ErrorResult");
			return null;
		}

		try {
			fillErrorResult(errorResult, session);
			errorResult.setErrorCode(ERR_CODE_NOT_ENOUGH_RIGHTS);
			errorResult.setErrorDescription(bundle.getString(Long
				.toString(ERR_CODE_NOT_ENOUGH_RIGHTS)));
			if (showDescription())
				errorResult.setExtendedErrorDescription(nere.toString());

			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor(nere).toString());
			}
			if (null != session) {
				errorResult.setSessionId(session.getSessionId());
				errorResult.setSessionAuthorityId(session
					.getSessionAuthorityId());
			}
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
		}

		return errorResult;
	}

	/**
	 * Works like getSecurityProblemError, but the description comes from key "-9998" while the
	 * code stays -2.
	 */
	protected ErrorResult getInvalidSecuritySessionError(
		InvalidSecuritySessionException isse, Session session) {
		ResourceBundle bundle = null;
		if (null == session)
			bundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());
		else
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(session
				.getLanguage().getLanguageCode(), session.getCountry()
				.getCountryCode()));

		ErrorResult errorResult = getStandardErrorMessage(session);
		if (null == errorResult) {
			Log.getInstance().trace("Error while creating a ErrorResult");
			return null;
		}

		try {
			fillErrorResult(errorResult, session);
			errorResult.setErrorCode(ERR_CODE_NOT_ENOUGH_RIGHTS);
			errorResult.setErrorDescription(bundle.getString(Long
				.toString(ERR_DESC_INVALID_SESSION)));
			if (showDescription())
				errorResult.setExtendedErrorDescription(isse.toString());

			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor(isse).toString());
			}
			if (null != session) {
				errorResult.setSessionId(session.getSessionId());
				errorResult.setSessionAuthorityId(session
					.getSessionAuthorityId());
			}
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
		}

		return errorResult;
	}

	/**
	 * The code and description stay those of the standard error (-1). Only the extended
	 * description switches to the catalog text under key "-9", and only when descriptions are
	 * shown.
	 */
	protected ErrorResult getServiceCatalogProblemError(Session session) {
		ResourceBundle bundle = null;
		if (null == session)
			bundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());
		else
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(session
				.getLanguage().getLanguageCode(), session.getCountry()
				.getCountryCode()));

		ErrorResult errorResult = getStandardErrorMessage(session);
		if (null == errorResult) {
			Log.getInstance().trace("Error while creating a ErrorResult");
			return null;
		}
		try {
			if (showDescription()) {
				errorResult
					.setExtendedErrorDescription(bundle.getString(Long
						.toString(ERR_CODE_NO_CATALOG_FILE)));
			}
			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor().toString());
			}
			if (null != session) {
				fillErrorResult(errorResult, session);
			}
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
		}
		return errorResult;
	}

	/**
	 * Builds its result from scratch with code -9999. Any exception while filling it, such as the
	 * MissingResourceException of an absent bundle key, falls back to the standard error carrying
	 * that exception's text.
	 */
	protected ErrorResult getCorruptedRegisterException(
		GcgcCorruptedRegisterException cre, Session session) {

		ResourceBundle bundle = null;
		if (null == session)
			bundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());
		else
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(session
				.getLanguage().getLanguageCode(), session.getCountry()
				.getCountryCode()));

		ErrorResult errorResult = null;
		try {
			errorResult = new ErrorResultDOMImpl();

			errorResult.setErrorCode(ERR_CODE_REGISTERED_CORRUPTED_EXCEPTION);
			errorResult.setErrorDescription(bundle
				.getString(Long.toString(ERR_CODE_REGISTERED_CORRUPTED_EXCEPTION)));

			if (showDescription()) {
				errorResult.setExtendedErrorDescription(cre.toString());
			}

			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor().toString());
			}

			if (null != session) {
				fillErrorResult(errorResult, session);
			}
		} catch (Exception ex) {
			errorResult = getStandardErrorMessage(session);
			try {
				if (showDescription()) {
					errorResult.setExtendedErrorDescription(ex.toString());
				}
				if (showStackTrace()) {
					errorResult.setCallStack(new ThreadMonitor(ex).toString());
				}
			} catch (Exception exa) {
				exa.printStackTrace(System.err);
			}
		}
		return errorResult;
	}

	/**
	 * Copies the code and both descriptions straight from the exception rather than from the
	 * bundle. The method is read from the session before the null check, so a null session lands
	 * in the fallback branch and yields a standard error in the default locale.
	 */
	protected ErrorResult getBussinessRuleError(BusinessRuleException bre,
		Session session) {
		ErrorResult errorResult = null;

		try {
			errorResult = new ErrorResultDOMImpl();
			errorResult.setMethod(session.getMethod());
			errorResult.setErrorCode(bre.getErrorCode());
			errorResult.setErrorDescription(bre.getErrorDescription());

			if (showDescription()) {
				errorResult.setExtendedErrorDescription(bre
					.getExtendedErrorDescription());
			}
			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor(bre).toString());

			}
			if (null != session) {
				fillErrorResult(errorResult, session);
			}
		} catch (Exception ex) {
			errorResult = getStandardErrorMessage(session);
			try {
				if (showDescription()) {
					errorResult.setExtendedErrorDescription(ex.toString());
				}
				if (showStackTrace()) {
					errorResult.setCallStack(new ThreadMonitor(ex).toString());
				}
			} catch (Exception exa) {
				exa.printStackTrace(System.err);
			}
		}
		return errorResult;
	}

	/**
	 * Base of most error builders: code -1, the bundle text under "-1" as the description (and,
	 * when enabled, as the extended description), a ThreadMonitor stack when enabled, and the
	 * session data. It returns null only if the ErrorResultDOMImpl constructor throws
	 * InvalidResult, and callers check for that.
	 */
	protected ErrorResult getStandardErrorMessage(Session session) {
		ResourceBundle bundle = null;
		if (null == session)
			bundle = ResourceBundle.getBundle(_bundleClassName, Locale.getDefault());
		else
			bundle = ResourceBundle.getBundle(_bundleClassName, new Locale(session
				.getLanguage().getLanguageCode(), session.getCountry()
				.getCountryCode()));

		ErrorResultDOMImpl errorResult = null;
		try {
			errorResult = new ErrorResultDOMImpl();

			errorResult.setErrorCode(ERR_CODE_STANDARD_ERROR);
			errorResult.setErrorDescription(bundle
				.getString(Long.toString(ERR_CODE_STANDARD_ERROR)));

			if (showDescription()) {
				errorResult.setExtendedErrorDescription(bundle
					.getString(Long.toString(ERR_CODE_STANDARD_ERROR)));
			}

			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor().toString());
			}

			if (null != session) {
				fillErrorResult(errorResult, session);
			}
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
		}
		return errorResult;
	}

	/**
	 * Handles failures reported outside execute. A ServiceNotFound lends its method to the result,
	 * and the exception text becomes the extended description. It returns null when the base error
	 * cannot be built or a field cannot be set, and createStandardErrorMessage then sends nothing.
	 */
	protected ErrorResult getExceptionNotificationMessage(Exception e,
		Session session) {
		ErrorResult errorResult = null;

		Log.getInstance().trace(e.toString());

		/* El bundle del mensaje a reportar */
		ResourceBundle errorBundle;

		/* Seleccionamos los mensaje de error en funcion de la excepcion */

		if (null == session)
			errorBundle = ResourceBundle.getBundle(_bundleClassName, Locale
				.getDefault());
		else
			errorBundle = ResourceBundle.getBundle(_bundleClassName, new Locale(
				session.getLanguage().getLanguageCode(), session.getCountry()
					.getCountryCode()));

		errorResult = getStandardErrorMessage(session);

		if (null == errorResult) {
			Log.getInstance().trace(
				new StringBuilder().append(getClass().getName()).append(
					"getExceptionNotificationMessage():").append(
					"Error while creating a ErrorResult").toString());
			return null;
		}
		try {
			if (e instanceof ServiceNotFound) {
				errorResult.setMethod(((ServiceNotFound) e).getMethod());
			}
			errorResult.setErrorDescription(errorBundle
				.getString(Long.toString(ERR_CODE_STANDARD_ERROR)));

			if (showDescription())
				errorResult.setExtendedErrorDescription(e.toString());

			if (showStackTrace())
				errorResult
					.setCallStack(new ThreadMonitor(e).toString());

			if (null != session) {
				fillErrorResult(errorResult, session);
			}
			errorResult.toString();
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + "etExceptionNotificationMessage():"
					+ ir.toString());
			return null;
		}
		return errorResult;
	}

	/**
	 * Writes a business-rule error straight to the response as text/xml. Session data is filled
	 * first, then the code and descriptions from the exception. Coding and write failures are
	 * printed and logged, never rethrown.
	 */
	protected void createBusinessRuleExceptionError(HttpServletResponse response,
		HttpServletRequest request, BusinessRuleException bre, Session session) {
		ErrorResultDOMImpl errorResult = null;
		try {
			errorResult = new ErrorResultDOMImpl();
			if (null != session)
				fillErrorResult(errorResult, session);

			errorResult.setErrorCode(bre.getErrorCode());
			errorResult.setErrorDescription(bre.getErrorDescription());

			if (showDescription()) {
				errorResult.setExtendedErrorDescription(bre
					.getExtendedErrorDescription());
			}
			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor(bre).toString());
			}
			// Here we send the message to the user 
			try {
				setContentType(response, CONTENT_TYPE);
				// Send
				HTTPResultHelper.encode(request,
					response, errorResult.toString());
			} catch (Coder.UnableToCodeException uce) {
				uce.printStackTrace(System.err);
				Log.getInstance().trace(
					getClass().getName()
						+ ".createBusinessRuleExceptionError():"
						+ uce.toString());
			} catch (IOException ioe) {
				ioe.printStackTrace(System.err);
				Log.getInstance().trace(
					getClass().getName()
						+ ".createBusinessRuleExceptionError():"
						+ ioe.toString());
			}
		} catch (InvalidResult ir) {
			ir.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + ".createBusinessRuleExceptionError():"
					+ ir.toString());
		}
	}

	/**
	 * Sends nothing when no error result could be built. Otherwise the response body is the error
	 * text, sent with the fixed text/xml type.
	 */
	protected void createStandardErrorMessage(HttpServletResponse response,
		HttpServletRequest request, Exception e, Session session) {

		e.printStackTrace(System.err);

		ErrorResult errorResult = null;

		try {
			// Try to create a specific error message 
			errorResult = getExceptionNotificationMessage(e, session);
			if (null == errorResult)
				return;
			if (null != session)
				fillErrorResult(errorResult, session);

			// Here we send the message to the user 
			setContentType(response, CONTENT_TYPE);
			// Send
			HTTPResultHelper.encode(request,
				response, errorResult.toString());
		} catch (Coder.UnableToCodeException uce) {
			uce.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + ".createStandardErrorMessage():"
					+ uce.toString());
		} catch (IOException ioe) {
			ioe.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + ".createStandardErrorMessage():"
					+ ioe.toString());
		}
	}

	/**
	 * Works in two phases, so a field failure returns before anything is written. The error keeps
	 * code -1 but takes the not-enough-rights text under key "-2".
	 */
	protected void createNotEnoughRightsMessage(HttpServletResponse response,
		HttpServletRequest request, NotEnoughRightsException bre,
		Session session) {

		ResourceBundle errorBundle = null;
		ErrorResult errorResult = null;

		if (null == session)
			errorBundle = ResourceBundle.getBundle(_bundleClassName, Locale
				.getDefault());
		else
			errorBundle = ResourceBundle.getBundle(_bundleClassName, new Locale(
				session.getLanguage().getLanguageCode(), session.getCountry()
					.getCountryCode()));

		try {
			Log.getInstance().trace(bre.toString());

			errorResult = getStandardErrorMessage(session);

			if (null == errorResult) {
				Log.getInstance().trace("Error while creating a ErrorResult");
				return;
			}

			if (null != session)
				fillErrorResult(errorResult, session);

			errorResult.setErrorDescription(errorBundle
				.getString(Long.toString(ERR_CODE_NOT_ENOUGH_RIGHTS)));

			if (showDescription()) {
				errorResult.setExtendedErrorDescription(bre.toString());
			}
			if (showStackTrace()) {
				errorResult.setCallStack(new ThreadMonitor(bre)
					.toString());
			}
		} catch (InvalidResult ive) {
			ive.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + ".createNotEnoughRightsMessage():"
					+ ive.toString());
			return;
		}

		// Here we send the messages to the user
		try {
			setContentType(response, CONTENT_TYPE);
			// Send
			HTTPResultHelper.encode(request, response, errorResult
				.toString());
		} catch (Coder.UnableToCodeException uce) {
			uce.printStackTrace(System.err);
			System.err.println(getClass().getName()
				+ ".createNotEnoughRightsMessage():" + uce.toString());
		} catch (IOException ioe) {
			ioe.printStackTrace(System.err);
			Log.getInstance().trace(
				getClass().getName() + ".createNotEnoughRightsMessage():"
					+ ioe.toString());
		}
	}

	protected ServiceManager getServiceManager() {
		return _serviceManager;
	}

	/**
	 * Lets subclasses replace the manager after init; execute treats a null manager as a missing
	 * catalog.
	 */
	protected void setServiceManager(ServiceManager serviceManager) {
		_serviceManager = serviceManager;
	}

	/**
	 * Overridable. The default builds the manager from the resource located by extractServiceURL.
	 */
	protected void configServiceManager() throws ResourceFileNotFound {
		URL serviceFileURL = extractServiceURL();
		_serviceManager = new ServiceManager(serviceFileURL);
	}

	/**
	 * The lookup uses the runtime class, so each subclass needs its own resource with the
	 * .services suffix. A missing resource becomes a ResourceFileNotFound naming the class.
	 */
	private URL extractServiceURL() throws ResourceFileNotFound {
		URL serviceFileURL = ResourceHelper.getTypicalResourceURL(this.getClass(),
			".services");
		if (null == serviceFileURL) {
			throw new ResourceFileNotFound(CANT_FIND_SERVICE_FILE_ERROR + getClass().getName() + ".services");
		}
		return serviceFileURL;
	}

	/**
	 * Sets country, language and method, then user, profile and session ids, unless the trimmed
	 * method name is login or associateProfile; for example, " login " leaves them out. A null
	 * method counts as neither name, and short-circuiting keeps getMethodName from being called on
	 * it. Any exception is printed, and the result is returned as far as it was filled.
	 */
	protected Result fillResult (Result res, Session session) {
		try {
			res.setCountry(session.getCountry());
			res.setLanguage(session.getLanguage());
			res.setMethod(session.getMethod());
			// No devolvemos datos sobre el user y profile en la respuesta de login y associateProfile 
			if ( (session.getMethod() == null ) || 
				 ( !session.getMethod().getMethodName().trim().equals(LOGIN_METHOD_IDENTIFIER)) && (!session.getMethod().getMethodName().trim().equals(ASSOCIATE_PROFILE_METHOD_IDENTIFIER))) {
				res.setUser(session.getUser());
				res.setProfile(session.getProfile());
				res.setSessionId(session.getSessionId());
				res.setSessionAuthorityId(session.getSessionAuthorityId());
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		return res;
	}
	
	/**
	 * Copies every session field, including user and profile, with no login exception. A null
	 * session or a failing setter stops the copy at that field, and the exception is only printed.
	 */
	protected ErrorResult fillErrorResult (ErrorResult res, Session session) {
		try {
			res.setCountry(session.getCountry());
			res.setLanguage(session.getLanguage());
			res.setMethod(session.getMethod());
			res.setUser(session.getUser());
			res.setProfile(session.getProfile());
			res.setSessionId(session.getSessionId());
			res.setSessionAuthorityId(session.getSessionAuthorityId());
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		return res;
	}
	
	/**
	 * Counts one use per request on this class's entry in the service index. A class missing from
	 * the index is logged as an error, and the request continues.
	 */
	private void monitorizeServlet(){
		try {
			ServiceIndexManager sim = ServiceIndexManager.getInstance();
			ServiceIndexManager.ServletInfo si = sim.getServlet(this.getClass());
			if(si == null)
				Log.getInstance().error("Servlet " + this.getClass().getName() + " not found");
			else
				si.incUses();
		} catch (ResourceFileNotFound rfnfe) {
			rfnfe.printStackTrace(System.err);
			Log.getInstance().error("Error locating servlet " + this.getClass().getName() + ": " + rfnfe.toString());
		}
	}
	
	// *************************************************************
	// Metodos dedicados a la monitorizacion de los servlets
	// *************************************************************
	private static final void initMonitoring(){
		// The flag is static, so the value read by the last initialized servlet applies to every
		// BaseServlet subclass loaded with this class.
		_monitorizeCall = ServletCallInfo.monitorizeServlets();
	}
	
	private static final void callMonitoringBegin(BaseServlet serv){
		// Each wrapper checks the flag, so with monitoring off all ServletCallInfo calls are
		// skipped together, and begin and end stay paired either way.
		if(_monitorizeCall)
			ServletCallInfo.callMonitoringBegin(serv);
	}

	private static final void callMonitoringAddInfo(Session session, Request req, String ipAddr){
		if(_monitorizeCall)
			ServletCallInfo.callMonitoringAddInfo(session, req, ipAddr);
	}
	
	private static final void callMonitoringAddInfo(Service service, Result result, boolean rcOK){
		// Second record per call, made after execution, with the service, its result or error
		// result, and the outcome flag.
		if(_monitorizeCall)
			ServletCallInfo.callMonitoringAddInfo(service, result, rcOK);
	}

	private static final void callMonitoringEnd(){
		if(_monitorizeCall)
			ServletCallInfo.callMonitoringEnd();
	}
	// *************************************************************
		
	private boolean showDescription() {
		// Read on every call. "true" in any letter case enables descriptions; any other value, a
		// missing property or an unavailable isf.servlets property set gives false.
		boolean booRetorno;
		try {
			Properties ps = PropertiesManager.getInstance().getProperties(
				"isf.servlets");
			booRetorno = "true".equalsIgnoreCase(ps.getProperty(
				"show_error_description"));
		} catch (PathNotFoundException pnfe) {
			booRetorno = false;
		}
		return booRetorno;
	}

	private boolean showStackTrace() {
		// Same rule as showDescription, applied to the show_stack_trace property.
		boolean booRetorno;
		try {
			Properties ps = PropertiesManager.getInstance().getProperties(
				"isf.servlets");
			booRetorno = "true".equalsIgnoreCase(ps
				.getProperty("show_stack_trace"));
		} catch (PathNotFoundException pnfe) {
			booRetorno = false;
		}
		return booRetorno;
	}

}
