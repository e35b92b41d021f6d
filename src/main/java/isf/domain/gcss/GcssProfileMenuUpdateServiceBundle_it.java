/*
 * Supplies the seven messages keyed "11" to "17" for another locale variant of this bundle family.
 * Unlike the negative-code bundles, it implements no codes interface and writes its keys as plain
 * string literals.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssProfileMenuUpdateServiceBundle_it
    extends ListResourceBundle {
    public Object[][] getContents(){
        // Every call returns the same static array.
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = {
        { "11", " Non é stata trovata l'entità da modificare." },
        { "12", " Il formato XML dell'parametro menu_info non è corretto." },
        { "13", " Non é stato trovato il profilo da modificare." },
        { "14", " Non è stato possibile creare il file di log." },
        { "15", " Non è stato possibile trovare l'entrata <isf.domain.gcss.LogDestinationPath> del file di propietà. Non si può creare il file di log." },
        { "16", " Non è stato possibile realizzare il rollback nella Base dati, i dati possono essere inconsistenti." },
        { "17", " Non è stato possibile trovare il menu del profilo richiesto nella tabella GCSS_USER_MENU." }
    };
}
