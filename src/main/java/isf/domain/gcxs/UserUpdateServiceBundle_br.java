/*
 * Gives the _br text for user-update errors "-11" to "-14". ListResourceBundle serves them by
 * exact string key, and each message keeps its leading space.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UserUpdateServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível encontrar a entidade que se devia modificar."},
    {"-12", " O código de usuário tem que ser único."},
    {"-13", " O login do usuário tem que ser único."},
    {"-14", " O código de usuáario não pode ser modificado sem o usuário está associado a uma organização."}
  };
}
