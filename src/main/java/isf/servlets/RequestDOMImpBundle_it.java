package isf.servlets;

import java.util.ListResourceBundle;

/**
 * Keys are negative error codes written as strings, so a lookup must pass the code as text, for
 * example "-2" rather than the number -2.
 */
public class RequestDOMImpBundle_it extends ListResourceBundle
	implements RequestDOMImpBundle_ErrorCodes 
{
	/**
	 * Placeholders $(0), $(1) and $(2) are filled in by the caller; in these messages $(0) is the
	 * parent node and $(1) is the attribute or child.
	 */
	private static final Object[][] contents = {
		// Falta nodo
		{ Integer.toString(-2), " Manca il nodo '$(0)'" },
		// Falta atributo
		{ Integer.toString(-3), " Manca l'attributo '$(1)' nel nodo '$(0)'" },
		// Superado el maximo numero de hijos admitidos
		{ Integer.toString(-4), " Superato il numero massimo di figli ammessi nel nodo '$(0)': $(1)>=$(2)." },
		// No se puede crear el atributo en el nodo
		{ Integer.toString(-5), " Non si pu\u00f2 creare l'attributo $(1) nel nodo $(0)." },
		// Nodo no debe ser hijo de nodo
		{ Integer.toString(-6), " Il nodo '$(1)' non deve essere figlio di '$(0)'." },
		// Formato numerico incorrecto en atributo en nodo
		{ Integer.toString(-7), " Formato numerico errato nell'attributo '$(1)' del nodo '$(0)'." },
		// Formato de fecha incorrecto en atributo en nodo
		{ Integer.toString(-8), " Formato di data errato nell'attributo '$(1)' del nodo '$(0)'." }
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
