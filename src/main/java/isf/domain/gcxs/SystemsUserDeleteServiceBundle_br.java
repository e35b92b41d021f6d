/*
 * Gives the _br text for user-deletion errors "-11" to "-13". ListResourceBundle builds its key
 * map from getContents on the first lookup.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemsUserDeleteServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar a entidade que se devia modificar."},
    {"-12", " Não se pode eliminar os usuários de outro sistema."},
    {"-13", " Não se pode eliminar o usuario com que se está trabalhando."}
  };
}
