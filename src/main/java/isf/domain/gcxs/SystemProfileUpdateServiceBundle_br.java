/*
 * Gives the _br text for profile-update errors under the string keys "-11", "-12" and "-13",
 * served by ListResourceBundle.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class SystemProfileUpdateServiceBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", " Não foi possível localizar o perfil."},
    {"-12", " Está tentando atualizar o sistema equivocado."},
    {"-13", " O código do perfil deve ser ser único."}
  };
}
