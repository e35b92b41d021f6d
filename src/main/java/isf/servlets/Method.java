package isf.servlets;

/**
 * The service method a request calls.
 */
public class Method {
	/**
	 * The name is the key prefix looked up in the services catalogue.
	 */
	public Method(String methodName) {
		_methodName = methodName;
	}

	public String getMethodName() {
		return _methodName;
	}

	private final String _methodName;
}
