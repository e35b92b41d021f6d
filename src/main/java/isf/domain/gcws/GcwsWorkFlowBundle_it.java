/*
 * Maps workflow error codes "-1" to "-25" to messages for the _it bundle suffix through
 * ListResourceBundle. ResourceBundle lookup calls getContents, which returns the static table
 * declared after it, and a caller gets one text with getString on the code string, such as
 * getString("-15").
 */
package isf.domain.gcws;

import java.util.ListResourceBundle;

/**
 * Non-final, so it can be subclassed. Lookup needs only getContents and the methods inherited from
 * ResourceBundle.
 */
public class GcwsWorkFlowBundle_it 
        extends ListResourceBundle 
{
	/**
	 * Refers to a field declared lower in the class. Static initialization runs when the class
	 * loads, before any instance method can be called, so the array is already set here.
	 */
	public Object[][] getContents() 
	{
	    // Gives back the shared static array itself. A code outside "-1" to "-25" throws
	    // MissingResourceException unless a parent bundle holds it.
	    return contents;
	}
	
	/*
	 * Implementacion de los mensajes de error
	 */
	static final Object[][] contents = 
		{
		// LOCALIZE THIS
		{
		            	"-1",
		            	"Error desconocido"
		},
		{
		            	"-2",
		            	"No se ha inicializado el objeto"   
		},
		{
		            	"-3",
		            	"Propiedad errónea"
		},
		{
		            	"-4",
		            	"Error en la inicialización"
		},
		{
		            	"-5",
		            	"URL errónea"
		},
		{
		            	"-6",
		            	"Servidor no disponible"
		},
		{
		            	"-7",
		            	"Error lanzando diagrama"
		},
		{
		            	"-8",
		            	"Error parando diagrama"
		},
		{
		            	"-9",
		            	"Error registrando workitem"
		},
		{
		            	"-10",
		            	"Error obteniendo workitem"
		},
		{
		            	"-11",
		            	"Error liberando workitem"
		},
		{
		            	"-12",
		            	"Error obteniendo información"
		},
		{
		            	"-13",
		            	"Error prerregistrando tarea"
		},
		{
		            	"-14",
		            	"No hay siguiente actividad"
		},
		{
		            	"-15",
		            	"Error inicializando la cola"
		},
		{
		            	"-16",
		            	"Error encolando tarea retrasada"
		},
		{
		            	"-17",
		            	"Error inicializando el demonio de tareas retrasadas"
		},
		{
		            	"-18",
		            	"Error retrasando tarea"
		},
		{
		            	"-19",
		            	"Error inicializando el diagrama"
		},
		{
		            	"-20",
		            	"No se encuentra la clase"
		},
		{
		            	"-21",
		            	"Acceso ilegal, clase no accesible"
		},
		{
		            	"-22",
		            	"Error en la instanciación dinámica"
		},
		{
		            	"-23",
		            	"Acceso ilegal, clase no accesible"
		},
		{
		            	"-24",
		            	"Thread interrumpido"
		},
		{
		            	"-25",
		            	"No se encuentra el fichero de recursos"
		}
	
        };
}
