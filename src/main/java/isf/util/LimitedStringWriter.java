package isf.util;

import isf.servlets.Session;
import isf.util.log.Log;

import java.io.StringWriter;

/**
 * This Writer extends StringWriter by limiting its size in characters.
 * An exception is thrown if an upper threshold is reached. When a lower
 * threshold is reached, a warning is logged once.
 */
public class LimitedStringWriter extends StringWriter {

	private final long sizeLowerThreshold;
	private final long sizeUpperThreshold;
	// to log message about lower threshold only once
	private boolean sizeUnderLowerThreshold = true;
	// for logging
	private final Session session;

	public LimitedStringWriter(int initialLength, long sizeLowerThreshold, long sizeUpperThreshold, Session session) {
		super(initialLength);
		this.sizeLowerThreshold = sizeLowerThreshold;
		this.sizeUpperThreshold = sizeUpperThreshold;
		this.session = session;
	}

	/**
	 * Runs before each write, so an over-limit write throws and leaves the buffer unchanged.
	 */
	protected void checkSize(int extension) throws ReachedUpperSizeThresholdException {
		int currentSize = getBuffer().length();
		int futureSize = currentSize + extension;

		// Reaching the limit exactly also fails: limit 100 with 99 buffered rejects a 1-char
		// write.
		if (futureSize >= sizeUpperThreshold) {
			throw new ReachedUpperSizeThresholdException(sizeUpperThreshold, futureSize, session);
		}

		// The flag only goes false, so the warning is logged once per writer.
		if (sizeUnderLowerThreshold && futureSize >= sizeLowerThreshold) {
			sizeUnderLowerThreshold = false;
			Log.getInstance().warning("A stream of " + futureSize + " characters has surpassed the lower size threshold (" +
					sizeLowerThreshold + " characters) in session {" + session + "}");
		}
	}

	public boolean isSizeUnderLowerThreshold() {
		return sizeUnderLowerThreshold;
	}

	///////////////////////////////////////////////////////////////////////////
	//////////////////////// StringWriter overriding //////////////////////////
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void write(int c) {
		checkSize(1);
		super.write(c);
	}

	@Override
	public void write(char[] cbuf, int off, int len) {
		checkSize(len);
		super.write(cbuf, off, len);
	}

	@Override
	public void write(String str) {
		// Matches StringWriter, which writes a null string as "null", so the size checked is 4.
		if (str == null) str = "null";
		checkSize(str.length());
		super.write(str);
	}

	@Override
	public void write(String str, int off, int len) {
		checkSize(len);
		super.write(str, off, len);
	}
}
