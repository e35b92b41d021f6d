/*
 * Holds the six messages keyed "-2" to "-7" as a ListResourceBundle for another locale variant of
 * the same bundle family. A lookup such as getString(Integer.toString(-5)) returns the text with
 * $(0) still in it, because the bundle does no substitution.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class FunctionalGroupUpdaterBundle_it
    extends ListResourceBundle
    implements FunctionalGroupUpdaterBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
         "No se puede realizar la operacion en modo de acceso NORMAL."},
        {Integer.toString(-3),
         "No existe el grupo padre '$(0)'."},
        {Integer.toString(-4),
         "No existe la empresa '$(0)'."},
        {Integer.toString(-5),
         "No existe el grupo '$(0)'."},
        {Integer.toString(-6),
         "No se puede asignar el grupo $(0) al grupo descendiente $(1)."},
        {Integer.toString(-7),
         "No está permitido cambiar de empresa a un grupo."},
    };
    
    
    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public FunctionalGroupUpdaterBundle_it(){
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // Every row needs a non-null key and a non-null value; a null in any row makes the first
        // lookup throw NullPointerException.
        return FunctionalGroupUpdaterBundle_it.contents;
    }
}
