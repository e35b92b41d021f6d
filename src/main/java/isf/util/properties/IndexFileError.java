/*
 * Unchecked Error that serves as the base type for failures to find or read the properties index
 * file, with an optional cause.
 */
package isf.util.properties;

public class IndexFileError extends Error
{
	private static final long serialVersionUID = -995927136142270754L;

	public IndexFileError( String string )
	{
		super( string );
	}

      public IndexFileError( String string, Throwable ex )
      {
            super( string, ex );
      }
}
