/*
 * Provides the consumer event queue worker's error messages for the _br locale suffix. They are
 * keyed by negative code strings "-2" to "-6" and served to ResourceBundle through getContents.
 */
package isf.domain.gces;

import java.util.ListResourceBundle;

public class GcesConsumerEventQueueWorkerBundle_br extends ListResourceBundle {

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Keys are strings, so an int code such as -3 has to become "-3" before lookup. No entry
	 * exists for "-1" or "0".
	 */
	static final Object[][] contents = 
		new Object[][] { 
			{"-2", "Erro ao liberar WorkItemEvent."},
		    {"-3", "Erro ao inicializar fila consumidor-evento."},
		    {"-4", "Erro ao registrar WorkItemEvent."},
		    {"-5", "Erro ao obter WorkItemEvent."},
		    {"-6", "Item n\u00e3o existe: existe uma inconsist\u00eancia na fila."}
		};
}
