/*
 * Gives the _it text for profile-deletion errors keyed "-11" to "-13". Every message begins with a
 * space that getString returns unchanged.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemProfileDeleteServiceBundle_it extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " No se ha encontrado la entidad que se debía modificar."},
    {"-12", " El perfil tiene asignados usuarios. Debe des-asignarlos antes de borrar el perfil."},
    {"-13", " El proveedor de perfiles registrado ha reportado un error. "}
  };
}
