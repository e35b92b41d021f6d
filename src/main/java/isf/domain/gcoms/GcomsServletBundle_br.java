/*
 * Supplies the _br messages for servlet error codes -2000 through -2005. getContents returns the
 * whole table, and ListResourceBundle indexes it by key.
 */
package isf.domain.gcoms;

import java.util.ListResourceBundle;

public class GcomsServletBundle_br extends ListResourceBundle implements GcomsBundle_ErrorCodes 
{

	public Object[][] getContents() 
	{ 
		return contents; 
	}

	/**
	 * ListResourceBundle needs String keys, so each code goes through Integer.toString (-2000
	 * becomes "-2000"). A code not listed here is searched for in the parent bundles.
	 */
	static final Object[][] contents = 
		{

		
		//Codigos de error creados para el servlet
        {Integer.toString(-2000),"Erro ao utilizar o servi\u00e7o OMS"},
		{Integer.toString(-2001),"Erro de coomunica\u00e7\u00e3o ao utilizar o servi\u00e7o OMS"},
		{Integer.toString(-2002),"O valor especificado do atributo \u00e9 inv\u00e1lido"},
		{Integer.toString(-2003),"O nome especificado \u00e9 inv\u00e1lido"},
        {Integer.toString(-2004),"O nome especificado n\u00e3o se encontra na \u00e1rvore de diret\u00f3rios"},
		{Integer.toString(-2005),"A opera\u00e7\u00e3o solicitada n\u00e3o \u00e9 suportada pelo OMS"}

		};
}
