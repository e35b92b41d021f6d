/*
 * Gives the _br text for two user-removal errors keyed "-11" and "-12", each message beginning
 * with a space.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UsersShadowDeleteServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar o usuário na organização."},
    {"-12", " Não é possível eliminar o usuário com que se está trabalhando."}
  };
}
