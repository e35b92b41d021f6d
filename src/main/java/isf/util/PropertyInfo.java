package isf.util;

/**
 * Name and default value of a property, and how its text becomes its value
 * (see {@link PropertiesHelper#getAllValues(java.util.Properties, PropertyInfo[])}).
 */
public abstract class PropertyInfo {
	private final String _name;
	private final Object _defaultValue;

	/**
	 * The default may be null; it is handed back as is when the key is missing, never parsed.
	 */
	protected PropertyInfo(String name, Object defaultValue) {
		_name = name;
		_defaultValue = defaultValue;
	}

	public String getName() {
		return _name;
	}

	public Object getDefaultValue() {
		return _defaultValue;
	}

	/**
	 * Converts the text read from the properties into the property's value.
	 */
	public abstract Object parseValue(String text);
}
