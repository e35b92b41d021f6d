/*
 * Supplies four messages keyed "-2" to "-5", which Integer.toString builds from the negative
 * codes. Only the -2 text holds a $(0) marker, and the bundle returns it unchanged for the caller
 * to replace.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GetUserSettingsBundle_br
    extends ListResourceBundle
    implements GetUserSettingsBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
        "Erros ao descrever ao usuário '$(0)'"},
        {Integer.toString(-3),
        "Não foi possível encontrar a informação no menu"},
        {Integer.toString(-4),
        "Não foi possível encontrar a informação de personalização"},
        {Integer.toString(-5),
        "Não foi possível encontrar a informação de redirecionamento"},
    };


    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public GetUserSettingsBundle_br() {
        // ResourceBundle.getBundle creates this class by name through its public no-argument
        // constructor.
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // The comma after the -5 row adds no row, so four entries are loaded.
        return GetUserSettingsBundle_br.contents;
    }
}
