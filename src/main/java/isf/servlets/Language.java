package isf.servlets;

/**
 * The client's language, as its code.
 */
public class Language {
	/**
	 * From RequestDOMImp it is never empty, since the language attribute is required.
	 */
	public Language(String languageCode) {
		_languageCode = languageCode;
	}

	public String getLanguageCode() {
		return _languageCode;
	}

	private final String _languageCode;
}
