/*
 * Supplies messages for credential-policy error codes -11 to -14 through ListResourceBundle.
 * ResourceBundle lookup calls getContents, which returns the static table, and getString with a
 * code string reads one text.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class CredentialsPolicyBundle_br 
        extends ListResourceBundle 
        implements CredentialsPolicyBundle_ErrorCodes 
{
    
    /**
     * Package-private rather than private, so other classes in this package can read the table
     * directly. Integer.toString gives the keys "-11" to "-14".
     */
    static final Object[][] contents = 
    {
        {   Integer.toString(-11),
        	"Não é possível trocar sua password enquanto a conta está bloqueada."
        },
        {   Integer.toString(-12),
        	"Não é possível trocar sua password dado que a conta já não existe."
        },
        {   Integer.toString(-13),
        	"Não é possível trocar a password desta conta. O estado da conta não é o correto."
        },
        {   Integer.toString(-14),
        	"A password inserida é a mesma da anterior."
        }
    };

    public Object[][] getContents() {
        return contents;
    }
}
