/*
 * Supplies the event system server's error messages for the _br locale suffix under keys "-2" to
 * "-6". ResourceBundle reads them through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesEventSystemServerImpBundle_br extends ListResourceBundle {

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each key is a negative code string, so an int code must be turned into text such as "-4"
     * before lookup. No entry exists for "-1".
     */
    static final Object[][] contents = new Object[][] {
            { "-2", "Erro ao criar o servidor do sistema de eventos." },
            { "-3", "Erro ao registrar evento." },
            { "-4", "Erro ao obter evento." },
            { "-5", "Erro ao liberar evento." },
            { "-6", "Erro ao registrar um evento para um consumidor." },
    };

}
