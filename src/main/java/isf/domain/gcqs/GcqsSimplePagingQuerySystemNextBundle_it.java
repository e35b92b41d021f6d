/*
 * Maps three paging-query error keys to texts for ResourceBundle lookups under the _it suffix.
 * Keys "-1" and "-3" take the paged execution name as {0}. Through MessageFormat, the doubled
 * quotes print as single quotes, so {0}=q1 reads 'q1'.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsSimplePagingQuerySystemNextBundle_it extends ListResourceBundle
{
    private static final Object[][] contents =
      {
          { "-1", "No se encuentra la ejecución paginada ''{0}''" },
          { "-2", "Problema en la comunicación. La ejecución de la consulta paginada ha caducado por timeout." },
          { "-3", "La ejecución paginada ''{0}'' ha caducado por timeout." }
      };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
