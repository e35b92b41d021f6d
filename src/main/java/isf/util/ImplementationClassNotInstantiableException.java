/*
 * Reports a class that cannot be instantiated, and because the message appends cause.toString(),
 * cause must not be null.
 */
package isf.util;

public class ImplementationClassNotInstantiableException extends ImplementationClassException {
	public ImplementationClassNotInstantiableException(String implementationClassName, Throwable cause) {
		super(implementationClassName, "Unable to instantiate implementation class " + implementationClassName + ": " + cause.toString(), cause);
	}
}
