/*
 * Returns seven messages under the literal string keys "11" to "17", so a caller looks them up
 * with getString("11") and not with a negative code.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssProfileMenuUpdateServiceBundle_br
    extends ListResourceBundle {
    public Object[][] getContents(){
        // CONTENTS is declared below this method. This works because static fields are set when
        // the class is initialized, before any instance exists to call getContents.
        return CONTENTS;
    }
    private static final Object[][] CONTENTS = {
        { "11", "Não foi possível localizar a entidade a ser modificada." },
        { "12", " O formato XML do parâmetro menu_info não é correto." },
        { "13", " Não foi possível localizar o perfil a ser modificado." },
        { "14", " Não foi possível criar o arquivo de log." },
        { "15", " Não é possível localizar a entrada <isf.domain.gcss.LogDestinationPath> do arquivo de propriedade. Não se pôde criar o arquivo de log." },
        { "16", " Não foi possível realizar o rollback na base de dados, os dados inseridos podem ser inconsistentes." },
        { "17", " Não foi possível localizar o menu do perfil solicitado na tabela GCSS_USER_MENU." }
    };
}
