/*
 * Maps the eight keys "-1002" through "-1009" to messages for another locale variant of this
 * bundle family. There is no "-1001" or "-1010" row, so those keys are not found here.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class LoginServiceBundle_it
    extends ListResourceBundle
    implements LoginServiceBundle_ErrorCodes {
    public Object[][] getContents() {
        // The reference returned is the package-private static field, so other classes in
        // isf.domain.gcss see the same rows.
        return contents;
    }

    final static Object[][] contents = {
        {Integer.toString(-1002), "Password errata per l'utente '$(0)'"},
        {Integer.toString(-1003), "L'account utente è momentaneamente bloccato. Attendere per poter accedere al sistema."},
        {Integer.toString(-1004), "Il sistema si trova in modalità di accesso limitato e l'utente non possiede i permessi necessari per accedervi."},
        {Integer.toString(-1005), "L'indirizzo IP del client è momentaneamente bloccato."},
        {Integer.toString(-1006), "Tentativo di accesso al sistema realizzato da un utente non completamente definito nel DB. Identificativo utente: $(0)"},
        {Integer.toString(-1007), "L'utente '$(0)' non é definito."},
        {Integer.toString(-1008), "Errore di RACF: $(0)"},
        {Integer.toString(-1009), "L'utente '$(0)' è stato cancellato."}
    };
}
