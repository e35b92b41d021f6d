/*
 * Maps plan-maintenance error codes to messages for the _pt bundle suffix as a ListResourceBundle.
 * getContents exposes the static table, which ResourceBundle lookup uses to answer getString on a
 * code string.
 */
package isf.domain.gcwm;

import java.util.ListResourceBundle;

public final class GcwmPlanMaintenanceBundle_pt 
	extends ListResourceBundle
{
	/*
	 * Implementacion de los mensajes de error
	 */
	final static Object[][] contents = 
	{                           
		{"-1", "Error en al base de datos" },
		{"1", "El plan no se pudo crear" },
		{"2", "El plan no se pudo actualizar" },
		{"3", "Error al borrar registros ACTIVITY_PLAN." },
		{"4", "Error al borrar precondiciones" },
		{"5", "Error al quitar workflows del plan" },
		{"6", "Error al actualizar datos de los workflows del plan" },
		{"7", "Error al actualizar datos de las máquinas de los workflows" },
		{"8", "Error al añadir workflows al plan" },
		{"9", "Error al añadir preconditiones" },
		{"10", "Error al insertar host a las actividades" },
		{"11", "Nombre del plan vacío" },
		{"12", "Nombre de gestor de actividad vacío" },
		{"13", "Número de instancias de actividad vacío" }
        };

	/*
	 * Acceso a los mensajes de error
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array, not a copy. Valid keys are "-1" and "1" through "13"; a
		// lookup of "0" or "14" throws MissingResourceException unless a parent bundle supplies
		// it.
		return contents;
	}
}
