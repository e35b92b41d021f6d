package isf.domain.gcxs;

/**
 * The session lacks what the security check needs (session id, user or profile).
 */
public class InvalidSecuritySessionException extends Exception {
	/**
	 * Only a message is carried, naming what the session lacked.
	 */
	public InvalidSecuritySessionException(String message) {
		super(message);
	}
}
