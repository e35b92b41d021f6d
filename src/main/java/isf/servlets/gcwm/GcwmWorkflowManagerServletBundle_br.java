/*
 * Supplies localized error messages for workflow requests, looked up by numeric string key through
 * ResourceBundle.
 */
package isf.servlets.gcwm;

import java.util.ListResourceBundle;

public class GcwmWorkflowManagerServletBundle_br extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys 1 to 6 cover input stream, DOM, parser, tag, permission and profile-ID errors, and key
	 * -1 reports a database insert failure.
	 */
	static final Object[][] contents =
	{
		{ "1", "Stream de dados n\u00e3o v\u00e1lido, vazio ou malformado"},
        { "2", "Imposs\u00edvel criar documento DOM desde stream XML"},
        { "3", "O parser XML n\u00e3o pode criar o objeto DOM"},
        { "4", "Erro ao parsear os tags"},
        { "5", "N\u00e3o tem permiss\u00e3o para utilizar este processo"},
        { "6", "Identificador de perfil de usu\u00e1rio n\u00e3o v\u00e1lido"},
        { "-1", "Erro ao inserir na base de dados"},

	};
}
