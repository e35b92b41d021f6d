/*
 * Declares how servlet code gets a Request from a raw call, either a body stream or a parameter
 * string, and blank replies for a session.
 */
package isf.servlets;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Builds requests from their XML text, and empty result documents.
 */
public interface DocumentFactory {
	Request getRequest(InputStream is, int length) throws InvalidRequest, ServiceNotFound,
			ServiceParameterImplementationNotAvailable;

	Request getRequest(String parameterString) throws InvalidRequest, ServiceNotFound,
			ServiceParameterImplementationNotAvailable;

	ErrorResult newErrorResult(Session session);

	Document createNewDocument(Session session);
}
