package isf.util.log;

import isf.util.DateConverse;

import java.io.PrintStream;
import java.util.Date;

/**
 * A log writing one line per message to a stream: date, level, thread and message.
 */
public abstract class AbstractStreamLog extends Log {
	private final PrintStream stream;

	protected AbstractStreamLog(PrintStream stream) {
		this.stream = stream;
	}

	public void criticalError(String msg) {
		log("CRITICAL", msg);
	}

	public void error(String msg) {
		log("ERROR", msg);
	}

	public void warning(String msg) {
		log("WARNING", msg);
	}

	public void info(String msg) {
		log("INFO", msg);
	}

	public void trace(String msg) {
		log("TRACE", msg);
	}

	private void log(String level, String msg) {
		// One line per message: date, level, thread name in brackets, then the message.
		println(DateConverse.dateToString_ddMMyyhhmmss(new Date()) + " " + level
			+ " [" + Thread.currentThread().getName() + "] " + msg);
	}

	/**
	 * Writes a line and flushes it to the stream.
	 */
	protected synchronized void println(String line) {
		// Synchronized so lines from concurrent threads never interleave; each line is flushed so
		// it is not held back in a buffer.
		stream.println(line);
		stream.flush();
	}
}
