/*
 * Unchecked exception that carries the name of an implementation class alongside the message and
 * cause, and its subclasses build the message for each kind of failure.
 */
package isf.util;

public class ImplementationClassException extends RuntimeException {
	private static final long serialVersionUID = 6943738429002789731L;

	private final String implementationClassName;

	public ImplementationClassException(String implementationClassName, String message, Throwable cause) {
		super(message, cause);
		this.implementationClassName = implementationClassName;
	}

	public String getImplementationClassName() {
		return implementationClassName;
	}
}
