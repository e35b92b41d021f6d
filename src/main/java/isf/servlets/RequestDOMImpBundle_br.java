/*
 * Brazilian Portuguese messages for request-structure errors, such as missing blocks, missing
 * attributes and badly formatted numbers or dates, returned by ListResourceBundle.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class RequestDOMImpBundle_br extends ListResourceBundle implements RequestDOMImpBundle_ErrorCodes{
        @Override
        public Object[][] getContents(){
                return contents;
        }
        /**
         * Integer.toString(-2) yields the key "-2". The $(n) markers are numbered arguments: "-4"
         * takes the block, the child count and the limit, in that order.
         */
        private static final Object[][] contents = {
                {Integer.toString(-2) ," Falta bloco '$(0)'"},
                {Integer.toString(-3) ," Falta atributo '$(1)' no bloco '$(0)'"},
                {Integer.toString(-4) ," Superado o n\u00famero m\u00e1ximo de filhos admitidos no bloco '$(0)': $(1)>=$(2)."},
                {Integer.toString(-5) ," N\u00e3o se pode criar o atributo $(1) no bloco $(0)."},
                {Integer.toString(-6) ," Bloco '$(1)' n\u00e3o deve ser filho de '$(0)'."},
                {Integer.toString(-7), " Formato num\u00e9rico incorreto no atributo '$(1)' do bloco '$(0)'."},
                {Integer.toString(-8), " Formato da data incorreto no atributo '$(1)' do bloco '$(0)'."}
        };
}
