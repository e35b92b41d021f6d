/*
 * Supplies two messages keyed "-2" and "-3" as a ListResourceBundle. Any other key is not found
 * here, so getString falls back to a parent bundle or throws MissingResourceException.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written here; key lookup, key enumeration and parent fallback all
 * come from ListResourceBundle.
 */
public class BaseMantainerBundle_pt
    extends ListResourceBundle
    implements BaseMantainerBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        { Integer.toString(-2), "La operación solicitada no esta disponible en el modo de acceso normal." },
        { Integer.toString(-3), "Algún proceso externo produjo un conflicto al escribir/borrar registros en la BD. Reinténtelo más tarde." }
    };
    
    
    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public BaseMantainerBundle_pt(){
        super();
    }
     
    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        return BaseMantainerBundle_pt.contents;
    }
}
