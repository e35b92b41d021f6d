/*
 * Maps login error codes to messages for the _pt suffix. ListResourceBundle pulls the rows through
 * getContents on first lookup and serves each message by its string key.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class LoginServiceBundle_pt extends ListResourceBundle implements LoginServiceBundle_ErrorCodes {
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys come from Integer.toString, so -1009 is stored as "-1009", and an unlisted code makes
   * getString throw MissingResourceException.
   */
  final static Object[][] contents = {
    {Integer.toString(-1002), "Password o usuario incorrecto."},
    {Integer.toString(-1003), "La cuenta del usuario está temporalmente bloqueada. El usuario debe esperar antes de poder iniciar una sesión en el sistema."},
    {Integer.toString(-1006), "El usuario $(0) no tiene ningun perfil en el sistema."},
    {Integer.toString(-1007), "Password o usuario incorrecto."},
    {Integer.toString(-1008), "Error de RACF: $(0)"},
    {Integer.toString(-1009), "El sistema de seguridad no está operativo."}
  };
}
