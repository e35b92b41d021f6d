package isf.servlets;

import isf.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The index of the servlets that have a services catalogue, with their use counts.
 */
public class ServiceIndexManager {

	private static final ServiceIndexManager instance = new ServiceIndexManager();

	public static ServiceIndexManager getInstance() {
		return instance;
	}

	/**
	 * The servlet's entry, or null when the servlet has no services catalogue.
	 */
	public synchronized ServletInfo getServlet(Class servletClass) {
		// A servlet without a .services file stores no entry, so it is looked up again on every
		// call.
		ServletInfo info = (ServletInfo) _servlets.get(servletClass);
		if (null == info && null != ResourceHelper.getTypicalResourceURL(servletClass, ".services")) {
			info = new ServletInfo();
			_servlets.put(servletClass, info);
		}
		return info;
	}

	public static class ServletInfo {
		/**
		 * The count is guarded by this entry's own lock, not the manager's.
		 */
		public synchronized void incUses() {
			_uses++;
		}

		private long _uses = 0;
	}

	private final Map _servlets = new HashMap();
}
