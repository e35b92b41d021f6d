/*
 * Supplies the _pt messages for servlet error codes -2000 through -2005, looked up by
 * ListResourceBundle under their string keys.
 */
package isf.domain.gcoms;

import java.util.ListResourceBundle;

public class GcomsServletBundle_pt extends ListResourceBundle implements GcomsBundle_ErrorCodes 
{

	public Object[][] getContents() 
	{ 
		return contents; 
	}

	/**
	 * Each code is turned into its decimal string key, e.g. -2005 becomes "-2005". An int passed
	 * directly as key would never match.
	 */
	static final Object[][] contents = 
		{

		
		//Codigos de error creados para el servlet
        {Integer.toString(-2000),"Error al utilizar el servicio OMS"},
		{Integer.toString(-2001),"Error de comunicaciones al  utilizar el servicio OMS"},
		{Integer.toString(-2002),"El valor especificado del atributo es inv\u00e1lido"},
		{Integer.toString(-2003),"El nombre especificado es inv\u00e1lido"},
        {Integer.toString(-2004),"El nombre especificado no se encuentra en el \u00e1rbol de directorios"},
		{Integer.toString(-2005),"La operaci\u00f3n solicitado no es soportada por el OMS"}

		};
}
