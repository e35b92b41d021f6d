/*
 * Supplies messages for user-update error codes through ListResourceBundle, with each code stored
 * as a string key and each message as the value. ResourceBundle lookup calls getContents, which
 * returns the static table, and a caller reads one message with getString on the code string.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

/**
 * Traduci&oacute;n de los c&oacute;digos de error de &quot;UserUpdater&quot;
 * para espa&ntilde;ol.
 */
public class UserUpdaterBundle_pt extends ListResourceBundle implements
		UserUpdaterBundle_ErrorCodes {

	/**
	 * Integer.toString turns each code into its key, so -5 is stored under "-5" and
	 * getString("-5") finds it. The bundle keeps the $(0) marker as literal text, so whoever reads
	 * a message must replace it.
	 */
	private static final Object[][] contents = {

			{
					Integer.toString(-2),
					"Password incorrecta. Debe tener al menos $(0) caracteres." },
			{ Integer.toString(-3),
					"No existe la empresa '$(0)'." },
			{ Integer.toString(-4),
					"No existe el usuario '$(0)'." },
			{Integer.toString(-5),"El login '$(0)' ya esta registrado para otro usuario."},

			{ Integer.toString(-6),
					"No se pudo completar la informacion de menu del usuario $(0)." },

			{ Integer.toString(-7),
					"No se pudo completar la informacion de pesonalizacion del usuario $(0)." },

			{ Integer.toString(-8),
					"No se pudo completar la informacion de redireccion del usuario $(0)." },
			
		    { Integer.toString(-9),
			     "No se puede eliminar al usuario $(0) pues es el usuario principal de su grupo." },
		     
		     { Integer.toString(-10),
			     "No se puede desasignar al usuario principal $(0) de su grupo." },
             { Integer.toString(-11),
                 	    "Fallo de autenticación: parámetros introducidos incorrectos." }};

	/**
	 * ListResourceBundle calls this to build its key map; it returns the same static array each
	 * time, not a copy.
	 */
	public Object[][] getContents() {

		return contents;

	}

}
