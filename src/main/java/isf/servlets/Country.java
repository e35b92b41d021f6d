package isf.servlets;

/**
 * The client's country, as its code.
 */
public class Country {
	/**
	 * Stored as given; a null code leaves the country attribute out of an error reply.
	 */
	public Country(String countryCode) {
		_countryCode = countryCode;
	}

	public String getCountryCode() {
		return _countryCode;
	}

	private final String _countryCode;
}
