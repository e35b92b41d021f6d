/*
 * Holds one message, under key "-1", stating that the page size must be greater than zero.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsSimplePagingQuerySystemFirstBundle_it
		extends ListResourceBundle {
	private static final Object[][] contents = { { "-1","El tama\u00f1o de p\u00e1gina debe ser >0" } };

	public Object[][] getContents() {
		return contents;
	}
}
