package isf.servlets;

/**
 * A service of the catalogue: runs one request and answers its result.
 */
public interface Service {
	/**
	 * Any exception reaches the caller. The result's toString() is the reply body.
	 */
	Result execute(Request req) throws Exception;
}
