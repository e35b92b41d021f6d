package isf.servlets;

/**
 * The request cannot be read or lacks what the call needs.
 */
public class InvalidRequest extends Exception {
	/**
	 * RequestDOMImp passes bundle text in the request's language as message.
	 */
	public InvalidRequest(String message) {
		super(message);
	}
}
