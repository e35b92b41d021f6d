package isf.servlets;

/**
 * The result cannot be built.
 */
public class InvalidResult extends Exception {
	/**
	 * ResultQuerySystemDOMImp passes the XML text that failed to parse as message.
	 */
	public InvalidResult(String message) {
		super(message);
	}
}
