package isf.util;

/**
 * Thrown when a resource file (properties, services catalogue, ...) cannot be found or read.
 */
public class ResourceFileNotFound extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it; Log catches it to fall back.
	 */
	public ResourceFileNotFound(String msg) {
		super(msg);
	}
}
