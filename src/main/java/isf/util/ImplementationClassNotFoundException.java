/*
 * Reports an implementation class that cannot be found, and because the message appends
 * cause.toString(), a null cause fails with NullPointerException.
 */
package isf.util;

public class ImplementationClassNotFoundException extends ImplementationClassException {
	private static final long serialVersionUID = 2000493213729741238L;

	public ImplementationClassNotFoundException(String implementationClassName, Throwable cause) {
		super(implementationClassName, "Unable to find implementation class " + implementationClassName + ": " + cause.toString(), cause);
	}
}
