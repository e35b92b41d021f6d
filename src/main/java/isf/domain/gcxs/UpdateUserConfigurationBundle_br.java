/*
 * Gives the _br text for user-configuration update errors. Keys jump from "-12" to "-18", so codes
 * -13 to -17 have no row and their lookup throws MissingResourceException.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class UpdateUserConfigurationBundle_br extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  final static Object[][] contents = {
    {"-11", "Erro atualizando a configuração do cliente."},
	{"-12", "Erro ao tentar atualizar a configuração do cliente."},
	{"-18", "Erro, a configuração já foi atualizada por outro usuário"},
	{"-19", "Erro, o perfil não existe."},
	{"-20", "Erro, o usuário não existe."},
	{"-21", "Erro, sistema  não existe."},
	{"-22", "O usuário já não tem o perfil."}
  };
}
