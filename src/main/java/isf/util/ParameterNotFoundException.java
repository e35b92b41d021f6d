/*
 * Checked exception for a ${} reference that cannot be resolved, keeping the text between the
 * braces, such as "app.db.url", as parameterName.
 */
package isf.util;

public class ParameterNotFoundException extends Exception {
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	private final String parameterName;

	public ParameterNotFoundException(String parameterName) {
		super ("Parameter '" + parameterName + "' not found in system.properties file");
		this.parameterName = parameterName;
	}

	public String getParameterName() {
		return parameterName;
	}
}
