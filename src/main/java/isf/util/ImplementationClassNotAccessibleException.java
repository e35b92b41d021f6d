/*
 * Reports a class whose default constructor cannot be accessed, and because the message joins the
 * class name and cause.toString(), cause must be non-null.
 */
package isf.util;

public class ImplementationClassNotAccessibleException extends ImplementationClassException {
	private static final long serialVersionUID = 3494124446703850734L;

	public ImplementationClassNotAccessibleException(String implementationClassName, Throwable cause) {
		super(implementationClassName, "Unable to access default constructor in class " + implementationClassName + ": " + cause.toString(), cause);
	}
}
