package isf.domain.gcqs;

import isf.util.GcqsQuerySystemException;
import isf.util.PropertyUtils;
import isf.util.log.Log;
import isf.util.properties.PathNotFoundException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs a query method of the catalogue in the properties repository, path
 * isf.domain.gcqs.GcqsQuerySystem:
 * <ul>
 * <li>driver, url, user, password: the JDBC connection;</li>
 * <li>methods: one property per query method, the names of its queries separated by commas;</li>
 * <li>queries.&lt;name&gt;: sql (with ? placeholders), arguments (the type of each placeholder,
 * separated by commas: string, number, decimal, date, time or timestamp, with [] after it for an
 * array, whose ? expands to one per value, e.g. for an IN list), maxRecords.</li>
 * </ul>
 * Each query takes its arguments from the argument list in its position. Errors carry the codes
 * and texts of GcqsQuerySystemBundle.
 */
public class GcqsQuerySystem {

	private static final String CATALOGUE = "isf.domain.gcqs.GcqsQuerySystem";

	private static final String BUNDLE = "isf.domain.gcqs.GcqsQuerySystemBundle";

	/**
	 * The index of a type here picks its conversion in toValue and its error code in TYPE_ERRORS,
	 * so both arrays must keep the same order.
	 */
	private static final String[] TYPES = { "string", "number", "decimal", "date", "time", "timestamp" };

	/** Error code of a bad value of each of TYPES. */
	private static final int[] TYPE_ERRORS = { 0, 3, 8, 2, 5, 4 };

