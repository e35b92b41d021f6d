/*
 * Maps login error codes to messages for the _it suffix. ListResourceBundle reads getContents
 * once, on first use, and indexes the rows by their first element.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class LoginServiceBundle_it extends ListResourceBundle implements LoginServiceBundle_ErrorCodes {
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each key is the decimal string of a negative code, for example -1008 becomes "-1008", and the
   * $(0) token reaches the caller unsubstituted.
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
