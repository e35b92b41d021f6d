package isf.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date to text conversions.
 */
public class DateConverse {

	/**
	 * Formats a date as "dd/MM/yy HH:mm:ss".
	 */
	public static String dateToString_ddMMyyhhmmss(Date date) {
		// SimpleDateFormat is not thread safe, so each call makes its own.
		return new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(date);
	}
}
