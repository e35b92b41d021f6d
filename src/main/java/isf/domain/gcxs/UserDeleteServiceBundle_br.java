/*
 * Gives the _br text for the two user-deletion errors, keyed by the literal strings "-11" and
 * "-12".
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UserDeleteServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar o usuário que se devia eliminar."},
	{"-12", " Não se pode eliminar os usuários associados a una organização."}
  };
}
