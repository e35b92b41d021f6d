/*
 * Unchecked Error serving as the base type for properties XML locations that cannot be resolved or
 * loaded, with or without a cause.
 */
package isf.util.properties;

public class PropertiesXMLFileError extends Error {

	private static final long serialVersionUID = 5002305569866929323L;

  public PropertiesXMLFileError( String message, Throwable cause ) {
    super( message, cause );
  }

  public PropertiesXMLFileError( String string ) {
    super( string );
  }

}
