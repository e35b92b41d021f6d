/*
 * Gives the _br text for profile-deletion errors keyed "-11" to "-13". Each message starts with a
 * space, which lookups return as is.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemProfileDeleteServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar a entidade que se devia modificar."},
    {"-12", " O perfil tem usuários associados. Deve-se desassociá-los antes de eliminar o perfil."},
    {"-13", " O provedor de perfil registrado reportou um erro. "}
  };
}
