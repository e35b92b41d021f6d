/*
 * Maps login error codes to messages for the _br suffix. ListResourceBundle calls getContents on
 * the first lookup, then answers getString by key from the map it builds.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class LoginServiceBundle_br extends ListResourceBundle implements LoginServiceBundle_ErrorCodes {
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Integer.toString(-1002) yields the key "-1002", so callers must look up that exact string, and
   * a code with no row throws MissingResourceException.
   */
  final static Object[][] contents = {
    {Integer.toString(-1002), "Password do usuário incorreta."},
    {Integer.toString(-1003), "A conta do usuário está temporariamente bloqueada. O usuário deve esperar antes de poder iniciar uma sessão no sistema."},
    {Integer.toString(-1006), "O usuário $(0) não tem nenhum perfil no sistema."},
    {Integer.toString(-1007), "Password do usuário incorreta."},
    {Integer.toString(-1008), "Erro de RACF: $(0)"},
    {Integer.toString(-1009), "O sistema de segurança não está operativo."}
  };
}
