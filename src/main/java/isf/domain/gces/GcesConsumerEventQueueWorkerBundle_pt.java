/*
 * Maps the queue worker's negative error keys "-2" to "-6" to message texts for the _pt locale
 * suffix. The rows reach ListResourceBundle through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesConsumerEventQueueWorkerBundle_pt extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * The keys are compared as exact strings. For example, "-02" would not find the "-2" row, and
	 * no entry exists for "-1".
	 */
	static final Object[][] contents = 
		new Object[][] { 
			{"-2", "Error al liberar WorkItemEvent."},
		    {"-3", "Error al inicializar cola consumidor-evento."},
		    {"-4", "Error al registrar WorkItemEvent."},
		    {"-5", "Error al obtener WorkItemEvent."},
		    {"-6", "Item no existe: hay una inconsistencia en la cola."}
		};
}
