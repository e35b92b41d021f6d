/*
 * Turns a checked ParserConfigurationException raised while setting up the XML parser into an
 * unchecked Error, keeping it as the cause.
 */
package isf.util.properties;

import javax.xml.parsers.ParserConfigurationException;

public class ParserConfigurationError extends Error
{

	private static final long serialVersionUID = 5727298473633242675L;

   public ParserConfigurationError( ParserConfigurationException cause )
   {
      super( cause );
   }
   
}
