package isf.servlets;

/**
 * The request class that the services catalogue names for a method cannot be loaded.
 */
public class ServiceParameterImplementationNotAvailable extends Exception {
	/**
	 * The message is the ClassNotFoundException text naming the class.
	 */
	public ServiceParameterImplementationNotAvailable(String message) {
		super(message);
	}
}