	/**
	 * STRICT resolving rejects out-of-range fields instead of rolling them over; "09:05:00"
	 * parses, while "24:00:00" and "9:05" do not.
	 */
	private static final DateTimeFormatter TIME =
		DateTimeFormatter.ofPattern("HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

	/**
	 * Same strict rule, so a 30th of February is rejected rather than moved into March.
	 */
	private static final DateTimeFormatter TIMESTAMP =
		DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

	private final String queryMethod;
	private final Vector querysArguments;
	private final Locale locale;

	/** The number of queries of the method, once known. */
	private Integer queryCount;

	private Connection connection;
	private final Vector statements = new Vector();
	private final Vector results = new Vector();
	private final Vector maxNumberOfRecords = new Vector();

	/**
	 * @param querysArguments one Vector per query of the method, of its arguments: a String, or a
	 * Vector of Strings for an array
	 */
	public GcqsQuerySystem(String queryMethod, Vector querysArguments, long userId, String userName,
			long profileId, String language, String country) {
		this.queryMethod = queryMethod;
		this.querysArguments = querysArguments;
		// Only the locale of the error texts is kept; the user and profile parameters are not
		// stored.
		this.locale = new Locale(language, country);
	}

	/**
	 * Runs every query of the method.
	 */
	public void execute() throws GcqsQuerySystemException {
		execute(null);
	}

	/**
	 * Runs the queries of the method; when queryName is neither null nor empty, only that one of
	 * them. The results stay open until closeStatements.
	 */
	public void execute(String queryName) throws GcqsQuerySystemException {
		// An unknown method gives error 7 before any other check.
		String queryList = getCatalogue(CATALOGUE + ".methods").getProperty(queryMethod);
		if (queryList == null)
			throw error(7, null, 0, null);
		String[] queryNames = queryList.split(",");
		// Set before the count check so error texts can show it as {1}; in the text of error 7 it
		// is still null.
		queryCount = new Integer(queryNames.length);
		// There is one argument Vector per catalogue query even when only one query runs, because
		// arguments are matched by position.
		if (querysArguments.size() != queryNames.length)
			throw error(6, null, 0, null);

		boolean all = (queryName == null || queryName.length() == 0);
		Vector names = new Vector(), sqls = new Vector(), values = new Vector(), maxRecords = new Vector();
		for (int k = 0; k < queryNames.length; k++) {
			String name = queryNames[k].trim();
			// k still advances over skipped queries, so a named query takes the argument Vector at
			// its own position.
			if (!all && !name.equals(queryName))
				continue;
			Properties query = getCatalogue(CATALOGUE + ".queries." + name);
			if (query.getProperty("sql") == null)
				throw error(13, name, 0, null);
			String types = query.getProperty("arguments", "").trim();
			String[] argumentTypes = (types.length() == 0) ? new String[0] : types.split(",");
			Vector arguments = (Vector)querysArguments.get(k);
			if (arguments.size() != argumentTypes.length)
				throw error(1, name, argumentTypes.length, null);

			// each argument gives one value per ?, or one per array element
			Vector queryValues = new Vector();
			int[] placeholders = new int[argumentTypes.length];
			for (int j = 0; j < argumentTypes.length; j++) {
				String type = argumentTypes[j].trim();
				Object argument = arguments.get(j);
				if (type.endsWith("[]")) {
					// an argument with no values (empty text) is an empty array
					if (!(argument instanceof Vector) && !"".equals(argument))
						throw error(11, name, argumentTypes.length, argument);
					Vector array = (argument instanceof Vector) ? (Vector)argument : new Vector();
					// Empty text and an empty Vector both end here: expanding to no ? would leave
					// the SQL with a placeholder count of zero.
					if (array.isEmpty())
						throw error(19, name, argumentTypes.length, argument);
					for (int v = 0; v < array.size(); v++)
						queryValues.add(toValue(type.substring(0, type.length() - 2).trim(), (String)array.get(v), name));
					// For example, three values turn "IN (?)" into "IN (?,?,?)".
					placeholders[j] = array.size();
				} else {
					if (argument instanceof Vector)
						throw error(12, name, argumentTypes.length, argument);
					queryValues.add(toValue(type, (String)argument, name));
					placeholders[j] = 1;
				}
			}
			names.add(name);
			sqls.add(expandPlaceholders(query.getProperty("sql"), placeholders));
			values.add(queryValues);
			maxRecords.add(Integer.valueOf(query.getProperty("maxRecords").trim()));
		}
		// Reached when queryName matches none of the method's queries.
		if (names.isEmpty())
			throw error(13, queryName, 0, null);

		// All catalogue checks and conversions above finish before a connection opens, so argument
		// errors leave nothing to close.
		try {
			Properties settings = getCatalogue(CATALOGUE);
			if (settings.getProperty("driver") != null)
				Class.forName(settings.getProperty("driver"));
			connection = DriverManager.getConnection(settings.getProperty("url"),
					settings.getProperty("user"), settings.getProperty("password"));
			for (int k = 0; k < names.size(); k++) {
				PreparedStatement statement = connection.prepareStatement((String)sqls.get(k));
				// Added before its query runs, so closeStatements also closes a statement whose
				// query failed.
				statements.add(statement);
				// In JDBC, 0 means no row limit.
				statement.setMaxRows(((Integer)maxRecords.get(k)).intValue());
				Vector queryValues = (Vector)values.get(k);
				for (int v = 0; v < queryValues.size(); v++)
					statement.setObject(v + 1, queryValues.get(v));
				Vector result = new Vector(2);
				result.add(names.get(k));
				result.add(statement.executeQuery());
				results.add(result);
				maxNumberOfRecords.add(maxRecords.get(k));
			}
		} catch (SQLException ex) {
			Log.getInstance().error(getClass().getName() + ".execute(" + queryMethod + "): " + ex);
			throw error(14, null, 0, null);
		} catch (ClassNotFoundException ex) {
			Log.getInstance().error(getClass().getName() + ".execute(" + queryMethod + "): " + ex);
			throw error(14, null, 0, null);
		}
	}

	/**
	 * Vectors of [query name, ResultSet], one per query run, in order.
	 */
	public Vector getResults() {
		return results;
	}

	/**
	 * The maxRecords (Integer) of each query run, in the order of getResults.
	 */
	public Vector getMaxNumberOfRecords() {
		return maxNumberOfRecords;
	}

	/**
	 * Closes the statements (and so their results) and the connection.
	 */
	public void closeStatements() {
		try {
			for (int k = 0; k < statements.size(); k++)
				((PreparedStatement)statements.get(k)).close();
			if (connection != null)
				connection.close();
		} catch (SQLException ex) {
			Log.getInstance().error(getClass().getName() + ".closeStatements(): " + ex);
		}
		// Cleared even after a failed close, so a second call does not close the same statements
		// again.
		statements.clear();
		connection = null;
	}

	/**
	 * The properties at the path; empty when the path is not in the repository.
	 */
	private static Properties getCatalogue(String path) {
		// A missing path gives empty Properties, so callers see null values and raise their own
		// codes (7, 13).
		try {
			return PropertyUtils.getProperties(path);
		} catch (PathNotFoundException ex) {
			return new Properties();
		}
	}

	/**
	 * The value of one argument of a catalogue type.
	 */
	private Object toValue(String type, String text, String queryName) throws GcqsQuerySystemException {
		// An unknown type leaves t at TYPES.length, so no case matches and the
		// IllegalArgumentException below is thrown.
		int t = 0;
		while (t < TYPES.length && !TYPES[t].equals(type))
			t++;
		try {
			switch (t) {
			// Strings are passed untrimmed; every other type is trimmed first.
			case 0: return text;
			case 1: return Long.valueOf(text.trim());
			case 2: return new BigDecimal(text.trim());
			case 3: return java.sql.Date.valueOf(LocalDate.parse(text.trim()));
			case 4: return Time.valueOf(LocalTime.parse(text.trim(), TIME));
			case 5: return Timestamp.valueOf(LocalDateTime.parse(text.trim(), TIMESTAMP));
			}
		} catch (RuntimeException ex) {
			throw error(TYPE_ERRORS[t], queryName, 0, text);
		}
		throw new IllegalArgumentException("Unknown argument type '" + type + "' in query " + queryName);
	}

	/**
	 * The SQL with its n-th ? (outside quoted literals) repeated placeholders[n] times, separated
	 * by commas.
	 */
	private static String expandPlaceholders(String sql, int[] placeholders) {
		// The extra 16 characters leave room for a few added ",?".
		StringBuffer sb = new StringBuffer(sql.length() + 16);
		boolean quoted = false;
		int p = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			// A doubled quote inside a literal toggles twice, so the state stays right; a ? inside
			// quotes is copied unchanged.
			if (c == '\'')
				quoted = !quoted;
			// Any ? beyond the number of arguments is copied as it is.
			if (c == '?' && !quoted && p < placeholders.length) {
				for (int n = 0; n < placeholders[p]; n++)
					sb.append(n == 0 ? "?" : ",?");
				p++;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The exception of a bundle code, its text formatted with {0} the method, {1} the number of
	 * queries (argument blocks), {2} the query, {3} its number of arguments, {8} the value received.
	 */
	private GcqsQuerySystemException error(int code, String queryName, int argumentCount, Object received) {
		// Slots 4 to 7 are unused, so bundle texts refer to the value received as {8}.
		Object[] arguments = { queryMethod, queryCount, queryName, new Integer(argumentCount),
				null, null, null, null, received };
		// Bundle keys are the error codes as text, such as "14".
		String text = ResourceBundle.getBundle(BUNDLE, locale).getString(Integer.toString(code));
		return new GcqsQuerySystemException(code, new MessageFormat(text, locale).format(arguments));
	}
}
