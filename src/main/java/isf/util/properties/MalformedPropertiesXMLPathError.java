/*
 * Reports a path entry that could not be resolved to a readable location. The message lists the
 * accepted forms and shows the base directory, either as a File's absolute path or as a plain
 * string.
 */
package isf.util.properties;

import java.io.File;

public class MalformedPropertiesXMLPathError extends PropertiesXMLFileError
{

	private static final long serialVersionUID = 6614235961042842963L;

   public MalformedPropertiesXMLPathError( String path, File baseDir )
   {
      super( "Malformed path '" + path + "'. Must be an absolute filesystem path, or absolute URL, or relative to the PropertiesManager.properties file (" + baseDir.getAbsolutePath() + ")" );
   }

   public MalformedPropertiesXMLPathError( String path, String baseDir )
   {
      super( "Malformed path '" + path + "'. Must be an absolute filesystem path, or absolute URL, or relative to the PropertiesManager.properties file (" + baseDir + ")" );
   }

}
