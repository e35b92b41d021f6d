package isf.servlets;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;

/**
 * The servlet cannot start with its configuration.
 */
public class InvalidServletConfigurationException extends ServletException {
	public InvalidServletConfigurationException(GenericServlet servlet, String message) {
		// The servlet class name prefix tells which servlet failed; servlet must not be null.
		super(servlet.getClass().getName() + ": " + message);
	}
}
