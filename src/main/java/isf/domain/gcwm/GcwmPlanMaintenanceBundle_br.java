/*
 * Maps plan-maintenance error codes to messages for the _br bundle suffix through
 * ListResourceBundle. getContents returns the static table, and getString("3") gives the text
 * paired with "3".
 */
package isf.domain.gcwm;

import java.util.ListResourceBundle;

public final class GcwmPlanMaintenanceBundle_br 
	extends ListResourceBundle 
{
	/*
	 * Implementacion de los mensajes de error
	 */
	final static Object[][] contents = 
	{                           
		{"-1", "Erro na base de dados" },
		{"1", "Não foi possível criar o plan" },
		{"2", "Não foi possível atualizar o plan" },
		{"3", "Erro ao eliminar registros ACTIVITY_PLAN." },
		{"4", "Erro ao eliminar precondições" },
		{"5", "Erro ao retirar workflows do plan" },
		{"6", "Erro ao atualizar dados dos workflows do plan" },
		{"7", "Erro ao atualizar dados das máquinas dos workflows" },
		{"8", "Erro ao inserir workflows ao plan" },
		{"9", "Erro ao isenrir precondições" },
		{"10", "Erro ao insertar host as atividades" },
		{"11", "Nome do plan vazio" },
		{"12", "Nome do gestor de atividade vazio" },
		{"13", "Número de instâncias de atividade vazio" }
        };

	/*
	 * Acceso a los mensajes de error
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself. The keys are "-1" and "1" through "13"; any
		// other key throws MissingResourceException unless a parent bundle holds it.
		return contents;
	}
}
