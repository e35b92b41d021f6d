package isf.persistence;

/**
 * A register was changed by another user's operation while this one ran.
 */
public class GcgcCorruptedRegisterException extends Exception {
	/**
	 * Only a message; it holds no reference to the register.
	 */
	public GcgcCorruptedRegisterException(String message) {
		super(message);
	}
}
