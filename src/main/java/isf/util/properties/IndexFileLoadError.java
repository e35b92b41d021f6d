/*
 * Wraps an I/O failure while reading PropertiesManager.properties, keeping the IOException as
 * cause and its message in the text.
 */
package isf.util.properties;

import java.io.IOException;

public class IndexFileLoadError extends IndexFileError
{
	private static final long serialVersionUID = 1004843413853797943L;

	public IndexFileLoadError( IOException cause )
	{
		super( "Error loading 'PropertiesManager.properties': " + cause.getMessage(), cause );
	}
}
