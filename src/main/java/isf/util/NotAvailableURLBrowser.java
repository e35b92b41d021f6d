package isf.util;

/**
 * Thrown when no directory browser is available for a URL or path.
 */
public class NotAvailableURLBrowser extends Exception {
	/**
	 * A fixed value keeps serialized instances compatible while the class changes.
	 */
	private static final long serialVersionUID = 1L;

	public NotAvailableURLBrowser(String msg) {
		super(msg);
	}
}
