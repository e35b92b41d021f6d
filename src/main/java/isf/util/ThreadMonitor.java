package isf.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Call stack as text: the stack of the thread that builds the monitor, or the stack trace of a
 * throwable.
 */
public class ThreadMonitor {
	/** The throwable, or null for the current call stack */
	private final Throwable throwable;

	/** Call stack and thread name taken by the constructor without arguments */
	private final StackTraceElement[] stack;
	private final String threadName;

	public ThreadMonitor() {
		throwable = null;
		// Captured here, not in toString, so the text shows the builder's stack even when printed
		// later or from another thread.
		stack = Thread.currentThread().getStackTrace();
		threadName = Thread.currentThread().getName();
	}

	public ThreadMonitor(Throwable throwable) {
		this.throwable = throwable;
		stack = null;
		threadName = null;
	}

	public String toString() {
		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);
		if (throwable != null) {
			// The trace includes the throwable's message and its causes.
			throwable.printStackTrace(out);
		} else {
			out.println("Call stack of thread " + threadName);
			// Skip the frames of Thread.getStackTrace and of this constructor
			for (int i = 2; i < stack.length; i++)
				out.println("\tat " + stack[i]);
		}
		out.flush();
		return writer.toString();
	}
}
