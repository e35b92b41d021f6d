/*
 * Supplies the query-service error texts, keyed "-2" to "-9", to ResourceBundle lookups under the
 * _br suffix through getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class QueryAndStyleBundle_br extends ListResourceBundle
{
    /**
     * No value has a {n} placeholder. Entries "-4", "-5" and "-9" end in a colon or an open
     * parenthesis, so they read as lead-ins: any URL or subsystem error has to be appended after
     * them.
     */
    static final Object [][] contents = 
             { 
                 { "-2", " O tempo estabelecido para a resposta do sistema de consultas foi excedido. " },
                 { "-3", " A URL atribuída para o serviço de consultas está mal construída " },
                 { "-4", " Não foi possível encontrar o serviço solicitado na URL : " },
                 { "-5", " Erro ao estabelecer a conexão com a URL :  " },
                 { "-6", " Erro ao processar o resultado da consulta. " },
                 { "-7", " Erro ao extrair os resultados do servlet do subsistema de consultas. " },
                 { "-8", " Possíveis causas: a URL definida para o serviço de consultas é inválida, o método definido para o serviço é inválido. " },
                 { "-9", " O subsistema de consultas retornou o seguinte erro : ("}
             };

    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
