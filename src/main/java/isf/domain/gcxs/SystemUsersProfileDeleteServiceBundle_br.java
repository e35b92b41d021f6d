/*
 * Gives the _br text for two user-to-system removal errors keyed "-11" and "-12", and any other
 * key throws MissingResourceException.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemUsersProfileDeleteServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar a relação entre o usuário e o sistema."},
    {"-12", " Não se pode eliminar as associações de usuários de outro sistema."}
  };
}
