package isf.util;

import java.util.LinkedHashMap;

/**
 * A Map whose iteration order is the order in which its keys were first put.
 */
public class SequentialOrderMap extends LinkedHashMap {
	private static final long serialVersionUID = 1L;

	public SequentialOrderMap(int initialCapacity) {
		// Putting a key that is already present keeps its first position.
		super(initialCapacity);
	}
}
