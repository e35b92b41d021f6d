/*
 * Gives the _br text for two profile-assignment errors, with Integer.toString turning -11 and -12
 * into the keys "-11" and "-12".
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemUsersProfileInsertServiceBundle_br extends ListResourceBundle {
  private static final Object[][] contents = {
    {Integer.toString(-11), "O sistema não permite que o usuário tenha múltiplos perfis."},
    {Integer.toString(-12), "O usuário já tem o perfil."}
  };
  public Object[][] getContents() {
    return contents;
  }
}
