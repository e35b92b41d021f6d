/*
 * Supplies the "it" locale variant of the RequestDOMHelperBundle bundle. It uses the same code
 * keys "-2" to "-7" and the same %(0) and %(1) markers as the other locale bundles.
 */
package isf.util;

import java.util.ListResourceBundle;

public class RequestDOMHelperBundle_it extends ListResourceBundle{
    @Override
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * The keys are strings in {key, value} rows, as ListResourceBundle requires, so a missing key
	 * throws MissingResourceException.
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
