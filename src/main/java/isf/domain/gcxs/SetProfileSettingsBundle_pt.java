/*
 * Holds the _pt messages for profile-settings error codes -2 through -6. ListResourceBundle reads
 * them via getContents on first use and returns each by key.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SetProfileSettingsBundle_pt extends ListResourceBundle implements SetProfileSettingsBundle_ErrorCodes {
  /**
   * Integer.toString(-3) gives "-3", the only form that matches a row, and codes with no row throw
   * MissingResourceException.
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
