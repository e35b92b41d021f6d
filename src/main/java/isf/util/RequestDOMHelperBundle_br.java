/*
 * Supplies the "br" locale variant of the RequestDOMHelperBundle resource bundle as a fixed table
 * of message templates. Entries are keyed by the code strings "-2" to "-7", and %(0) and %(1) mark
 * the values inserted into each message.
 */
package isf.util;

import java.util.ListResourceBundle;

public class RequestDOMHelperBundle_br extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * Each row is a {key, value} pair as ListResourceBundle requires, so callers look up
	 * getString("-2"), not an int.
	 */
	static final Object[][] contents = {
		{"-2", " N\u00e3o foi poss\u00edvel encontrar o bloco %(0) no documento especificado."},
		{"-3", " N\u00e3o foi poss\u00edvel encontrar um bloco filho com o nome %(0) no bloco pai %(1)."},
		{"-4", " N\u00e3o foi poss\u00edvel encontrar o atributo %(0) dentro do bloco %(1)."},
		{"-5", " N\u00e3o foi poss\u00edvel encontrar bloco do tipo texto dentro do bloco %(0)"},
		{"-6", " N\u00e3o foi poss\u00edvel converter a entero largo el contenido do atributo %(0) dentro do bloco %(1)."},
		{"-7", " N\u00e3o foi poss\u00edvel converter a entero largo el contenido do bloco %(1)."},
	};
        

}
