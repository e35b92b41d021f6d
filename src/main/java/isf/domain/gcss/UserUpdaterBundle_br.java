/*
 * Supplies ten messages under the keys "-2" through "-11", each built with Integer.toString from a
 * negative code. For example, Integer.toString(-10) gives "-10", and getString("-10") returns that
 * row. Most texts carry a $(0) marker, which the bundle hands back unchanged for the caller to
 * replace.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

/**
 * Only getContents is written here; lookup by key, key enumeration and fallback to a parent bundle
 * come from ListResourceBundle.
 */
public class UserUpdaterBundle_br
    extends ListResourceBundle
    implements UserUpdaterBundle_ErrorCodes
{
  /////////////////////////////////////////////////////////
  /// ATRIBUTOS
  /////////////////////////////////////////////////////////
  private static final Object[][] contents = {
      {Integer.toString(-2),
       "Senha incorreta. É necessário o mínimo de $(0) caracteres."},
      {Integer.toString(-3),
       "A empresa não existe '$(0)'."},
      {Integer.toString(-4),
       "O usuário não existe'$(0)'."},
      {Integer.toString(-5),
       "O login '$(0)' está cadastrado para outro usuario."},
      {Integer.toString(-6),
       "Não foi possível completar a informação do menu do usuário $(0)."},
      {Integer.toString(-7),
       "Não foi possível completar a informação de customização do usuario $(0)."},
      {Integer.toString(-8),
       "Não foi possível completar a informação de redirecionamento do usuário $(0)."},
      {Integer.toString(-9),
       "Não foi possível eliminar o usuário $(0) pois este é o usuário principal de seu grupo."},
      {Integer.toString(-10),
       "Não é possível desassociar o usuário principal $(0) de seu grupo."}
       ,{Integer.toString(-11),
         "Falha de autenticação: parâmetros introduzidos incorretos."}
  };

  /////////////////////////////////////////////////////////
  /// CONSTRUTORES
  /////////////////////////////////////////////////////////
  public UserUpdaterBundle_br()
  {
    // ResourceBundle.getBundle instantiates this class by name through the public no-argument
    // constructor, so it must stay public.
    super();
  }

  /////////////////////////////////////////////////////////
  /// METODOS
  /////////////////////////////////////////////////////////
  public Object[][] getContents()
  {
    // ListResourceBundle reads and caches the rows once.
    return UserUpdaterBundle_br.contents;
  }
}
