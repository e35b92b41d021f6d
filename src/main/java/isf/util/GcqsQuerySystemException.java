package isf.util;

/**
 * A query system failure: its GcqsQuerySystemBundle code and the text of that code for the
 * caller's locale.
 */
public class GcqsQuerySystemException extends Exception {

	public GcqsQuerySystemException(long errorCode, String description) {
		super(description);
		_errorCode = errorCode;
	}

	public long getErrorCode() {
		return _errorCode;
	}

	/**
	 * The description is the exception message, the same text as getMessage.
	 */
	public String getDescription() {
		return getMessage();
	}

	private final long _errorCode;
}
