package isf.util.tms;

import isf.servlets.BaseServlet;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.log.Log;

/**
 * Monitoring of the servlet calls: the data of one call is collected in its thread, from
 * callMonitoringBegin to callMonitoringEnd, which logs it in one line.
 */
public class ServletCallInfo {

	/** Key of the isf.servlets settings that switches the monitoring on */
	private static final String PROP_MONITORIZE = "monitorize_servlets";

	/** Data of the call in progress in each thread */
	private static final ThreadLocal current = new ThreadLocal();

	private final String servlet;
	/**
	 * Set when the call begins; toString reports the time from here to when it runs, which is
	 * inside callMonitoringEnd.
	 */
	private final long begin = System.currentTimeMillis();
	/** Session.toString(): "" or ", name=value" pairs */
	private String session = "";
	private String ipAddress;
	private String service;
	private String result;
	private Boolean rcOK;

	private ServletCallInfo(String servlet) {
		this.servlet = servlet;
	}

	/**
	 * True when the "monitorize_servlets" key of the isf.servlets settings is "true".
	 */
	public static boolean monitorizeServlets() {
		try {
			// A missing key, or any value other than "true" in any case, leaves monitoring off; so
			// do missing isf.servlets settings.
			return "true".equalsIgnoreCase(
				PropertiesManager.getInstance().getProperties("isf.servlets").getProperty(PROP_MONITORIZE));
		} catch (PathNotFoundException ex) {
			return false;
		}
	}

	public static void callMonitoringBegin(BaseServlet servlet) {
		// Replaces any data left in this thread by an earlier call that never reached
		// callMonitoringEnd.
		current.set(new ServletCallInfo(servlet.getClass().getName()));
	}

	public static void callMonitoringAddInfo(Session session, Request request, String ipAddress) {
		ServletCallInfo info = (ServletCallInfo)current.get();
		// Without callMonitoringBegin in this thread the data is dropped silently.
		if (info != null) {
			if (session != null)
				info.session = session.toString();
			info.ipAddress = ipAddress;
		}
	}

	/**
	 * @param result the service's result, or null when it ended with a business rule error
	 */
	public static void callMonitoringAddInfo(Service service, Result result, boolean rcOK) {
		ServletCallInfo info = (ServletCallInfo)current.get();
		if (info != null) {
			info.service = service.getClass().getName();
			// A null result is logged as "result=null".
			info.result = (result == null) ? null : result.getClass().getName();
			info.rcOK = Boolean.valueOf(rcOK);
		}
	}

	/**
	 * Logs the call's data and forgets it.
	 */
	public static void callMonitoringEnd() {
		ServletCallInfo info = (ServletCallInfo)current.get();
		if (info != null) {
			// Removed before logging, so the data is gone from the thread even if logging throws;
			// a reused thread would otherwise carry it into its next call.
			current.remove();
			Log.getInstance().info(info.toString());
		}
	}

	public String toString() {
		// session goes last with no separator because, when not empty, it already starts with ",
		// ".
		return "Servlet call: servlet=" + servlet
			+ ", ip=" + ipAddress
			+ ", service=" + service
			+ ", result=" + result
			+ ", ok=" + rcOK
			+ ", time=" + (System.currentTimeMillis() - begin) + " ms"
			+ session;
	}
}
