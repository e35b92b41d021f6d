/*
 * Supplies the method-template resolver error texts to ResourceBundle lookups under the _br
 * suffix, as key/value pairs returned by getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class MethodTemplateResolverBundle_br extends ListResourceBundle
{
    /**
     * Keys here are the positive strings "1" to "8", not negative codes, and no value has a
     * placeholder, so callers always get fixed text.
     */
    static final Object [][] contents = 
             { 
                 { "1", " Erro ao obter a Request" },
                 { "2", " Erro ao obter a implementação da classe " },
                 { "3", " Documento vazio " },
                 { "4", " Request vazia" },
                 { "5", " Não foi possível acessar o arquivo de serviços" },
                 { "6", " Falha na execução do método"  },
                 { "7", " Falha na execução do applytemplate " },
                 { "8", " Falha na busca de arquivos de serviço " }
             };


    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
