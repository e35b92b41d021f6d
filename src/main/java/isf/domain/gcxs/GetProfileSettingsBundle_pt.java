/*
 * Holds messages for profile-settings error codes -2 to -6 as a ListResourceBundle. ResourceBundle
 * lookup reads the static table through getContents and answers getString on a code string.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class GetProfileSettingsBundle_pt
        extends ListResourceBundle implements GetProfileSettingsBundle_ErrorCodes {
	

    /**
     * No comma follows the last row here; Java accepts either form, so the table still holds
     * exactly five pairs, "-2" to "-6". Any other key throws MissingResourceException unless a
     * parent bundle supplies it.
     */
    private static final Object[][] contents = {

	            {Integer.toString(-2), "El perfil no existe.'"},
	            {Integer.toString(-3), "El perfil no pertenece al sistema que se administra.'"},
	            {Integer.toString(-4), "El sistema está incompleto. No se ha encontrado un menú para el sistema o está mal construido. "},
	            {Integer.toString(-5), "El sistema está incompleto. No se ha encontrado los grupos de recursos del servidor o están mal construidos. "},
	            {Integer.toString(-6), "El sistema está incompleto. No se ha la información de procesos o están mal construido. "}


    };

    public Object[][] getContents() {
        return contents;
    }
}
