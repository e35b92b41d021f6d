package isf.util;

/**
 * A property whose value is its text.
 */
public class PropertyInfo_String extends PropertyInfo {

	public PropertyInfo_String(String name, String defaultValue) {
		super(name, defaultValue);
	}

	public Object parseValue(String text) {
		// The text comes back unchanged, with no trimming or conversion.
		return text;
	}
}
