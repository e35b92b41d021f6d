/*
 * Supplies a fixed table of error message texts to Java's ResourceBundle lookup, with string keys
 * from -2 to -7 and placeholders such as %(0) and %(1) for values inserted into the text.
 */
package isf.util;

import java.util.ListResourceBundle;

public class RequestDOMHelperBundle_pt extends ListResourceBundle  {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a key and its text; ListResourceBundle reads this array when it builds its
     * lookup table.
     */
    static final Object[][] contents = {
        {"-2", " No se ha podido encontrar el nodo %(0) en documento especificado."},
        {"-3", " No se ha encontrado un nodo hijo con el nombre %(0) del nodo padre %(1)."},
        {"-4", " No se ha encontrado el atributo %(0) dentro del nodo %(1)."},
        {"-5", " No se ha encontrado nodo de tipo texto dentro del nodo %(0)"},
        {"-6", " No se ha podido convertir a entero largo el contenido del atributo %(0) dentro del nodo %(1)."},
        {"-7", " No se ha podido convertir a entero largo el contenido del nodo %(1)."},
        
    };
    
}
