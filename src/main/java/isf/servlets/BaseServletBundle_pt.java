/*
 * Servlet error messages for the pt bundle suffix, returned by ListResourceBundle under negative
 * code keys held as strings.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class BaseServletBundle_pt extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key/value pair. Values for "-3", "-4", "-5" and "-6" end in a space or colon,
	 * so the caller can append a name or reason directly.
	 */
	static final Object[][] contents = { 
		{"-1", " El servicio no est\u00e1 disponible. Por favor consulte con su administrador."}, 
		{"-2", " No tiene suficientes permisos para ejecutar la funcionalidad solicitada. Por favor consulte con su administrador."}, 
		{"-3", " No se ha encontrado "},
		{"-4", " No puedo leer "},
		{"-5", " No puedo encontrar el m\u00e9todo: "},
		{"-6", " Motivo: "},
		{"-7", " No se ha encontrado el servicio en el Cat\u00e1logo de servicios. "},
		{"-8", " No se ha encontrado la implementaci\u00f3n servicio en el Cat\u00e1logo de servicios"},
		{"-9", " No se ha encontrado el fichero de servicios. "},
		{"-10", "N\u00famero incorrecto de par\u00e1metros. Debe especificar un documento XML v\u00e1lido"},
		{"-9998", "Su sesi\u00f3n ha caducado o es inv\u00e1lida. Por favor vuelva a entrar en el programa."},
		{"-9999", "La operaci\u00f3n solicitada ha sido cancelada debido a una colisi\u00f3n con otra operaci\u00f3n de otro usuario. Por favor vuelva a intentar la operaci\u00f3n."}
    };
}
