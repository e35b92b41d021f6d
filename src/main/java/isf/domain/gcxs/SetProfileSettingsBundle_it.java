/*
 * Holds the _it messages for profile-settings error codes -2 through -6. ListResourceBundle builds
 * its key map from getContents when the first lookup arrives.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SetProfileSettingsBundle_it extends ListResourceBundle implements SetProfileSettingsBundle_ErrorCodes {
  /**
   * Keys are the string forms of the codes, so -5 is found only as "-5", and any other code throws
   * MissingResourceException on lookup.
   */
  private static final Object[][] contents = {
    {Integer.toString(-2), "El perfil no existe.'"},
    {Integer.toString(-3), "El perfil no pertenece al sistema que se administra.'"},
    {Integer.toString(-4), "El sistema está incompleto. No se ha encontrado un menu para el sistema o está mal construido. "},
    {Integer.toString(-5), "El sistema está incompleto. No se ha encontrado los grupos de recursos del servidor o están mal construidos. "},
    {Integer.toString(-6), "El sistema está incompleto. No se ha la información de procesos o están mal construido. "}
  };
  public Object[][] getContents() {
    return contents;
  }
}
