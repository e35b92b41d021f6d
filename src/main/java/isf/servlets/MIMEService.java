package isf.servlets;

/**
 * A service that fills a result given to it.
 */
public interface MIMEService extends Service {
	/**
	 * Unlike Service.execute, the caller supplies the result and this method fills it.
	 */
	void execute(Request req, Result result) throws Exception;
}
