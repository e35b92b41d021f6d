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
 * and one Row per record (see ResultSetHelper). The result sets are read when it is built.
 */
public class ResultQuerySystemDOMImp implements Result {

	/**
	 * @param results Vectors of [query name, ResultSet]
	 * @param maxNumberOfRecords Integers, the most records of each query
	 */
	public ResultQuerySystemDOMImp(Country country, Language language, Method method, User user,
			String sessionId, String authorityId, Vector results, Vector maxNumberOfRecords)
			throws InvalidResult {
		_country = country;
		_language = language;
		_method = method;
		_user = user;
		_sessionId = sessionId;
		_sessionAuthorityId = authorityId;
		String xml = ResultSetHelper.getResultDocument(country, language, method.getMethodName(), user,
				sessionId, authorityId, results, maxNumberOfRecords);
		_document = XMLHelper.stringToDOM(xml);
		if (_document == null)
			throw new InvalidResult("Not well-formed: " + xml);
	}

	public void setCountry(Country country) {
		_country = country;
	}

	public void setLanguage(Language language) {
		_language = language;
	}

	public void setMethod(Method method) {
		_method = method;
	}

	public void setUser(User user) {
		_user = user;
	}

	public void setProfile(Profile profile) {
		_profile = profile;
	}

	public void setSessionId(String sessionId) {
		_sessionId = sessionId;
	}

	public void setSessionAuthorityId(String sessionAuthorityId) {
		_sessionAuthorityId = sessionAuthorityId;
	}

	/**
	 * The document as XML text.
	 */
	public String toString() {
		return XMLHelper.getDocumentXML(_document);
	}

	private final Document _document;
	private Country _country;
	private Language _language;
	private Method _method;
	private User _user;
	private Profile _profile;
	private String _sessionId;
	private String _sessionAuthorityId;
}
