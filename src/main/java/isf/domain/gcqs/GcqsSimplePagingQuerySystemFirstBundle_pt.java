/*
 * Supplies the one paging-query message, keyed "-1", to ResourceBundle lookups that resolve to the
 * _pt suffix; getContents hands back the shared static table.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsSimplePagingQuerySystemFirstBundle_pt extends ListResourceBundle
{
    private static final Object[][] contents =
      {
          { "-1", "El tamaño de página debe ser >0" }
      };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
