/*
 * Signals that PropertiesManager.properties was not found, carrying the classpath string that was
 * searched; getClasspath returns that string and the message embeds it.
 */
package isf.util.properties;

public class IndexFileNotFoundError extends IndexFileError
{
	private static final long serialVersionUID = -8642058532406978201L;

	private final String classpath;

	public IndexFileNotFoundError( String classpath )
	{
		super( "File 'PropertiesManager.properties' not found at classpath directories (" + classpath + ")" );
		this.classpath = classpath;
	}

	public String getClasspath()
	{
		return classpath;
	}

}
