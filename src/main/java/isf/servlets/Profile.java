package isf.servlets;

/**
 * The profile the user works with.
 */
public class Profile {
	/**
	 * The id selects the rights property "profile_<id>" in SecurityAgentProxy.
	 */
	public Profile(long id) {
		_id = id;
	}

	public long getId() {
		return _id;
	}

	private final long _id;
}
