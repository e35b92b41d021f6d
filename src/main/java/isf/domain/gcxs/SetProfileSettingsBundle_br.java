/*
 * Holds the _br messages for profile-settings error codes -2 through -6. ListResourceBundle
 * indexes them by key the first time any entry is requested.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SetProfileSettingsBundle_br extends ListResourceBundle implements SetProfileSettingsBundle_ErrorCodes {
  /**
   * Integer.toString turns code -4 into the key "-4", and a code outside -2 to -6 has no row, so
   * its lookup throws MissingResourceException.
   */
  private static final Object[][] contents = {
    {Integer.toString(-2), "O perfil não existe.'"},
    {Integer.toString(-3), "O perfil não pertence ao sistema que se administra.'"},
    {Integer.toString(-4), "O sistema está incompleto. Não foi possível encontrar um menu para o sistema ou está mal construído. "},
    {Integer.toString(-5), "O sistema está incompleto. Não foi possível encontrar os grupos de recursos do servidor ou estão mal construídos. "},
    {Integer.toString(-6), "O sistema está incompleto. Não existe a informação de processo ou está mal construído. "}
  };
  public Object[][] getContents() {
    return contents;
  }
}
