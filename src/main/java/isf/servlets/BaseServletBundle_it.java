/*
 * Italian servlet error messages, found through ListResourceBundle under negative numeric keys
 * written as strings.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class BaseServletBundle_it extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each inner pair is key then value. The spaces around values such as "-3" and "-6" keep words
	 * apart when other text is joined on.
	 */
	static final Object[][] contents = { 
		{"-1", " Il servizio non \u00e8 disponibile. Per favore contattare l'amministratore."}, 
		{"-2", " Non ha permessi sufficienti per eseguire la funzione richiesta. Per favore contattare l'amministratore."}, 
		{"-3", " Non \u00e8 stato trovato "},
		{"-4", " Non riesco a leggere "},
		{"-5", " Non riesco a trovare il metodo: "},
		{"-6", " Causa: "},
		{"-7", " Non \u00e8 stato trovato il servizio nel Catalogo di servizi. "},
		{"-8", " Non \u00e8 stato trovato la implementazione servizio nel Catalogo di servizi"},
		{"-9", " Non \u00e8 stato trovato il file di servizi. "},
		{"-10", "Numero incorretto di parametri. Specificare un documento XML valido"},
		{"-9998", "Suo sessione scadutta o non \u00e8 valido. Per favore eseguire l'applicazione nuovamente."},
		{"-9999", "L'operazione richiesta \u00e8 stata cancellata a causa di una collisione con una altre operazione di altri utente. Per favore riprovare."}
    };
}
