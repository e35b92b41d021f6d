/*
 * Supplies six messages for a functional-group update under the keys "-2" through "-7", which
 * Integer.toString builds from the negative codes. Texts holding $(0) or $(1) come back from the
 * bundle unchanged, so whoever fetches them must replace those markers. The -6 text, for example,
 * names two groups.
 */
package isf.domain.gcss;

import java.util.ListResourceBundle;

public class FunctionalGroupUpdaterBundle_br
    extends ListResourceBundle
    implements FunctionalGroupUpdaterBundle_ErrorCodes {
    /////////////////////////////////////////////////////////
    /// ATRIBUTOS
    /////////////////////////////////////////////////////////
    private static final Object[][] contents = {
        {Integer.toString(-2),
         "Não é possível realizar a operação em modo de acesso NORMAL."},
        {Integer.toString(-3),
         "Não existe o grupo pai/superior '$(0)'."},
        {Integer.toString(-4),
         "Não existe a empresa '$(0)'."},
        {Integer.toString(-5),
         "Não existe o grupo '$(0)'."},
        {Integer.toString(-6),
         "Não é possível atribuir o grupo atual $(0) ao grupo descendente $(1)."},
        {Integer.toString(-7),
         "Não é permitida a alteração de uma empresa para um grupo."},
    };


    /////////////////////////////////////////////////////////
    /// CONSTRUTORES
    /////////////////////////////////////////////////////////
    public FunctionalGroupUpdaterBundle_br() {
        super();
    }

    /////////////////////////////////////////////////////////
    /// METODOS
    /////////////////////////////////////////////////////////
    public Object[][] getContents() {
        // The comma after the -7 row is legal Java and adds no extra row, so exactly six entries
        // reach the superclass.
        return FunctionalGroupUpdaterBundle_br.contents;
    }
}
