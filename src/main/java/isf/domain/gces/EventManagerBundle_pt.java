/*
 * Maps the event manager's error keys "1" to "6" to message texts for the _pt locale suffix. The
 * texts are handed to ListResourceBundle through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class EventManagerBundle_pt extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The texts contain no placeholders or quotes, so they can be shown exactly as getString
	 * returns them, without MessageFormat.
	 */
	static final Object[][] contents = new Object[][] {
		{"1", "Identificador de evento no v\u00E1lido"},
		{"2", "C\u00F3digo del evento no v\u00E1lido"},
		{"3", "Datos del evento vacios"},
		{"4", "Error al crear el evento"},
		{"5", "Datos del usuario,perfil,pais,idioma y m\u00E9todo vacios"},
		{"6", "Error procesando evento"}};
	 	
}
