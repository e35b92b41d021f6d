/*
 * Italian error messages for the MIME servlet, found through ListResourceBundle by negative code
 * strings. The set extends the base codes with "-11" to "-18", which cover compression, invalid
 * XML, missing Request or Result classes, configuration, communication and charset errors.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class MIMEBaseServletBundle_it extends ListResourceBundle {
        @Override
        public Object[][] getContents(){
                return contents;
        }
        /**
         * Entries with {0} or {1} are templates. For example, "-11" expects the rejected
         * compression format first and the supported one second. Keys must be looked up in their
         * string form.
         */
        private static final Object[][] contents = {
                {"-1","Il servizio non \u00e8 disponibile. Per favore contattare l'amministratore."},
                {"-2","Non ha permessi sufficienti per eseguire la funzione richiesta. Per favore contattare l'amministratore."},
                {"-3","Non \u00e8 stato trovato "},
                {"-4","Non riesco a leggere "},
                {"-5","Non riesco a trovare il metodo: "},
                {"-6","Causa: "},
                {"-7","Non \u00e8 stato trovato il servizio nel Catalogo di servizi. "},
                {"-8","Non \u00e8 stato trovato la implementazione servizio nel Catalogo di servizi"},
                {"-9","Non \u00e9 stato trovato il indice di servizi. "},
                {"-10","Numero incorretto di parametri. Specificare un documento XML valido"},
                {"-11","Formato di compressione {0} non disponible. Supportato solo {1}"},
                {"-12","La richiesta non \u00e8 un documento XML valido"},
                {"-13","Classe Request {0} non trovata"},
                {"-14","Classe Result {0} non trovata"},
                {"-15","Il documento Result generato non \u00e8 valido"},
                {"-16","Error di configurazione."},
                {"-17","Error di comunicacione."},
                {"-18","Charset {0} non supportato."},
                {"-9998","Suo sessione scadutta o non \u00e8 valido. Per favore eseguire l'applicazione nuovamente."},
                {"-9999","L'operazione richiesta \u00e8 stata cancellata a causa di una collisione con una altre operazione di altri utente. Per favore riprovare."}
        };
}
