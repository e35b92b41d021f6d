/*
 * Checked exception for a circular reference; the path name is appended directly after the fixed
 * text.
 */
package isf.util.properties;

public class LoopException extends Exception
{

      private static final long serialVersionUID = 1L;

      public LoopException( String string )
      {
            super( "Infinity loop for parameter" + string );
      }

}
