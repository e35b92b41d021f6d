package isf.servlets;

import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A request read from its XML document. The root element carries the call's data as attributes,
 * the same ones a reply's content element carries: method, user, userName, profileId, language,
 * country, sessionId and authorityId. method, user, language and country are required.
 */
public class RequestDOMImp implements Request, RequestDOMImpBundle_ErrorCodes {

	/**
	 * This is the base name for ResourceBundle.getBundle, which adds the locale suffix, such as
	 * _pt.
	 */
	protected static final String _bundleClassName = "isf.servlets.RequestDOMImpBundle";

	public RequestDOMImp(Document document) {
		_document = document;
	}

	public User getUser() throws InvalidRequest {
		// user must be a whole number. A missing or empty userName gives a null name.
		return new User(getLong(USER_ATT), getAttribute(USER_NAME_ATT, false));
	}

	public Country getCountry() throws InvalidRequest {
		return new Country(getAttribute(COUNTRY_ATT, true));
	}

	public Language getLanguage() throws InvalidRequest {
		return new Language(getAttribute(LANGUAGE_ATT, true));
	}

	/**
	 * Null when the request names no profile.
	 */
	public Profile getProfile() throws InvalidRequest {
		// The attribute is read twice: first to test presence, then getLong parses it and fails on
		// a non-number.
		return (null == getAttribute(PROFILE_ATT, false)) ? null : new Profile(getLong(PROFILE_ATT));
	}

	public Method getMethod() throws InvalidRequest {
		return new Method(getAttribute(METHOD_ATT, true));
	}

	public String getSessionId() throws InvalidRequest {
		return getAttribute(SESSION_ATT, false);
	}

	public String getSessionAuthorityId() throws InvalidRequest {
		return getAttribute(AUTHORITY_ATT, false);
	}

	/**
	 * This never throws, though the interface allows InvalidRequest. It is null until setIPAddress
	 * runs.
	 */
	public String getIPAddress() {
		return _ipAddress;
	}

	public void setIPAddress(String ipAddress) {
		_ipAddress = ipAddress;
	}

	/**
	 * The session of this call, or null when the request lacks what a session needs.
	 */
	public Session getActiveSession() {
		try {
			// Any InvalidRequest from the Session constructor becomes null instead of an error.
			return new Session(this);
		} catch (InvalidRequest ir) {
			return null;
		}
	}

	public Document getDocument() {
		return _document;
	}

	public void setDocument(Document document) {
		_document = document;
	}

	/**
	 * The attribute of the root element; null when it is missing or empty and not required.
	 */
	protected String getAttribute(String name, boolean required) throws InvalidRequest {
		Element root = _document.getDocumentElement();
		// Element.getAttribute gives "" for a missing attribute, so missing and empty are treated
		// alike.
		String value = root.getAttribute(name);
		if (value.length() > 0)
			return value;
		if (required)
			throw new InvalidRequest(getMessage(MISSING_ATTRIBUTE, root.getNodeName(), name));
		return null;
	}

	private long getLong(String name) throws InvalidRequest {
		String value = getAttribute(name, true);
		try {
			// Surrounding spaces are allowed, so " 42 " gives 42. "4x" or a value past the long
			// range fails.
			return Long.parseLong(value.trim());
		} catch (NumberFormatException nfe) {
			throw new InvalidRequest(getMessage(INVALID_NUMBER_FORMAT,
				_document.getDocumentElement().getNodeName(), name));
		}
	}

	/**
	 * The bundle text of the code, in the request's language when it names one, with $(0) the
	 * node and $(1) the attribute or child.
	 */
	protected String getMessage(int code, String node, String item) {
		Element root = _document.getDocumentElement();
		// The locale comes from the request's own language and country. An empty country gives a
		// language-only locale, and a request without a language uses the JVM default.
		Locale locale = (root.getAttribute(LANGUAGE_ATT).length() > 0) ?
			new Locale(root.getAttribute(LANGUAGE_ATT), root.getAttribute(COUNTRY_ATT)) : Locale.getDefault();
		// getString throws MissingResourceException if the bundle has no text for the code.
		String text = ResourceBundle.getBundle(_bundleClassName, locale).getString(Integer.toString(code));
		// With node "request" and item "user", the text "$(1) in $(0)" becomes "user in request".
		return text.replace("$(0)", node).replace("$(1)", item);
	}

	public static final String METHOD_ATT = "method";
	public static final String USER_ATT = "user";
	public static final String USER_NAME_ATT = "userName";
	public static final String PROFILE_ATT = "profileId";
	public static final String LANGUAGE_ATT = "language";
	public static final String COUNTRY_ATT = "country";
	public static final String SESSION_ATT = "sessionId";
	public static final String AUTHORITY_ATT = "authorityId";

	private Document _document;
	private String _ipAddress;
}
