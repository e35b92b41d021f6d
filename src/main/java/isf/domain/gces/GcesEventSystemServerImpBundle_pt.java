/*
 * Maps the event system server's error keys "-2" to "-6" to message texts for the _pt locale
 * suffix. getContents hands the static array to ListResourceBundle.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesEventSystemServerImpBundle_pt extends ListResourceBundle {

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The texts have no placeholders. Any key beyond these five falls back to a parent bundle or
     * raises MissingResourceException.
     */
    static final Object[][] contents = new Object[][] {
            { "-2", "Error al crear el servidor del sistema de eventos." },
            { "-3", "Error al registrar evento." },
            { "-4", "Error al obtener evento." },
            { "-5", "Error al liberar evento." },
            { "-6", "Error al registrar un evento para un consumidor." },
    };

}
