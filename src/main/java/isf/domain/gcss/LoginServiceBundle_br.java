/*
 * Supplies eight messages under the keys "-1002" to "-1009", which Integer.toString builds from
 * the negative codes, so getString(Integer.toString(-1007)) finds the sixth row. Several texts
 * hold a $(0) marker, and the bundle returns it as written for the caller to fill.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class LoginServiceBundle_br
    extends ListResourceBundle
    implements LoginServiceBundle_ErrorCodes {
    public Object[][] getContents() {
        // contents is declared below and is package-private; static initialization sets it before
        // any call here.
        return contents;
    }

    final static Object[][] contents = {
        {Integer.toString(-1002), "Senha incorreta para o usuário '$(0)'."},
        {Integer.toString(-1003), "A conta de uusário está temporariamente bloqueada. O usuário deverá aguardar para poder iniciar uma sessão no sistema"},
        {Integer.toString(-1004), "O sistema está em modo de accesso restrito e se faz necessário que o usuário tenha privilégios suficientes para acesso neste modo."},
        {Integer.toString(-1005), "O endereço IP do cliente está bloqueado temporariamente."},
        {Integer.toString(-1006), "Tentativa de inicialização de uma sessão no sistema a partir de um usuário que não está completamente definido na base de dados. Identificador do usuário: $(0)"},
        {Integer.toString(-1007), "O usuário '$(0)' não existe."},
        {Integer.toString(-1008), "Erro de RACF: $(0)"},
        {Integer.toString(-1009), "O usuário '$(0)' está desativado."}
    };
}
