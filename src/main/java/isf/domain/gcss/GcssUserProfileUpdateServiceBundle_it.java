/*
 * Maps the string keys "11" through "17" to seven messages for another locale variant of this
 * bundle family. getString with any other key finds nothing here, then falls back to a parent
 * bundle or throws MissingResourceException.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUserProfileUpdateServiceBundle_it
    extends ListResourceBundle {
    public Object[][] getContents(){
        // Each call hands back the same static array.
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = {
        { "11", " Non é stata trovata l'entità da modificare." },
        { "12", " Esiste già una connessione a sistema con questo utente, provare con un altro." },
        { "13", " Non é stato trovato il profilo che si desidera assegnare all'utente." },
        { "14", " Non é stato trovato il utente che si desidera aggiornare." },
        { "15", " Non è stato possibile creare il file di log." },
        { "16", " Non è stato possibile trovare l'entrata <isf.domain.gcss.LogDestinationPath> del file di propietà. Non si può creare il file di log." },
        { "17", " Non è stato possibile realizzare il rollback nella Base dati, i dati possono essere inconsistenti." }
    };
}
