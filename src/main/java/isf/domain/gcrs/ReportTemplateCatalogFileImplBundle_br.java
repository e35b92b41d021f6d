/*
 * Holds the four error texts used by ReportTemplateCatalogFileImpl, found by its class name plus
 * "Bundle" when the session locale resolves to the _br suffix.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class ReportTemplateCatalogFileImplBundle_br extends ListResourceBundle
{
    static final Object [][] contents =  { 
        { "-1", " Parâmetro errado na solicitação do template" },
        { "-2", " Não foi possível encontrar o arquivo " },
        { "-3", " Não foi possível ler o arquivo " },
        { "-4", " URL inválida para os reports" }
    };
    
    
    @Override
    public Object[][] getContents() 
    {
        return contents;
    }
}
