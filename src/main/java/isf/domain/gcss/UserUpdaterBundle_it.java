/*
 * Maps ten keys, "-2" to "-11", to messages for another locale variant of this bundle family. The
 * -11 row starts its line with the separating comma, which is only layout, so the array still has
 * exactly ten rows and no empty one.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class UserUpdaterBundle_it
    extends ListResourceBundle
    implements UserUpdaterBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
        "Password incorrecta. Debe tener al menos $(0) caracteres."},
        {Integer.toString(-3),
        "No existe la empresa '$(0)'."},
        {Integer.toString(-4),
        "No existe el usuario '$(0)'."},
        {Integer.toString(-5),
        "El login '$(0)' ya esta registrado para otro usuario."},
        {Integer.toString(-6),
        "No se pudo completar la informacion de menu del usuario $(0)."},
        {Integer.toString(-7),
        "No se pudo completar la informacion de pesonalizacion del usuario $(0)."},
        {Integer.toString(-8),
        "No se pudo completar la informacion de redireccion del usuario $(0)."},
        {Integer.toString(-9),
        "No se puede eliminar al usuario $(0) pues es el usuario principal de su grupo."},
        {Integer.toString(-10),
        "No se puede desasignar al usuario principal $(0) de su grupo."}
        ,{Integer.toString(-11),
          "Fallo de autenticación: parámetros introducidos incorrectos."}
    };

    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public UserUpdaterBundle_it(){
        // ResourceBundle.getBundle creates this class by name through this public no-argument
        // constructor.
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // Returns the shared static array itself. The superclass copies its rows into a map on the
        // first lookup, and a null key or value in any row would make that lookup throw
        // NullPointerException.
        return UserUpdaterBundle_it.contents;
    }
}
