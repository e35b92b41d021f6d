package isf.domain.gcws;

import java.util.ListResourceBundle;

/**
 * Diagram maintenance error messages. Keys are looked up through a hash table, so listing "-2"
 * after "-6" has no effect.
 */
public final class GcwsWorkFlowMaintenanceBundle_br 
	extends ListResourceBundle 
{

	/*
	 * Implementacion de los mensajes de error
	 */
	final static Object[][] contents = 
		{                           
		{"-1", "Falta o nome do diagrama" },
		{"-3", "Falta o identificador de diagrama" },
		{"-4", "Não existe o diagrama" },
		{"-5", "Código de atividade duplicado" },
		{"-6", "Erro na base de dados" },
		{"-2", "Nome de método errôneo" },
		{"-7", "Regra errônea" }};

	/*
	 * Acceso a los mensajes de error
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned as is, with no copy made.
		return contents;
	}
}
