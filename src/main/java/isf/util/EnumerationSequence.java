package isf.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the elements of several enumerations, one after another.
 */
public class EnumerationSequence implements Enumeration {
	private final Enumeration[] enums;

	/** Index of the enumeration in use */
	private int current = 0;

	/**
	 * The array is kept, not copied. Empty or exhausted enumerations anywhere in it are skipped.
	 */
	public EnumerationSequence(Enumeration[] enums) {
		this.enums = enums;
	}

	public boolean hasMoreElements() {
		// Skip the exhausted enumerations
		while (current < enums.length && !enums[current].hasMoreElements())
			current++;
		return current < enums.length;
	}

	public Object nextElement() {
		if (!hasMoreElements())
			throw new NoSuchElementException();
		// hasMoreElements has moved current to a non-empty enumeration.
		return enums[current].nextElement();
	}
}
