/*
 * Gives the _pt text for profile-update errors under the literal keys "-11" to "-13", served by
 * exact string match.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemProfileUpdateServiceBundle_pt extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " No se ha podido localizar el perfil."},
    {"-12", " Se está intentando actualizar el sistema equivocado."},
    {"-13", " El código de perfil ha de ser único."}
  };
}
