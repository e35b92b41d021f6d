/*
 * Supplies, under the _it suffix, one message for key "-11", and its $(0) token is handed back as
 * literal text rather than filled in here.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class GetUsersProfilesServiceBundle_it extends ListResourceBundle {
    private static final Object[][] contents = {{"-11", "El usuario $(0) no tiene ningún perfil en el sistema."}};

    public Object[][] getContents() {
        return contents;
    }
}
