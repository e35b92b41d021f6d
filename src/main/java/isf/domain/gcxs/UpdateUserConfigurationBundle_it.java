/*
 * Gives the _it text for user-configuration update errors. After "-12" the keys resume at "-18",
 * so -13 through -17 are absent and a lookup for them throws MissingResourceException.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UpdateUserConfigurationBundle_it extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", "Error actualizando la configuración del cliente."},
	{"-12", "Error al intentar actualizar la configuración del cliente."},
	{"-18", "Error, la configuración ya ha sido actualizada por otro usuario"},
	{"-19", "Error, el perfil no existe."},
	{"-20", "Error, el usuario no existe."},
	{"-21", "Error, sistema  no existe."},
	{"-22", "El usuario ya no tiene el perfil."}
  };
}
