/*
 * Holds the four error texts used by ReportTemplateCatalogFileImpl, found by its class name plus
 * "Bundle" when the session locale resolves to the _it suffix.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class ReportTemplateCatalogFileImplBundle_it extends ListResourceBundle
{
    static final Object [][] contents =  { 
        { "-1", " Parametro erroneo en la solicitud del fichero plantilla" },
        { "-2", " No se ha encontrado el fichero " },
        { "-3", " No se puede leer el fichero " },
        { "-4", " URL invalida para los reports"  }
    };
    
    
    @Override
    public Object[][] getContents() 
    {
        return contents;
    }
}
