package isf.servlets;

/**
 * The answer of a service; toString() is the reply body.
 */
public interface Result {
	void setCountry(Country country) throws InvalidResult;

	void setLanguage(Language language) throws InvalidResult;

	void setMethod(Method method) throws InvalidResult;

	void setUser(User user) throws InvalidResult;

	void setProfile(Profile profile) throws InvalidResult;

	void setSessionId(String sessionId) throws InvalidResult;

	void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult;
}
