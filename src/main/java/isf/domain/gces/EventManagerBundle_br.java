/*
 * Gives the event manager's error messages for the _br locale suffix under keys "1" to "6".
 * ResourceBundle lookups reach them through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class EventManagerBundle_br extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys have no padding, so getString("1") matches but getString("01") does not. None of these
	 * texts has a placeholder.
	 */
	static final Object[][] contents = new Object[][] {
		{"1", "O identificador do evento n\u00e3o \u00e9 v\u00e1lido"},
		{"2", "O c\u00f3digo do evento n\u00e3o \u00e9 v\u00e1lido"},
		{"3", "Dados do evento vazios"},
		{"4", "Erro ao criar o evento"},
		{"5", "Dados do usu\u00e1rio,perfil,pa\u00eds,idioma e m\u00e9todo vazios"},
		{"6", "Erro ao processar o evento"}};
	 	
}
