package isf.util;

import isf.servlets.Session;

/**
 * Exception thrown when a stream of characters has surpassed
 * an upper size threshold.
 */
public class ReachedUpperSizeThresholdException extends RuntimeException {
	/**
	 * All three fields are set only by the constructor and have no setters.
	 */
	private long sizeUpperThreshold; 
	private long actualSize;
	private Session session;
	/**
	 * 
	 * @param sizeUpperThreshold upper limit of characters allowed
	 * @param actualSize stream size at the time the limit was surpassed
	 * @param session session where the limit was surpassed
	 */
	public ReachedUpperSizeThresholdException(long sizeUpperThreshold, long actualSize, Session session){
		// The message concatenates the session, so it relies on Session.toString and prints "null"
		// if no session is given.
		super("A stream of "+actualSize+" characters has surpassed the upper size threshold ("+sizeUpperThreshold+" characters) in session {"+session+"}");
		this.sizeUpperThreshold = sizeUpperThreshold;
		this.actualSize = actualSize;
		this.session = session;
	}

	/**
	 * 
	 * @return upper limit of characters allowed in the stream
	 */
	public long getUpperThresholdSize(){
		return sizeUpperThreshold;
	}

	/**
	 * 
	 * @return the actual stream size at the time the limit was surpassed
	 */
	public long getActualSize(){
		return actualSize;
	}

	/**
	 * 
	 * @return session where the limit was surpassed
	 */
	public Session getSession(){
		return session;
	}
}
