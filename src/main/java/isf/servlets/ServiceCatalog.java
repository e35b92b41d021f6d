package isf.servlets;

import isf.util.PropertiesLoader;

import java.net.URL;
import java.util.Properties;

/**
 * The services catalogue of a servlet: its ".services" file names, for each method, the service
 * class (key "method.service") and the class of its request (key "method.request").
 */
public class ServiceCatalog {

	public ServiceCatalog(URL servicesFile) {
		// The keys look like "getUsers.service" and "getUsers.request" for the method getUsers.
		_services = PropertiesLoader.getInstance().getProperties(servicesFile);
	}

	/**
	 * The Request class for the method, built by its constructor that takes a Document.
	 */
	public Class searchServicesRequestParameter(Method method, Session session)
			throws ServiceNotFound, ServiceParameterImplementationNotAvailable {
		String className = getClassName(method, REQUEST_SUFFIX);
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// A listed but unloadable class fails here, while an unlisted method throws
			// ServiceNotFound in getClassName.
			throw new ServiceParameterImplementationNotAvailable(ex.toString());
		}
	}

	/**
	 * The Service class for the method.
	 */
	public Class searchService(Method method, Session session) throws ServiceNotFound {
		String className = getClassName(method, SERVICE_SUFFIX);
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// The method goes with the exception, so a handler can read it with getMethod.
			ServiceNotFound snf = new ServiceNotFound(ex.toString());
			snf.setMethod(method);
			throw snf;
		}
	}

	private String getClassName(Method method, String suffix) throws ServiceNotFound {
		String className = _services.getProperty(method.getMethodName() + suffix);
		if (null == className) {
			ServiceNotFound snf = new ServiceNotFound("Service not found in services catalogue: " + method.getMethodName());
			snf.setMethod(method);
			throw snf;
		}
		// Properties keeps trailing spaces in a value, and these would make Class.forName fail, so
		// they are removed.
		return className.trim();
	}

	private static final String SERVICE_SUFFIX = ".service";
	private static final String REQUEST_SUFFIX = ".request";

	private final Properties _services;
}
