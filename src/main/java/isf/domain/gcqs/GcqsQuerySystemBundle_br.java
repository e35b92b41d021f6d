/*
 * Maps query-system error codes, keyed as the strings "1" through "19", to _br message texts.
 * Messages hold indexed placeholders such as {0}, {3} or {8}, which the caller must supply when
 * formatting; the _it and _pt variants use the same indices for the same codes.
 */
package isf.domain.gcqs;

import java.util.ListResourceBundle;

public class GcqsQuerySystemBundle_br extends ListResourceBundle 
{

	public Object[][] getContents() 
	{ 
		return contents; 
	}

	/**
	 * Key "9" maps to an empty string, so looking it up succeeds but yields no text. A code above
	 * 19 falls through to the parent bundles.
	 */
	static final Object[][] contents = 
		{
		{"1","N\u00famero de argumentos incorreto (esperados: {3})"},
		{"2","Formato de data incorreto (recibido: {8})"},
		{"3","Se esperava un n\u00famero (recibido: {8})"},
		{"4","Formato de timestamp incorreto (recibido: {8})"},
		{"5","Formato de hora incorreto (recibido: {8})"},
		{"6","O n\u00famero de bloqueios de argumentos e o n\u00famero de consultas n\u00e3o coincidem (bloqueios esperados: {1})"},
		{"7","O m\u00e9todo n\u00e3o existe ({0})"},
		{"8","N\u00famero decimal incorreto (recibido: {8})"},
		{"9",""},
		{"10","O usu\u00e1rio especificado n\u00e3o possui privil\u00e9gios suficientes para executar a consulta especificada."},
		{"11","O tipo de argumento n\u00e3o \u00e9 v\u00e1lido: se esperava um array de valores (recibido: {8})"},
		{"12","O tipo de argumento n\u00e3o \u00e9 v\u00e1lido: se esperava um valor primitivo (recibido: {8})"},
		{"13","O nome da query n\u00e3o foi encontrado ({2})"},
		{"14","Erro de infraestrutura"},
		{"15","Formato incorreto no mapa de placeholders ({4})"},
		{"16","\u00cdndice incorreto no mapa de placeholders ({5})"},
		{"17","Array incorreto no mapa de placeholders ({6})"},
		{"18","N\u00famero incorreto de argumentos no mapa de placeholders (esperados: {7})"},
		{"19","N\u00e3o se permite arrays vazios"}
		};
}
