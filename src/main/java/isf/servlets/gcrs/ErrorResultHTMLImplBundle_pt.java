/*
 * Supplies error-report labels, looked up by string key through ResourceBundle.
 */
package isf.servlets.gcrs;

import java.util.ListResourceBundle;

public class ErrorResultHTMLImplBundle_pt extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys -2 to -6 label the heading, the error code, the description, the extended description
	 * and the input XML.
	 */
	static final Object[][] contents =
	{
			{ "-2", " Ha ocurrido el siguiente error "},
			{ "-3", " Codigo del error "},
			{ "-4", " Descripci\u00f3n del error "},
			{ "-5", " Descripci\u00f3n extendida del error"},
			{ "-6", " XML de entrada"},
	};

}
