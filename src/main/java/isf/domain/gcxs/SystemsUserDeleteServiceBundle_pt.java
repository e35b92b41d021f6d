/*
 * Gives the _pt text for user-deletion errors "-11" to "-13", each message returned with its
 * leading space by exact key match.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemsUserDeleteServiceBundle_pt extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " No se ha encontrado la entidad que se debía modificar."},
    {"-12", " No se puede borrar los usuarios de otro sistema."},
    {"-13", " No se puede eliminar el usuario con el que se está trabajando."}
  };
}
