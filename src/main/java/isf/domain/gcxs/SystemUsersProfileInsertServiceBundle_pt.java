/*
 * Gives the _pt text for two profile-assignment errors, with codes -11 and -12 stored as the
 * string keys "-11" and "-12".
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemUsersProfileInsertServiceBundle_pt extends ListResourceBundle {
  private static final Object[][] contents = {
    {Integer.toString(-11), "El sistema no permite que el usuario tenga múltiples perfiles."},
    {Integer.toString(-12), "El usuario ya tenía el perfil."}
  };
  public Object[][] getContents() {
    return contents;
  }
}
