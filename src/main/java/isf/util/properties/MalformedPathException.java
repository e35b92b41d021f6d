/*
 * Unchecked failure for a bad properties path. getMessage always rebuilds its text from the stored
 * path, so the wrapped cause's own message never appears in it.
 */
package isf.util.properties;

public class MalformedPathException extends RuntimeException
{
	private final String path;

	public MalformedPathException( String path )
	{
		super( "Malfomed path '" + path + "'" );
		this.path = path;
	}

	public MalformedPathException( Exception ex, String path )
	{
		super( ex );
		this.path = path;
	}

	@Override
	public String getMessage()
	{
		return "Malfomed path '" + path + "'";
	}

	public String getPath()
	{
		return path;
	}

}
