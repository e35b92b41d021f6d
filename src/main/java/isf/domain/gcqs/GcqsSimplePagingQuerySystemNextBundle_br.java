/*
 * Maps three paging-query error keys to texts for ResourceBundle lookups under the _br suffix.
 * Keys "-1" and "-3" take the paged execution name as {0}. Through MessageFormat, the doubled
 * quotes print as single quotes, so {0}=q1 reads 'q1'.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsSimplePagingQuerySystemNextBundle_br extends ListResourceBundle
{
    private static final Object[][] contents =
      {
          { "-1", "Não é possível encontrar a execução paginada ''{0}''" },
          { "-2", "Problema de comunicação. A execução da consulta paginada expirou timeout." },
          { "-3", "A execução paginada ''{0}'' expirou por timeout." } 
      };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
