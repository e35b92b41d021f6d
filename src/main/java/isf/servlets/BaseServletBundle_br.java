/*
 * Brazilian Portuguese servlet error messages, looked up through ListResourceBundle by string keys
 * formed from negative codes.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class BaseServletBundle_br extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys must be looked up as strings such as "-1". The leading and trailing spaces are part of
	 * the values, so "-3" and "-4" leave a gap before text appended after them.
	 */
	static final Object[][] contents = { 
		{"-1", " O servi\u00e7o n\u00e3o est\u00e1 dispon\u00edvel. Por favor entre em contato com o administrador."}, 
		{"-2", " N\u00e3o tem permiss\u00e3o suficiente para executar a funcionalidade solicitada. Por favor entre em contato com o administrador."}, 
		{"-3", " N\u00e3o foi encontrado "},
		{"-4", " N\u00e3o foi poss\u00edvel ler "},
		{"-5", " N\u00e3o foi poss\u00edvel encontrar o m\u00e9todo: "},
		{"-6", " Motivo: "},
		{"-7", " N\u00e3o foi poss\u00edvel encontrar o servi\u00e7o no Cat\u00e1logo de servi\u00e7os. "},
		{"-8", " N\u00e3o foi poss\u00edvel encontrar a implementa\u00e7\u00e3o servi\u00e7o no Cat\u00e1logo de servi\u00e7os"},
		{"-9", " N\u00e3o foi poss\u00edvel encontrar o arquivo de servi\u00e7os. "},
		{"-10", "N\u00famero incorreto de par\u00e1metros. Deve especificar um documento XML v\u00e1lido"},
		{"-9998", "Sua sess\u00e3o expirou ou n\u00e3o \u00e9 v\u00e1lida. Por favor entre novamente."},
		{"-9999", "A opera\u00e7\u00e3o solicitada foi cancelada devido a um conflito com outra opera\u00e7\u00e3o de outro usuario. Por favor tente novamente."}
    };
}
