/*
 * Supplies the method-template resolver error texts to ResourceBundle lookups under the _pt
 * suffix, as key/value pairs returned by getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class MethodTemplateResolverBundle_pt extends ListResourceBundle
{
    /**
     * Keys here are the positive strings "1" to "8", not negative codes, and no value has a
     * placeholder, so callers always get fixed text.
     */
    static final Object [][] contents = 
             { 
                 { "1", " Error al obtener la Request" },
                 { "2", " Error al obtener la implementacion de la clase " },
                 { "3", " Documento vacio " },
                 { "4", " Request vacía" },
                 { "5", " No se puede acceder al fichero de servicios" },
                 { "6", " Falla la ejecución del método" },
                 { "7", " Falla la ejecución de applytemplate " },
                 { "8", " Falla la búsqueda de archivos de servicio " }
             };


    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
