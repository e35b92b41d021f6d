package isf.domain.gcws;

import java.util.ListResourceBundle;

/**
 * Diagram maintenance error messages. Keys are looked up through a hash table, so listing "-2"
 * after "-6" has no effect.
 */
public final class GcwsWorkFlowMaintenanceBundle_it 
	extends ListResourceBundle 
{

	/*
	 * Implementacion de los mensajes de error
	 */
	final static Object[][] contents = 
		{                           
		{"-1", "Falta el nombre del diagrama" },
		{"-3", "Falta el identificador de diagrama" },
		{"-4", "No existe el diagrama" },
		{"-5", "Código de actividad duplicado" },
		{"-6", "Error en la base de datos" },
		{"-2", "Nombre de método erróneo" },
		{"-7", "Regla errónea" }};

	/*
	 * Acceso a los mensajes de error
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned as is, with no copy made.
		return contents;
	}
}
