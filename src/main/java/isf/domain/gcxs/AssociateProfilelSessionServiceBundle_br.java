/*
 * Holds messages for profile-association error codes -12 to -14 as a ListResourceBundle, whose
 * getContents returns the static table.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class AssociateProfilelSessionServiceBundle_br
        extends ListResourceBundle {
	

    /**
     * Keys are the codes written as strings, so -13 is found under "-13".
     */
    private static final Object[][] contents = {

	            {Integer.toString(-12),"O usuário não tem o perfil solicitado."},
	            {Integer.toString(-13),"O perfil solicitado não pertence ao sistema."},
	            {Integer.toString(-14),"O usuário já não existe."}

	              
    };

    public Object[][] getContents() {
        return contents;
    }
}
