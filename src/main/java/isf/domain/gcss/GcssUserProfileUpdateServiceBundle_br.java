/*
 * Supplies seven messages under the literal keys "11" to "17" as a ListResourceBundle, with no
 * codes interface. None of the texts carries a $(0) marker, so each can be shown exactly as
 * returned.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class GcssUserProfileUpdateServiceBundle_br
    extends ListResourceBundle {
    public Object[][] getContents(){
        // CONTENTS is declared below, and class initialization has already set it before this
        // method can run.
        return CONTENTS;
    }
    private static final Object[][] CONTENTS = {
        { "11", " Não foi possível localizar a entidade a ser modificada." },
        { "12", "Já existe uma outra conexão aberta com o ususário, tente com outro usuário." },
        { "13", " Não é possível localizar o perfil que se deseja asssociar ao usuário." },
        { "14", " Não é possível localizar o uusário a ser atribuído." },
        { "15", " Não é possível criar o arquivo de log." },
        { "16", " Não foi possível localizar a entrada <isf.domain.gcss.LogDestinationPath> do arquivo de propriedades. Não se poôde criar o arquivo de log." },
        { "17", " Não foi possível realizar o rollback na base de dados, o dado pode ser inconsistente." }
    };
}
