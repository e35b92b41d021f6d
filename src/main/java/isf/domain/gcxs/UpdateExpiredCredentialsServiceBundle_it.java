/*
 * Gives the _it text for expired-credential update errors "-11" to "-14". The trailing comma after
 * the last row adds nothing, and $(0) comes back unfilled.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UpdateExpiredCredentialsServiceBundle_it extends ListResourceBundle {
  private final static Object[][] contents = {
    {"-11", "El usuario $(0) no tiene ningún perfil en este sistema."},
    {"-12", "Los antiguos credenciales son erroneos."},
    {"-13", "Los nuevos credenciales son inválidos."},
    {"-14", "La cuenta del usuario está temporalmente bloqueada. El usuario debe esperar antes de poder iniciar una sesión en el sistema."},
  };

  public Object[][] getContents() {
    return contents;
  }
}
