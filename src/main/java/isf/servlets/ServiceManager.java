package isf.servlets;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads requests and finds their services, both through the servlet's services catalogue.
 */
public class ServiceManager {

	public ServiceManager(URL servicesFile) {
		_catalog = new ServiceCatalog(servicesFile);
		// The document factory uses the same catalogue to read each method's request.
		_documentFactory = new DocumentFactoryDOMImpl(_catalog);
	}

	public Request getRequest(InputStream is, int length) throws InvalidRequest, ServiceNotFound,
			ServiceParameterImplementationNotAvailable {
		return _documentFactory.getRequest(is, length);
	}

	/**
	 * A new instance of the service that the catalogue names for the session's method.
	 */
	public Service getServiceFor(Request req, Session session) throws ServiceNotFound {
		Class serviceClass = _catalog.searchService(session.getMethod(), session);
		try {
			// A new instance is built on every call through the no-argument constructor. Any
			// failure, including a class that is not a Service, becomes ServiceNotFound.
			return (Service) serviceClass.newInstance();
		} catch (Exception ex) {
			ServiceNotFound snf = new ServiceNotFound(ex.toString());
			snf.setMethod(session.getMethod());
			throw snf;
		}
	}

	private final ServiceCatalog _catalog;
	private final DocumentFactory _documentFactory;
}
