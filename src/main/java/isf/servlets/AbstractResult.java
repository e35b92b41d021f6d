package isf.servlets;

import com.soluzionasf.ocsf.xml.IncrementalBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A result written through an incremental builder. It starts with the session's data, which the
 * setters may replace; subclasses write the reply in serialize.
 */
public abstract class AbstractResult implements Result {

	/**
	 * Subclasses write into this builder, and putBuilder appends into it.
	 */
	protected IncrementalBuilder builder;

	/**
	 * The session values are read once here; later session changes reach this result only through
	 * the setters.
	 */
	public AbstractResult(IncrementalBuilder builder, Session session, String contentType) {
		this.builder = builder;
		_method = session.getMethod();
		_user = session.getUser();
		_language = session.getLanguage();
		_country = session.getCountry();
		_profile = session.getProfile();
		_sessionId = session.getSessionId();
		_sessionAuthorityId = session.getSessionAuthorityId();
	}

	/**
	 * Writes the reply to the stream in the given character encoding.
	 */
	public abstract void serialize(OutputStream output, String encoding) throws IOException;

	/**
	 * Appends the builder's content to this result's content.
	 */
	protected void putBuilder(IncrementalBuilder content) {
		builder.putBuilder(content);
	}

	public Method getMethod() {
		return _method;
	}

	/** A result that is built carries no error: failures are thrown as exceptions instead. */
	public long getErrorId() {
		return 0;
	}

	public String getErrorDescription() {
		return null;
	}

	public User getUser() {
		return _user;
	}

	public Language getLanguage() {
		return _language;
	}

	public Country getCountry() {
		return _country;
	}

	public String getSessionId() {
		return _sessionId;
	}

	public String getSessionAuthorityId() {
		return _sessionAuthorityId;
	}

	public Profile getProfile() {
		return _profile;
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
	 * The serialised reply, in the configured character encoding.
	 */
	public String toString() {
		// The same encoding both writes and decodes the bytes, so the string matches what
		// serialize produced, by default in UTF-8.
		String encoding = InternationalizationManager.getInstance().getCharacterEncoding();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			serialize(output, encoding);
			return output.toString(encoding);
		} catch (IOException ex) {
			// ByteArrayOutputStream does not fail on I/O; an unsupported encoding name, which is
			// an IOException, is the case that ends here.
			throw new IllegalStateException(ex.toString());
		}
	}

	private Method _method;
	private User _user;
	private Language _language;
	private Country _country;
	private Profile _profile;
	private String _sessionId;
	private String _sessionAuthorityId;
}
