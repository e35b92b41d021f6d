/*
 * Gives the _br text for expired-credential update errors "-11" to "-14". The array's trailing
 * comma adds no row, and the $(0) token in "-11" stays literal.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UpdateExpiredCredentialsServiceBundle_br extends ListResourceBundle {
  private final static Object[][] contents = {
    {"-11", "O usuário $(0) não tem nenhum perfil neste sistema."},
    {"-12", "As antigas credenciais são erradas."},
    {"-13", "As novas credenciais são inválidas."},
    {"-14", "A conta do usuário está temporariamente bloqueada. O usuário deve esperar antes de poder iniciar uma sessão no sistema."},
  };

  public Object[][] getContents() {
    return contents;
  }
}
