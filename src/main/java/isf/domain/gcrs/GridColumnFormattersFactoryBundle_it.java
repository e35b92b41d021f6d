/*
 * Gives the column-formatter factory error texts, keyed "-2" to "-6", to ResourceBundle lookups
 * under the _it suffix through getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class GridColumnFormattersFactoryBundle_it extends ListResourceBundle
{
    /**
     * Placeholders are positional: {0} is the type, {1} the class and {2} a detail. Entry "-6"
     * uses only {2}, so its argument must sit at index 2.
     */
    static final Object [][] contents = 
             { 
                 { "-2", " No se ha encontrado formateador para el tipo {0}" },
                 { "-3", " No se ha encontrado la clase {1} para el tipo {0}: {2}" },
                 { "-4", " No se ha podido instanciar un objeto de clase {1} para el tipo {0}: {2} " },
                 { "-5", " Error de acceso al instanciar un objeto de clase {1} para el tipo {0}: {2} " },
                 { "-6", " No existe el fichero de configuración {2} " } 
             };

    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
