/*
 * Gives the _pt text for user-update errors "-11" to "-14". Lookups need the exact key string, and
 * an unlisted one throws MissingResourceException.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UserUpdateServiceBundle_pt extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " No se ha encontrado la entidad que se debía modificar."},
    {"-12", " El código de usuario ha de ser único."},
    {"-13", " El login del usuario ha de ser único."},
    {"-14", " El código de usuario no puede ser modificado si el usuario está asociado a una organización."}
  };
}
