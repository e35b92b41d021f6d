/*
 * Maps query-system error codes "1" through "19" to _pt message texts for ListResourceBundle
 * lookup. Placeholders such as {3} or {8} keep the same index per code as in the other variants,
 * so the caller's argument array applies unchanged.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsQuerySystemBundle_pt extends ListResourceBundle 
{
	
	public Object[][] getContents() 
	{ 
		return contents; 
	}
	
	/**
	 * Code "9" resolves to an empty string rather than a missing key. Codes 2, 3, 4, 5, 8, 11 and
	 * 12 all show the received value through {8}.
	 */
	static final Object[][] contents = 
		{
		{"1","N\u00famero de argumentos incorrecto (esperados: {3})"},
		{"2","Formato de fecha incorrecto (recibido: {8})"},
		{"3","Se esperaba un numero (recibido: {8})"},
		{"4","Formato de timestamp incorrecto (recibido: {8})"},
		{"5","Formato de hora incorrecto (recibido: {8})"},
		{"6","El numero de bloques de argumentos y el numero de consultas no coinciden (bloques esperados: {1})"},
		{"7","El metodo no existe ({0})"},
		{"8","Numero decimal incorrecto (recibido: {8})"},
		{"9",""},
		{"10","El usuario especificado no tiene suficientes privilegios para ejecutar la consulta especificada."},
		{"11","Tipo de argumento no v\u00e1lido: se esperaba un array de valores (recibido: {8})"},
		{"12","Tipo de argumento no v\u00e1lido: se seperaba un valor primitivo (recibido: {8})"},
		{"13","Nombre de query no encontrado ({2})"},
		{"14","Error de infraestructura"},
		{"15","Formato incorrecto en el mapa de placeholders ({4})"},
		{"16","\u00cdndice incorrecto en el mapa de placeholders ({5})"},
		{"17","Rango incorrecto en el mapa de placeholders ({6})"},
		{"18","N\u00famero incorrecto de argumentos en el mapa de placeholders (esperados: {7})"},
		{"19","No se permite arrays vacios"}
		};
}
