/*
 * Maps the string keys "-2" and "-3" to message text for another variant of the same bundle
 * family. ResourceBundle.getBundle picks a variant by the class-name suffix that matches the
 * requested locale.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class BaseMantainerBundle_it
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
    public BaseMantainerBundle_it(){
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // Hands back the shared static array itself. The superclass copies its rows into a map on
        // the first lookup and answers later calls from that map.
        return BaseMantainerBundle_it.contents;
    }
}
