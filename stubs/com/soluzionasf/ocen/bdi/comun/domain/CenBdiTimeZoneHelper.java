// Small working stand-in for outside code that is not available (the ocen time-zone entity),
// written from this project's calls only.
package com.soluzionasf.ocen.bdi.comun.domain;

import com.soluzionasf.ocen.util.Properties_helper;

import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Converts date texts between a user's time zone and the server's. Settings, in
 * ocen.general.properties:
 * <ul>
 * <li>husoHorarioServidor: the server's zone id (the JVM's zone when missing);</li>
 * <li>husoHorarioUsuario.&lt;user id&gt;: a user's zone id (the server's when missing);</li>
 * <li>camposConvertibles.&lt;name&gt;: the convertible fields of a query name, or of a query method,
 * separated by ';' (result columns, or "query,argument" positions of a request); a name with
 * such a list is convertible.</li>
 * </ul>
 * Nothing is convertible while aplicarCambiosHusoHorario is not 1 or true.
 */
public class CenBdiTimeZoneHelper {

	private static final String PROPERTIES_PATH = "ocen.general";

	/** yyyy-MM-dd HH:mm:ss, the form of every converted text. */
	private static final DateTimeFormatter DATE_TIME =
		DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

	/** yyyy-MM-dd, optionally followed by HH:mm:ss and fractions of a second (database texts). */
	private static final DateTimeFormatter DATABASE_TEXT = new DateTimeFormatterBuilder()
		.appendPattern("uuuu-MM-dd")
		.optionalStart().appendPattern(" HH:mm:ss")
		.optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
		.optionalEnd()
		.parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
		.parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
		.parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
		.toFormatter().withResolverStyle(ResolverStyle.STRICT);

	private static final CenBdiTimeZoneHelper instance = new CenBdiTimeZoneHelper();

	public static CenBdiTimeZoneHelper getInstance() {
		return instance;
	}

	/** Whether the query name (or query method) has convertible fields. */
	public boolean isConvertible(String name) {
		return getConvertibleFields(name) != null;
	}

	/** Whether field is one of the convertible fields of name. */
	public boolean isConvertibleField(String name, String field) {
		String fields = getConvertibleFields(name);
		return fields != null && Arrays.asList(fields.split(";")).contains(field);
	}

	private static String getConvertibleFields(String name) {
		String on = getSetting("aplicarCambiosHusoHorario");
		return ("1".equals(on) || "true".equals(on)) ? getSetting("camposConvertibles." + name) : null;
	}

	/**
	 * A user's yyyy-MM-dd HH:mm:ss text as the same instant in the server's zone.
	 * @throws ParseException when the text is not such a date
	 */
	public String convertToServerDate(String date, long userId) throws ParseException {
		try {
			return LocalDateTime.parse(date, DATE_TIME).atZone(getUserZone(userId))
				.withZoneSameInstant(getServerZone()).format(DATE_TIME);
		} catch (DateTimeParseException ex) {
			throw new ParseException(ex.getMessage(), ex.getErrorIndex());
		}
	}

	/**
	 * A server date text (yyyy-MM-dd, yyyy-MM-dd HH:mm:ss or with fractions of a second, a date
	 * alone meaning midnight) as yyyy-MM-dd HH:mm:ss in the user's zone.
	 */
	public String convertToClientDate(String date, long userId) {
		return LocalDateTime.parse(date, DATABASE_TEXT).atZone(getServerZone())
			.withZoneSameInstant(getUserZone(userId)).format(DATE_TIME);
	}

	private ZoneId getServerZone() {
		String zone = getSetting("husoHorarioServidor");
		return zone == null ? ZoneId.systemDefault() : ZoneId.of(zone);
	}

	private ZoneId getUserZone(long userId) {
		String zone = getSetting("husoHorarioUsuario." + userId);
		return zone == null ? getServerZone() : ZoneId.of(zone);
	}

	private static String getSetting(String key) {
		try {
			return Properties_helper.getPropertyFromNode(PROPERTIES_PATH, key).trim();
		} catch (NoSuchElementException ex) {
			return null;
		}
	}
}
