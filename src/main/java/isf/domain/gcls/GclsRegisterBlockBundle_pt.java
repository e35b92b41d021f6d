/*
 * Maps the register-block error keys to message texts for the _pt locale suffix. ResourceBundle
 * reaches them through getContents.
 */
package isf.domain.gcls;

import java.util.ListResourceBundle;

/**
 * Bundle Class for the GclsRegisterBlock messages.
 */
public class GclsRegisterBlockBundle_pt extends ListResourceBundle {
	
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Lookups match keys as exact strings. For example, code -10 needs the string "-10", and -7
	 * has no row here.
	 */
	static final Object[][] contents = 
		new Object[][] { 
			{"-2", "Debe incluirse el identificador del registro a bloquear"},
			{"-3", "El registro ya se encuentra bloqueado"},
			{"-6", "Debe incluirse la entidad a bloquear"},
			{"-8", "Formato numerico incorrecto"},
			{"-9", "Imposible insertar bloqueo"},
			{"-10", "Imposible eliminar bloqueo"},
			{"-11", "El usuario no tiene permiso para desbloquear el registro"}
		};
}
