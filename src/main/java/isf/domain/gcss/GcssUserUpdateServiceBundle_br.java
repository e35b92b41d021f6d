/*
 * Supplies four messages under the string keys "11" to "14" as a ListResourceBundle.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUserUpdateServiceBundle_br
    extends ListResourceBundle {
    public Object[][] getContents(){
        // Referring to CONTENTS, which is declared below, works because static fields are set at
        // class initialization.
        return CONTENTS;
    }
    private static final Object[][] CONTENTS = {
        { "11", " Não foi possível localizar a entidade a ser modificada." },
        { "12", " Atenção: Não é possível salvar os dados porque o usuário já existe." },
        { "13", " Não é possível localizar o perfil que se deseja associar ao usuário." },
        { "14", " Não é possível localizar o objeto de menu que se deseja associar ao usuário." }
    };
}
