package isf.servlets.gcqs;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * A query system result held as a DOM document: the content element with one element per query
 * and one Row per record (see ResultSetHelper). The result sets are read when it is built; the
 * setters change the content element's attributes.
 */
public class ResultQuerySystemDOMImp implements Result {

	/**
	 * @param results Vectors of [query name, ResultSet]
	 * @param maxNumberOfRecords Integers, the most records of each query
	 */
	public ResultQuerySystemDOMImp(Country country, Language language, Method method, User user,
			String sessionId, String authorityId, Vector results, Vector maxNumberOfRecords)
			throws InvalidResult {
		// method must not be null here, unlike in setMethod.
		String xml = ResultSetHelper.getResultDocument(country, language, method.getMethodName(), user,
				sessionId, authorityId, results, maxNumberOfRecords);
		_document = XMLHelper.stringToDOM(xml);
		// A null document means the generated XML did not parse; the text goes into the message.
		if (_document == null)
			throw new InvalidResult("Not well-formed: " + xml);
	}

	/**
	 * Null arguments leave the attribute as it was rather than removing it.
	 */
	public void setCountry(Country country) {
		if (null != country)
			setAttribute("country", country.getCountryCode());
	}

	public void setLanguage(Language language) {
		if (null != language)
			setAttribute("language", language.getLanguageCode());
	}

	public void setMethod(Method method) {
		if (null != method)
			setAttribute("method", method.getMethodName());
	}

	public void setUser(User user) {
		if (null != user) {
			setAttribute("user", Long.toString(user.getId()));
			// A user with a null name replaces the user attribute but keeps the old userName.
			setAttribute("userName", user.getName());
		}
	}

	public void setProfile(Profile profile) {
		if (null != profile)
			setAttribute("profileId", Long.toString(profile.getId()));
	}

	/**
	 * A null session id is also ignored, by setAttribute.
	 */
	public void setSessionId(String sessionId) {
		setAttribute("sessionId", sessionId);
	}

	public void setSessionAuthorityId(String sessionAuthorityId) {
		setAttribute("authorityId", sessionAuthorityId);
	}

	private void setAttribute(String name, String value) {
		if (null != value)
			_document.getDocumentElement().setAttribute(name, value);
	}

	/**
	 * The document as XML text.
	 */
	public String toString() {
		return XMLHelper.getDocumentXML(_document);
	}

	private final Document _document;
}
