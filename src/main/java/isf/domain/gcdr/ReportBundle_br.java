/*
 * Supplies Portuguese report error messages under the two-digit keys "01" to "09" for the _br
 * locale suffix. ResourceBundle.getBundle selects this class by that suffix, and the
 * ListResourceBundle base class builds its key lookup from the array that getContents returns.
 */
package isf.domain.gcdr;

import java.util.ListResourceBundle;

public class ReportBundle_br extends ListResourceBundle {

	/**
	 * Each row pairs a key with a message pattern. If the pattern is formatted with MessageFormat,
	 * ''{0}'' becomes the first argument in single quotes, so argument T gives 'T'. Keys keep
	 * their leading zero, so a lookup of "1" does not match "01".
	 */
	static final Object[][] contents = new Object[][] {
		
		{"01", "A tabela ''{0}'' n\u00c3\u00a3o pode ser encontrada na base dados."},
		{"02", "Falta especificar as rela\u00c3\u00a7\u00c3\u00b5es da tabela ''{0}'' com as demais tabelas do tipo de relat\u00c3\u00b3rio introduzido."},
		{"03", "As rela\u00c3\u00a7\u00c3\u00b5es informadas na tabela ''{0}'' n\u00c3\u00a3o s\u00c3\u00a3o corretas."},
		{"04", "A tabela ''{0}'', inclu\u00c3\u00adda nas rela\u00c3\u00a7\u00c3\u00b5es, n\u00c3\u00a3o pertenece ao tipo de relat\u00c3\u00b3rio introduzido."},
		{"05", "O tipo de rela\u00c3\u00a7\u00c3\u00a3o ''{0}'' n\u00c3\u00a3o \u00c3\u00a9 v\u00c3\u00a1lido (S\u00c3\u00b3 se admitem: EQ, NEQ, GT, GTE, LT, LTE)."},
		{"06", "O tipo de relat\u00c3\u00b3rio ''{0}'' n\u00c3\u00a3o se encontra na base de dados."},
		{"07", "O relat\u00c3\u00b3rio ''{0}'' n\u00c3\u00a3o se encontra na base de dados."},
		{"08", "O relat\u00c3\u00b3rio ''{0}'' alcan\u00c3\u00a7ou o n\u00c3\u00bamero m\u00c3\u00a1ximo de usu\u00c3\u00a1rios simult\u00c3\u00a2neos."},
		{"09", "Coluna ''{0}'' n\u00c3\u00a3o encontrada."},
	};

	public Object[][] getContents(){
		return contents;
	}
  
}
