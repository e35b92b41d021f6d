package isf.servlets;

import isf.domain.gcss.NotEnoughRightsException;
import isf.domain.gcxs.InvalidSecuritySessionException;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;

import java.util.Arrays;
import java.util.Properties;

/**
 * Stands in for the security server, which is not part of this code: the rights of each profile
 * are read from the properties repository, "isf.servlets.security.methods" for service methods and
 * "isf.servlets.security.querymethods" for query methods, one property "profile_ID" per profile
 * holding a comma separated list of names.
 */
public class SecurityAgentProxy {

	/**
	 * The instance is created eagerly and holds no state, so calls need no locking.
	 */
	private static final SecurityAgentProxy instance = new SecurityAgentProxy();

	public static SecurityAgentProxy getInstance() {
		return instance;
	}

	public void isUserAuthorizedForMethod(Session session)
			throws InvalidSecuritySessionException, NotEnoughRightsException {
		checkSession(session);
		// The name checked is the method the session's request calls.
		checkRights("methods", session, session.getMethod().getMethodName());
	}

	public void isUserAuthorizedForQueryMethod(Session session, String queryMethod)
			throws InvalidSecuritySessionException, NotEnoughRightsException {
		checkSession(session);
		checkRights("querymethods", session, queryMethod);
	}

	private void checkSession(Session session) throws InvalidSecuritySessionException {
		// checkRights needs the profile, so a session lacking it fails here before any rights
		// lookup.
		if (null == session.getSessionId() || null == session.getUser() || null == session.getProfile())
			throw new InvalidSecuritySessionException("Session without session id, user or profile:" + session);
	}

	private void checkRights(String group, Session session, String name) throws NotEnoughRightsException {
		String profile = "profile_" + session.getProfile().getId();
		Properties rights;
		try {
			// The path is, for example, "isf.servlets.security.methods".
			rights = PropertiesManager.getInstance().getProperties(RIGHTS_PATH + group);
		} catch (PathNotFoundException pnfe) {
			// A missing group grants nothing, so every name is refused.
			rights = new Properties();
		}
		// Spaces around commas are ignored: "a, b ,c" gives a, b and c. An absent profile property
		// yields the single entry "", so no non-empty name passes.
		if (!Arrays.asList(rights.getProperty(profile, "").split("\\s*,\\s*")).contains(name))
			throw new NotEnoughRightsException("Profile " + session.getProfile().getId() + " may not call " + name);
	}

	private static final String RIGHTS_PATH = "isf.servlets.security.";
}
