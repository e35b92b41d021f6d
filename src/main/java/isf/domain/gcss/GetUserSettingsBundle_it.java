/*
 * Holds four messages under the keys "-2" through "-5" for another locale variant. A lookup such
 * as getString(Integer.toString(-2)) returns the text with $(0) still in it, because
 * ListResourceBundle does no substitution.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GetUserSettingsBundle_it
    extends ListResourceBundle
    implements GetUserSettingsBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
        "Errores al describir al usuario '$(0)'"},
        {Integer.toString(-3),
        "no se encontró la información el menu"},
        {Integer.toString(-4),
        "no se encontró la información de personalización"},
        {Integer.toString(-5),
        "no se encontró la información de redireccionamiento"},
    };

    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public GetUserSettingsBundle_it() {
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // The superclass copies these rows into a map on the first lookup; a null key or value in
        // any row would make that lookup throw NullPointerException.
        return GetUserSettingsBundle_it.contents;
    }
}
