/*
 * Supplies messages for user-settings error codes through ListResourceBundle. ResourceBundle
 * lookup reads the static table via getContents to answer getString with a code string.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

/**
 * Mensajes de error del servicio.
 */
public class GetUserSettingsBundle_pt
        extends ListResourceBundle implements GetUserSettingsBundle_ErrorCodes {
	

    /**
     * The rows cover "-12" to "-18" and "-20" to "-22", and "-19" is absent, so that lookup throws
     * MissingResourceException unless a parent bundle supplies it. The bundle returns $(0) in the
     * "-12" text unreplaced.
     */
    private static final Object[][] contents = {

	            {Integer.toString(-12), "Errores al describir al usuario '$(0)'"},
	            {Integer.toString(-13), "no se encontró la información el menu"},
	            {Integer.toString(-14), "no se encontró la información de personalización"},
	            {Integer.toString(-15), "no se encontró la información de redireccionamiento"},
	            {Integer.toString(-16), "no se encontró la información de procesos"},
	            {Integer.toString(-17), "la información de pocesos del perfil no es un xml válido"},
	            {Integer.toString(-18), "el menú del perfil no es un xml válido"},
	            {Integer.toString(-20), "El perfil no existe.'"},
	            {Integer.toString(-21), " El perfil no pertenece al sistema.'"},
	            {Integer.toString(-22), " El usuario no tiene el peril.'"}

    };

    /**
     * Returns the shared static array, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
