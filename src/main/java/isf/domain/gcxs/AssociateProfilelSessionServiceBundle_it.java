/*
 * Holds messages for profile-association error codes -12 to -14 as a ListResourceBundle;
 * getContents returns the static table.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class AssociateProfilelSessionServiceBundle_it
        extends ListResourceBundle {
	

    /**
     * Integer.toString gives the keys, so getString("-14") reads the last row.
     */
    private static final Object[][] contents = {

	            {Integer.toString(-12),"El usuario no tiene el perfil solicitado."},
	            {Integer.toString(-13),"El perfil solicitado no pertenece al sistema."},
	            {Integer.toString(-14),"El usuario ya no existe."}

	              
    };

    public Object[][] getContents() {
        return contents;
    }
}
