/*
 * Supplies, under the _pt suffix, one message for key "-11", keeping the $(0) token unfilled in
 * the returned text.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class GetUsersProfilesServiceBundle_pt extends ListResourceBundle {
    private static final Object[][] contents = {{"-11", "El usuario $(0) no tiene ningún perfil en el sistema."}};

    public Object[][] getContents() {
        return contents;
    }
}
