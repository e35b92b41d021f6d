/*
 * Supplies messages for credential-policy error codes -11 to -14 as a ListResourceBundle.
 * ResourceBundle lookup reads the static table through getContents to answer getString on a code
 * string.
 */
package isf.domain.gcxs;

import java.util.ListResourceBundle;

public class CredentialsPolicyBundle_pt 
        extends ListResourceBundle 
        implements CredentialsPolicyBundle_ErrorCodes 
{
    
    /**
     * Package-private, so it is visible to the whole package. Integer.toString(-13) gives the key
     * "-13", which getString must be passed to reach that row.
     */
    static final Object[][] contents = 
    {
        {   Integer.toString(-11),
        	"No es posible cambiar su password mientras la cuenta esté bloqueada."
        },
        {   Integer.toString(-12),
        	"No es posible cambiar su password mientras dado que la cuenta ya no existe."
        },
        {   Integer.toString(-13),
        	"No es posible cambiar la password de esta cuenta. El estado de la cuenta no es el correcto."
        },
        {   Integer.toString(-14),
        	"La password aportada coincide con la anterior."
        }
    };

    public Object[][] getContents() {
        return contents;
    }
}
