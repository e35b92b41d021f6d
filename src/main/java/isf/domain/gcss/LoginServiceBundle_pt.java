/*
 * Holds eight messages keyed "-1002" to "-1009" as a ListResourceBundle. The -1006 text, for
 * example, ends with a $(0) marker; the bundle returns it unchanged, so the caller must replace
 * it.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class LoginServiceBundle_pt
    extends ListResourceBundle
    implements LoginServiceBundle_ErrorCodes {
    public Object[][] getContents() {
        // The superclass loads these rows into a map in array order on the first lookup, so if two
        // rows shared a key, the later one would win.
        return contents;
    }

    final static Object[][] contents = {
        {Integer.toString(-1002), "Password incorrecto para el usuario '$(0)'."},
        {Integer.toString(-1003), "La cuenta del usuario está temporalmente bloqueada. El usuario debe esperar antes de poder iniciar una sesión en el sistema"},
        {Integer.toString(-1004), "El sistema esta en modo de acceso restringido y el usuario carece de privilegios suficientes para acceder al mismo en este modo."},
        {Integer.toString(-1005), "La direccion IP del cliente esta bloqueada temporalmente."},
        {Integer.toString(-1006), "Intento de iniciar una sesión con el sistema realizado por un usuario no completamente definido en la base de datos. Identificador de usuario: $(0)"},
        {Integer.toString(-1007), "El usuario '$(0)' no existe."},
        {Integer.toString(-1008), "Error de RACF: $(0)"},
        {Integer.toString(-1009), "El usuario '$(0)' está dado de baja."}
    };
}
