package isf.servlets;

/**
 * Holds the client context for one request; every field may be null, and toString skips whichever
 * ones are.
 */
public class Session {
	/**
	 * Constructor.
	 */
	public Session(User user, Country country, Language language, 
				   Profile profile, Method method, String sessionId, 
				   String sessionAuthorityId,String strIPAddress) {
		_user = user;
		_country = country;
		_language = language;
		_profile = profile;
		_method = method;
		_strId = sessionId;
		_strSessionAuthorityId = sessionAuthorityId;
		_strIPAddress = strIPAddress;
	}



	/**
	 * Leaves the session id, authority id and IP address null.
	 */
	public Session(User user, Country country, Language language, 
			   Profile profile, Method method)
	{
		this(user, country, language, profile, method, null, null, null);
	}



	/**
	 * Constructor from Request instance.
	 */
	public Session(Request request) throws InvalidRequest {
		this(request.getUser(), request.getCountry(), request.getLanguage(), 
			 request.getProfile(), request.getMethod(), request.getSessionId(),
			 request.getSessionAuthorityId(), request.getIPAddress());
	}


	/**
	 * Every field starts out null, then the user is replaced by a fixed test user with id 1.
	 */
	public Session()
	{
		this(null, null, null, null, null, null, null, null);
		
		User user = new User();
		user.setId(_USER_ID_TEST);
		user.setName(_USER_TEST);
		
		_user = user;
	}
	
	/**
	 * Returns the user that is using the service.
	 */
	public User getUser() {
		return _user;
	}



	/**
	 * Returns the client's country.
	 */
	public Country getCountry() {
		return _country;
	}



	/**
	 *  Returns the client's language.
	 */
	public Language getLanguage() {
		return _language;
	}



	/**
	 * Returns the user's profile.
	 */
	public Profile getProfile() {
		return _profile;
	}



	/**
	 * Returns the method of this session.
	 */
	public Method getMethod() {
		return _method;
	}



	/**
	 * Returns the session identifier or null.
	 */
	public String getSessionId() {
		return _strId;
	}	



	/**
	 * Returns the session identifier authority or null.
	 */
	public String getSessionAuthorityId() {
		return _strSessionAuthorityId;
	}


	/**
	 * Returns the ip address of the client 
	 */
	public String getIPAddress() {
		return _strIPAddress;
	}

	public void setIPAddress(String strIPAddress)
	{
		this._strIPAddress = strIPAddress;	
	}

	/**
	 * Returns a string with information about this instance.
	 */
	public String toString() {
		// Every part begins with ", ", so a non-empty result starts with a comma, and a session
		// with every field null gives "".
		String result = "";

		if ( _language != null )
			result += ", language=" + _language.getLanguageCode();

		if ( _method != null )
			result += ", method=" + _method.getMethodName();

		if ( _country != null )
			result += ", country=" + _country.getCountryCode();

		if ( _user != null )
			result += ", user={id=" + _user.getId() + 
				", name=" + _user.getName() + "}";

		if ( _profile != null )
			result += ", profile=" + _profile.getId();

		if ( _strId != null )
			result += ", sessionId=" + _strId; 

		if ( _strSessionAuthorityId != null )
			result += ", authorityId=" + _strSessionAuthorityId; 
			
		if ( _strIPAddress != null )
			result += ", IPAddress=" + _strIPAddress; 			

		return result;
	}



	protected User _user;	
	protected Country _country;
	protected Language _language;
	protected Profile _profile;
	protected Method _method;
	protected String _strId;	
	protected String _strSessionAuthorityId;
	protected String _strIPAddress;
	//Usuario genérico para pruebas
	private long _USER_ID_TEST = 1;
	private String _USER_TEST = "Usuario Genérico"; 
	
	
}
