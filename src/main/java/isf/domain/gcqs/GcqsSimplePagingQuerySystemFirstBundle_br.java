/*
 * Holds one message, under key "-1", stating that the page size must be greater than zero.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsSimplePagingQuerySystemFirstBundle_br
		extends ListResourceBundle {
	private static final Object[][] contents = { { "-1","O tamanho de p\u00e1gina deve ser >0" } };

	public Object[][] getContents() {
		return contents;
	}
}
