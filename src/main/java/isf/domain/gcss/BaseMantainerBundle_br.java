/*
 * Supplies a ListResourceBundle holding two messages under the keys "-2" and "-3".
 * Integer.toString builds these keys from the negative codes, so a lookup must pass the same text
 * form, for example getString(Integer.toString(-3)).
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class BaseMantainerBundle_br
    extends ListResourceBundle
    implements BaseMantainerBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
         "A operação solicitada não está disponível no modo de acesso normal."},
        {Integer.toString(-3),
         "Algum processo externo gerou um conflito ao escrever/apagar registros no banco de dados. Tente novamente mais tarde."}
    };


    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public BaseMantainerBundle_br() {
        // ResourceBundle.getBundle creates bundle classes by name through a public no-argument
        // constructor, so this one has to stay public.
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        return BaseMantainerBundle_br.contents;
    }
}
