package isf.domain.gcss;

/**
 * The session's profile may not call the method.
 */
public class NotEnoughRightsException extends Exception {
	/**
	 * The message is all it carries; there is no error code.
	 */
	public NotEnoughRightsException(String message) {
		super(message);
	}
}
