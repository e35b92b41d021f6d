/*
 * Provides the register-block error messages for the _br locale suffix. The keys are negative code
 * strings, and ListResourceBundle reads them through getContents when the bundle loads.
 */
package isf.domain.gcls;

import java.util.ListResourceBundle;

/**
 * Bundle Class for the GclsRegisterBlock messages.
 */
public class GclsRegisterBlockBundle_br extends ListResourceBundle {
	
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * The keys are not contiguous. There are rows for -2, -3, -6, -8, -9, -10 and -11, but none
	 * for -4, -5 or -7, so a lookup of those codes goes to a parent bundle or ends in
	 * MissingResourceException.
	 */
	static final Object[][] contents = 
		new Object[][] { 
			{"-2", "Deve-se incluir o identificador do registro a ser bloqueado"},
			{"-3", "O registro j\u00e1 se encontra bloqueado"},
			{"-6", "Deve-se incluir a entidade a ser bloqueada"},
			{"-8", "Formato num\u00e9rico incorreto"},
			{"-9", "Imposs\u00edvel realizar o bloqueio"},
			{"-10", "Imposs\u00edvel eliminar o bloqueio"},
			{"-11", "O usu\u00e1rio n\u00e3o possui permiss\u00e3o para desbloquear o registro"}
		};
}
