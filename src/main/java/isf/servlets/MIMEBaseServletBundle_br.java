/*
 * Brazilian Portuguese error messages for the MIME servlet, served by ListResourceBundle under
 * negative codes written as strings. The codes match the base bundle's from "-1" to "-10" and add
 * "-11" to "-18" for compression, parsing, class lookup, configuration, communication and charset
 * failures.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class MIMEBaseServletBundle_br extends ListResourceBundle {
        @Override
        public Object[][] getContents(){
                return contents;
        }
        /**
         * Values with {0} and {1} need the caller to substitute arguments: "-11" takes the
         * requested compression format and then the accepted one, "-13" and "-14" take a class
         * name, and "-18" takes a charset name. Unlike the base bundle, these values have no
         * leading space.
         */
        private static final Object[][] contents = {
                {"-1","O servi\u00e7o n\u00e3o est\u00e1 dispon\u00edvel. Por favor entre em contato com o administrador."},
                {"-2","N\u00e3o tem permiss\u00e3o suficiente para executar a funcionalidade solicitada. Por favor entre em contato com o administrador."},
                {"-3","N\u00e3o foi encontrado "},
                {"-4","N\u00e3o foi poss\u00edvel ler "},
                {"-5","N\u00e3o foi poss\u00edvel encontrar o m\u00e9todo: "},
                {"-6","Motivo: "},
                {"-7","N\u00e3o foi poss\u00edvel encontrar o servi\u00e7o no Cat\u00e1logo de servi\u00e7os. "},
                {"-8","N\u00e3o foi poss\u00edvel encontrar a implementa\u00e7\u00e3o servi\u00e7o no Cat\u00e1logo de servi\u00e7os"},
                {"-9","N\u00e3o foi poss\u00edvel encontrar o \u00edndice de servi\u00e7os. "},
                {"-10","N\u00famero incorreto de par\u00e2metros. Deve especificar um documento XML v\u00e1lido"},
                {"-11","Formato de compress\u00e3o {0} n\u00e3o dispon\u00edvel. S\u00f3 se admite {1}"},
                {"-12","A peti\u00e7\u00e3o n\u00e3o \u00e9 um documento XML v\u00e1lido"},
                {"-13","Classe Request {0} n\u00e3o encontrada"},
                {"-14","Classe Result {0} n\u00e3o encontrada"},
                {"-15","O documento Result gerado n\u00e3o \u00e9 v\u00e1lido"},
                {"-16","Erro de configura\u00e7\u00e3o."},
                {"-17","Erro de comunica\u00e7\u00e3o."},
                {"-18","Charset {0} n\u00e3o suportado."},
                {"-9998","Sua sess\u00e3o expirou ou n\u00e3o \u00e9 v\u00e1lida. Por favor entre novamente."},
                {"-9999","A opera\u00e7\u00e3o solicitada foi cancelada devido a um conflito com outra opera\u00e7\u00e3o de outro usuario. Por favor tente novamente."}
        };
}
