package isf.servlets;

import java.util.ListResourceBundle;

/**
 * Keys are negative error codes written as strings, so a lookup must pass the code as text, for
 * example "-2" rather than the number -2.
 */
public class RequestDOMImpBundle_pt extends ListResourceBundle
	implements RequestDOMImpBundle_ErrorCodes 
{
	/**
	 * Placeholders $(0), $(1) and $(2) are filled in by the caller; in these messages $(0) is the
	 * parent node and $(1) is the attribute or child.
	 */
	private static final Object[][] contents = {
		// Falta nodo
		{ Integer.toString(-2), " Falta nodo '$(0)'" },
		// Falta atributo
		{ Integer.toString(-3), " Falta atributo '$(1)' en nodo '$(0)'" },
		// Superado el maximo numero de hijos admitidos
		{ Integer.toString(-4), " Superado el maximo nº de hijos admitidos en el nodo '$(0)': $(1)>=$(2)." },
		// No se puede crear el atributo en el nodo
		{ Integer.toString(-5), " No se puede crear el atributo $(1) en el nodo $(0)." },
		// Nodo no debe ser hijo de nodo
		{ Integer.toString(-6), " Nodo '$(1)' no debe ser hijo de '$(0)'." },
		// Formato numerico incorrecto en atributo en nodo
		{ Integer.toString(-7), " Formato numerico incorrecto en el atributo '$(1)' del nodo '$(0)'." },
		// Formato de fecha incorrecto en atributo en nodo
		{ Integer.toString(-8), " Formato de fecha incorrecto en el atributo '$(1)' del nodo '$(0)'." }
	};



	/**
	 * Returns the contents of this <code>ListResourceBundle</code>.
	 *
	 * @return the contents of this <code>ListResourceBundle</code>.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
