package isf.servlets;

import org.w3c.dom.Document;

/**
 * A call to a service, as the client sent it.
 */
public interface Request {
	User getUser() throws InvalidRequest;

	Country getCountry() throws InvalidRequest;

	Language getLanguage() throws InvalidRequest;

	Profile getProfile() throws InvalidRequest;

	Method getMethod() throws InvalidRequest;

	String getSessionId() throws InvalidRequest;

	String getSessionAuthorityId() throws InvalidRequest;

	/**
	 * The address is not in the document, so callers store it with setIPAddress first.
	 */
	String getIPAddress() throws InvalidRequest;

	void setIPAddress(String ipAddress);

	/** The session of this call. */
	Session getActiveSession();

	Document getDocument();

	void setDocument(Document document);
}
