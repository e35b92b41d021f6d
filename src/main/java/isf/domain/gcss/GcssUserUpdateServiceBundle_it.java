/*
 * Maps the four string keys "11" to "14" to messages for another locale variant of this bundle
 * family; a key such as "15" is not found here.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUserUpdateServiceBundle_it
    extends ListResourceBundle {
    public Object[][] getContents(){
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = {
        { "11", " Non é stata trovata l'entità da modificare." },
        { "12", " Attenzione: Non è possibile salvare i dati perchè l'utente già esiste." },
        { "13", " Non é stato trovato il profilo che si desidera assegnare all'utente." },
        { "14", " Non é stato trovato il contesto che si desidera assegnare all'utente." }
    };
}
