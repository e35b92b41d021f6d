package isf.servlets;

/**
 * A service refused the call by one of its rules; code and description go to the client.
 */
public class BusinessRuleException extends Exception {
	/**
	 * The code is kept apart from the message and returned unchanged by getErrorCode.
	 */
	public BusinessRuleException(String description, long code) {
		super(description);
		_code = code;
	}

	public long getErrorCode() {
		return _code;
	}

	public String getErrorDescription() {
		return getMessage();
	}

	/**
	 * toString puts the class name in front of the description.
	 */
	public String getExtendedErrorDescription() {
		return toString();
	}

	private final long _code;
}
