/*
 * Supplies localized error messages for workflow requests, looked up by numeric string key through
 * ResourceBundle.
 */
package isf.servlets.gcwm;

import java.util.ListResourceBundle;

public class GcwmWorkflowManagerServletBundle_pt extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys 1 to 6 cover input stream, DOM, parser, tag, permission and profile-ID errors, and key
	 * -1 reports a database access failure.
	 */
	static final Object[][] contents =
	{
		{ "1", "Stream de datos no v\u00e1lido, vac\u00edo o malformado"},
        { "2", "Imposible crear documento DOM desde stream XML"},
        { "3", "El parser XML no puede crear el objeto DOM"},
        { "4", "Error al parsear los tags"},
        { "5", "No tiene permisos para utilizar este proceso"},
        { "6", "Identificador de perfil de usuario no v\u00e1lido"},
        { "-1", "Error al acceder a la base de datos"},

	};
}
