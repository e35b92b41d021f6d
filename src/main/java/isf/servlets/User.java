/*
 * Mutable holder of a user's numeric id and name.
 */
package isf.servlets;

/**
 * The user that calls a service.
 */
public class User {
	/**
	 * Id stays 0 and name null until set.
	 */
	public User() {
	}

	public User(long id, String name) {
		_id = id;
		_name = name;
	}

	public long getId() {
		return _id;
	}

	public void setId(long id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	private long _id;
	private String _name;
}
