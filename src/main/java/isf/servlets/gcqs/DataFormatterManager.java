package isf.servlets.gcqs;

import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;
import isf.util.PropertyInfo;
import isf.util.PropertyInfo_String;
import isf.util.ResourceFileNotFound;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The text of a result set value for each SQL type. DATE, TIME and TIMESTAMP values follow the
 * formats of DataFormatterManager.properties (same keys and defaults as
 * DataFormatterManagerOcen); any other type is its getString text. SQL NULL is "".
 */
public class DataFormatterManager {
	/**
	 * Patrón "Estrategia".
	 */
	public interface IDataFormatter {
		/**
		 * column is 1-based, as in JDBC.
		 */
		String format(ResultSet resultSet, int column) throws SQLException;
	}

	/**
	 * Formatea los tipos que no tienen formateador propio.
	 */
	static class StringFormatter implements IDataFormatter {
		public String format(ResultSet rs, int column) throws SQLException {
			String value = rs.getString(column);
			// SQL NULL becomes "", so it cannot be told from an empty string.
			return (value == null ? "" : value);
		}
	}

	/**
	 * Formatea fechas (DATE, TIME o TIMESTAMP) con un patrón.
	 */
	static class DateFormatter implements IDataFormatter {
		private final int type;
		private final String pattern;

		DateFormatter(int type, String pattern) {
			this.type = type;
			this.pattern = pattern;
		}

		public String format(ResultSet rs, int column) throws SQLException {
			// TIME is read with getTime, whose java.sql.Time is a Date. Any other type, which here
			// is only TIMESTAMP, is read with getTimestamp.
			Date value = (type == Types.DATE) ? rs.getDate(column)
				: (type == Types.TIME) ? (Date)rs.getTime(column) : rs.getTimestamp(column);
			// SimpleDateFormat is not thread safe: one per call
			return (value == null ? "" : new SimpleDateFormat(pattern).format(value));
		}
	}

	/**
	 * Arrays con los nombres y valores por defecto de las propiedades.
	 */
	private static final PropertyInfo[] PROPERTY_INFOS = {
		new PropertyInfo_String("date_format", "yyyy-MM-dd HH:mm:ss.S"),
		new PropertyInfo_String("time_format", "HH:mm:ss"),
		new PropertyInfo_String("timestamp_format", "yyyy-MM-dd HH:mm:ss.S")
	};

	private static final IDataFormatter STRING_FORMATTER = new StringFormatter();

	/**
	 * This must stay below PROPERTY_INFOS, because static fields initialize in order and the
	 * constructor reads it. The formats are read once, so later edits to the file are not seen.
	 */
	private static final DataFormatterManager instance = new DataFormatterManager();

	/**
	 * Mapa con la clase de formateo de cada tipo de fecha.
	 */
	private final Map formatters = new HashMap();

	private DataFormatterManager() {
		Object[] values = readProperties();
		// The values follow the order of PROPERTY_INFOS: date, time, timestamp.
		formatters.put(new Integer(Types.DATE), new DateFormatter(Types.DATE, (String)values[0]));
		formatters.put(new Integer(Types.TIME), new DateFormatter(Types.TIME, (String)values[1]));
		formatters.put(new Integer(Types.TIMESTAMP), new DateFormatter(Types.TIMESTAMP, (String)values[2]));
	}

	/**
	 * Lee el .properties; sin él, los valores por defecto.
	 */
	private static Object[] readProperties() {
		URL url = PropertiesHelper.getTypicalPropertiesURL(DataFormatterManager.class);
		Properties properties = null;
		try {
			properties = PropertiesLoader.getInstance().getProperties(url);
		} catch (ResourceFileNotFound ex) {
			// getAllValues gives the defaults
		}
		return PropertiesHelper.getAllValues(properties, PROPERTY_INFOS);
	}

	/**
	 * Singleton.
	 */
	public static DataFormatterManager getInstance() {
		return instance;
	}

	/**
	 * The formatter of a SQL type (java.sql.Types); never null.
	 */
	public IDataFormatter getDataFormatter(int dataType) {
		// The raw Map needs an object key, and equal Integers find the same entry.
		IDataFormatter formatter = (IDataFormatter)formatters.get(new Integer(dataType));
		// Other types, such as VARCHAR or NUMERIC, use getString.
		return (formatter == null ? STRING_FORMATTER : formatter);
	}
}
