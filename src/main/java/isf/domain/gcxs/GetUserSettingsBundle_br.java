/*
 * Supplies messages for user-settings error codes through ListResourceBundle. ResourceBundle
 * lookup calls getContents, which returns the static table, and getString on a code string gives
 * back that code's text.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class GetUserSettingsBundle_br
        extends ListResourceBundle implements GetUserSettingsBundle_ErrorCodes {
	

    /**
     * Codes run from -12 to -18 and from -20 to -22, with no row for -19, so getString("-19")
     * throws MissingResourceException unless a parent bundle has it. The bundle does not fill the
     * $(0) in the -12 text, so the caller must replace it.
     */
    private static final Object[][] contents = {
    	
	            {Integer.toString(-12), "Erros ao descrever ao usuário '$(0)'"},
	            {Integer.toString(-13), "não se encontrou a informação no menu"},
	            {Integer.toString(-14), "não se encontrou a informação de personalização"},
	            {Integer.toString(-15), "não se encontrou a informação de redirecionamento"},
	            {Integer.toString(-16), "não se encontrou a informação de processo"},
	            {Integer.toString(-17), "A informação de processo do perfil não é um xml válido"},
	            {Integer.toString(-18), "O menú do perfil não é um xml válido"},
	            {Integer.toString(-20), "O perfil não existe.'"},
	            {Integer.toString(-21), " O perfil não pertence ao sistema.'"},
	            {Integer.toString(-22), " O usuário não tem o perfil.'"}

    };

    /**
     * Returns the shared static array itself on every call.
     */
    public Object[][] getContents() {
        return contents;
    }
}
