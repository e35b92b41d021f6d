/*
 * Maps only the keys "11", "12", "18" and "19". A key in the gap, such as "13", is not found here
 * and leads to MissingResourceException unless a parent bundle holds it.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUpdateUserConfigurationBundle_br
    extends ListResourceBundle {
    public Object[][] getContents(){
        return contents;
    }
    final static Object[][] contents = {
        { "11", "Erro durante a atualização da configuração do cliente." },
        { "12", "Erro ao tentar atualizar a configuração do cliente." },
        { "18", "Erro, a configuração já foi atualizada por outro usuário" },
        { "19", "A fatura para cobrança não está no estado emitida ou pendente de cobrança" }
    };
}
