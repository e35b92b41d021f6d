/*
 * Holds the report error messages for the _pt locale suffix under the keys "01" to "09".
 * getContents passes the static array to ListResourceBundle, which reads it when the bundle is
 * loaded.
 */
package isf.domain.gcdr;

import java.util.ListResourceBundle;

public class ReportBundle_pt extends ListResourceBundle {

	/**
	 * Every message has one placeholder {0}. MessageFormat leaves {0} in the output when no
	 * argument is passed. Row order does not matter, because lookups go by key.
	 */
	static final Object[][] contents = new Object[][] {
		
		{"01", "La tabla ''{0}'' no se encuentra en la base de datos."},
		{"02", "Falta especificar las relaciones de la tabla ''{0}'' con el resto de tablas del tipo de informe introducido."},
		{"03", "Las relaciones dadas en la tabla ''{0}'' no son correctas."},
		{"04", "La tabla ''{0}'', inclu\u00c3\u00adda en las relaciones, no pertenece al tipo de informe introducido."},
		{"05", "El tipo de relaci\u00c3\u00b3n ''{0}'' no es v\u00c3\u00a1lido (s\u00c3\u00b3lo se admiten: EQ, NEQ, GT, GTE, LT, LTE)."},
		{"06", "El tipo de informe ''{0}'' no se encuentra en la base de datos."},
		{"07", "El informe ''{0}'' no se encuentra en la base de datos."},
		{"08", "El informe ''{0}'' ha alcanzado su n\u00c3\u00bamero m\u00c3\u00a1ximo de usuarios simult\u00c3\u00a1neos."},
		{"09", "Columna ''{0}'' no encontrada."},
	};

	public Object[][] getContents(){
		return contents;
	}
  
}
