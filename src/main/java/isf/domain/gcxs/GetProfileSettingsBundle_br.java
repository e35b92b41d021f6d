/*
 * Holds messages for profile-settings error codes -2 to -6 as a ListResourceBundle. getContents
 * returns the static table, which ResourceBundle lookup reads to answer getString on a code
 * string.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class GetProfileSettingsBundle_br
        extends ListResourceBundle implements GetProfileSettingsBundle_ErrorCodes {
	

    /**
     * Java allows the comma after the last row, and it adds no empty row, so the table has five
     * pairs. A lookup of "-1" or "-7" throws MissingResourceException unless a parent bundle holds
     * it.
     */
    private static final Object[][] contents = {

	            {Integer.toString(-2), "O perfil não existe.'"},
	            {Integer.toString(-3), "O perfil não pertence ao sistema que se administra.'"},
	            {Integer.toString(-4), "O sistema está incompleto. Não foi encontrado um menú para o sistema ou está mal construído. "},
	            {Integer.toString(-5), "O sistema está incompleto. Não foi encontrado os grupos de recursos do servidor ou estão mal construídos. "},
	            {Integer.toString(-6), "O sistema está incompleto. Não existe a informação de processos ou está mal construído. "},


    };

    public Object[][] getContents() {
        return contents;
    }
}
