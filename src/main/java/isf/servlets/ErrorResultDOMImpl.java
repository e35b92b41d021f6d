/*
 * Builds an error reply as a DOM document whose root is the content element. Every setter writes
 * straight into that root, as an attribute or as a child element. The no-argument constructor
 * parses a new document holding only an empty content tag; the other wraps a caller's document and
 * uses its root. toString serialises the whole document, so setters called in any order all appear
 * in the output.
 */
package isf.servlets;

import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An error reply: a content element with the error code in iderror, its text in errormessage,
 * the session attributes, and optionally the extended description and call stack as children.
 */
public class ErrorResultDOMImpl implements ErrorResult {

	public ErrorResultDOMImpl() {
		this(DOMHelper.stringToDOM(XMLHelper.getHeader() + "<" + XMLHelper.CONTENT_TAG + "/>"));
	}

	public ErrorResultDOMImpl(Document document) {
		_document = document;
		_content = document.getDocumentElement();
	}

	/**
	 * Unlike the other attribute setters, this one always writes, since a long has no null to
	 * skip; for example, code 14 gives iderror="14".
	 */
	public void setErrorCode(long code) throws InvalidResult {
		_content.setAttribute("iderror", Long.toString(code));
	}

	public void setErrorDescription(String description) throws InvalidResult {
		setAttribute("errormessage", description);
	}

	/**
	 * Calling it again replaces the text instead of adding a second extendederrormessage child.
	 */
	public void setExtendedErrorDescription(String description) throws InvalidResult {
		setChild("extendederrormessage", description);
	}

	public void setCallStack(String callStack) throws InvalidResult {
		setChild("callstack", callStack);
	}

	public void setCountry(Country country) throws InvalidResult {
		if (null != country)
			setAttribute("country", country.getCountryCode());
	}

	public void setLanguage(Language language) throws InvalidResult {
		if (null != language)
			setAttribute("language", language.getLanguageCode());
	}

	public void setMethod(Method method) throws InvalidResult {
		if (null != method)
			setAttribute("method", method.getMethodName());
	}

	/**
	 * Writes two attributes: the numeric id as user and the name as userName. A null name leaves
	 * userName out.
	 */
	public void setUser(User user) throws InvalidResult {
		if (null != user) {
			setAttribute("user", Long.toString(user.getId()));
			setAttribute("userName", user.getName());
		}
	}

	public void setProfile(Profile profile) throws InvalidResult {
		if (null != profile)
			setAttribute("profileId", Long.toString(profile.getId()));
	}

	public void setSessionId(String sessionId) throws InvalidResult {
		setAttribute("sessionId", sessionId);
	}

	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		setAttribute("authorityId", sessionAuthorityId);
	}

	public String toString() {
		return XMLHelper.getDocumentXML(_document);
	}

	/**
	 * Null values are skipped, so a setter called with null keeps any earlier value of that
	 * attribute.
	 */
	private void setAttribute(String name, String value) {
		if (null != value)
			_content.setAttribute(name, value);
	}

	/**
	 * Replaces the text of the named child, creating it on first use.
	 */
	private void setChild(String name, String text) {
		Element child = (Element) DOMHelper.getNodeByKeyFromNode(name, _content);
		if (null == child)
			DOMHelper.insertNewChildElement(_content, name, text);
		else
			DOMHelper.setNodeValue(child, text);
	}

	private final Document _document;
	private final Element _content;
}
