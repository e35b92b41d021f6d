/*
 * Gives the single message for users-profiles error code -11 as a ListResourceBundle.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class GetUsersProfilesServiceBundle_br
        extends ListResourceBundle {
	

    /**
     * The key "-11" is written directly as a string. The bundle returns its $(0) unreplaced, so
     * the reader must substitute it.
     */
    private static final Object[][] contents = {

	            {"-11","O usuário $(0) não tem nenhum perfil no sistema."}
    };

    public Object[][] getContents() {
        return contents;
    }
}
