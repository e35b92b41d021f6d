/*
 * Supplies error-report labels, looked up by string key through ResourceBundle.
 */
package isf.servlets.gcrs;

import java.util.ListResourceBundle;

public class ErrorResultHTMLImplBundle_br extends ListResourceBundle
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
			{ "-2", " Ocorreu o seguinte erro "},
			{ "-3", " C\u00f3digo do erro "},
			{ "-4", " Descri\u00e7\u00e3o do erro "},
			{ "-5", " Descri\u00e7\u00e3o extendida do erro"},
			{ "-6", " XML de entrada"},
	};

}
