package isf.servlets;

/**
 * The services catalogue has no service for the requested method.
 */
public class ServiceNotFound extends Exception {
	public ServiceNotFound(String message) {
		super(message);
	}

	public Method getMethod() {
		return _method;
	}

	/**
	 * Every throw in ServiceCatalog and ServiceManager sets the method.
	 */
	public void setMethod(Method method) {
		_method = method;
	}

	private Method _method;
}
