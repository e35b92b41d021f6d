/*
 * Gives the function-factory error texts, keyed "-2" to "-6", to ResourceBundle lookups under the
 * _br suffix through getContents.
 */
package isf.domain.gcrs;

import java.util.ListResourceBundle;

public class FunctionFactoryBundle_br extends ListResourceBundle
{
    /**
     * Placeholders are positional: {0} is the function, {1} the class and {2} a detail. Entry "-6"
     * uses only {2}, so its argument must still sit at index 2.
     */
    static final Object [][] contents = 
             { 
                 { "-2", " Não foi possível encontrar entrada para a função {0}" },
                 { "-3", " Não foi possível encontrar a classe {1} para a função {0}: {2}" },
                 { "-4", " Não foi possível instanciar um objeto da classe {1} para a função {0}: {2} " },
                 { "-5", " Erro de accesso ao instanciar um objeto de classe {1} para a função {0}: {2} " },
                 { "-6", " O arquivo de configuração não existe {2} " } 
                 
             };



    @Override
    public Object[][] getContents() 
    {
        return contents;
    }

}
