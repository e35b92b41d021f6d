/*
 * Supplies the query-service error texts, keyed "-2" to "-9", to ResourceBundle lookups under the
 * _it suffix through getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class QueryAndStyleBundle_it extends ListResourceBundle
{
    /**
     * No value has a {n} placeholder. Entries "-4", "-5" and "-9" end in a colon or an open
     * parenthesis, so they read as lead-ins: any URL or subsystem error has to be appended after
     * them.
     */
    static final Object [][] contents = 
             { 
                 { "-2", " Ha vencido el temporizador establecido para la respuesta del sistema de consultas. " },
                 { "-3", " La url asignada para el servicio de consultas esta mal construida " },
                 { "-4", " No se ha encontrado el servicio solicitado en la URL : " },
                 { "-5", " Error al establecer la conexión con la URL :  " },
                 { "-6", " Error al procesar el resultado de la consulta. " },
                 { "-7", " Error al extrarer los resultados del servlet del subsistema de consultas. " },
                 { "-8", " Posibles causas: la URL definida para el servicio de consultas es inválida, el método definido para el servicio es inválido. " },
                 { "-9", " El subsistema de consultas ha devuelto el siguiente error : ("}
             };

    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
