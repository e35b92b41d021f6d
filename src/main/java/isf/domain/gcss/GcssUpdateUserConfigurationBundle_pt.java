/*
 * Holds four messages keyed "11", "12", "18" and "19" for another locale variant; there are no
 * keys between 12 and 18.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUpdateUserConfigurationBundle_pt
    extends ListResourceBundle {
    public Object[][] getContents(){
        // Returns the static array itself, not a copy.
        return contents;
    }
    final static Object[][] contents = {
        { "11", "Error actualizando la configuración del cliente." },
        { "12", "Error al intentar actualizar la configuración del cliente." },
        { "18", "Error, la configuración ya ha sido actualizada por otro usuario" },
        { "19", "La factura a poner al cobro no está en estado emitida o pdte. de poner al cobro" }
    };
}
