package isf.util.log;

import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;

import java.util.Properties;

/**
 * The application log. The implementation class is the "implementation_class" key of this class's
 * own properties (isf/util/log/Log.properties); when it cannot be read or built, the log writes to
 * standard error. Log reads no PropertiesRepository or PropertiesManager settings, because they
 * log through it.
 */
public abstract class Log {

	/** Key of the implementation class name */
	private static final String PROP_IMPLEMENTATION_CLASS = "implementation_class";

	/** Unique instance */
	private static Log instance;

	protected Log() {
	}

	/**
	 * Synchronized so concurrent first calls build a single instance.
	 */
	public static synchronized Log getInstance() {
		if (instance == null) {
			try {
				Properties properties = PropertiesLoader.getInstance().getProperties(
					PropertiesHelper.getTypicalPropertiesURL(Log.class));
				String strClass = properties.getProperty(PROP_IMPLEMENTATION_CLASS);
				if (strClass == null)
					throw new IllegalArgumentException("Key '" + PROP_IMPLEMENTATION_CLASS + "' not found");
				// The class needs a public no-argument constructor; any failure here, including a
				// class that is not a Log, ends in the standard error fallback.
				instance = (Log)Class.forName(strClass).newInstance();
			} catch (Exception ex) {
				System.err.println("Log: can't create the configured log (" + ex.toString()
					+ "); logging to standard error");
				// An anonymous subclass, since AbstractStreamLog is abstract. The fallback is
				// kept, so later calls do not retry the configuration.
				instance = new AbstractStreamLog(System.err) {};
			}
		}
		return instance;
	}

	public abstract void criticalError(String msg);

	public abstract void error(String msg);

	public abstract void warning(String msg);

	public abstract void info(String msg);

	public abstract void trace(String msg);
}
