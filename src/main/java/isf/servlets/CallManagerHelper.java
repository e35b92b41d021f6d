package isf.servlets;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The context of the calls in progress, one per calling thread.
 */
public class CallManagerHelper {

	/**
	 * Synchronized because request threads register and remove contexts concurrently.
	 */
	private static final Map calls = Collections.synchronizedMap(new HashMap());

	/**
	 * Registers the current thread's call context; the key returned unsets it.
	 */
	public static String setCurrentCall(Map call) {
		// The id keeps threads that share a name apart; registering twice from one thread replaces
		// the earlier context.
		String key = Thread.currentThread().getName() + "@" + Thread.currentThread().getId();
		calls.put(key, call);
		return key;
	}

	public static void unsetCurrentCall(String key) {
		calls.remove(key);
	}
}
