/*
 * Extends Result with the setters that fill in a failed call's reply (code, both descriptions and
 * call stack), each of which may throw InvalidResult.
 */
package isf.servlets;

/**
 * The answer to a failed call.
 */
public interface ErrorResult extends Result {
	void setErrorCode(long code) throws InvalidResult;

	void setErrorDescription(String description) throws InvalidResult;

	void setExtendedErrorDescription(String description) throws InvalidResult;

	void setCallStack(String callStack) throws InvalidResult;
}
