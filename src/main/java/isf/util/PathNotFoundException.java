/*
 * Checked exception for a missing path, built from a message or a cause.
 */
package isf.util;

public class PathNotFoundException extends Exception
{
	public  PathNotFoundException( String msg )
	{
		super( msg );
	}

	public PathNotFoundException( Throwable cause )
	{
		super( cause );
	}
}
