/*
 * Messages for the MIME servlet under the pt bundle suffix, returned by ListResourceBundle for
 * negative code strings. They repeat the base codes "-1" to "-10" and add "-11" to "-18" for
 * compression, invalid requests, missing Request or Result classes, configuration, communication
 * and unsupported charsets.
 */
package isf.servlets;

import java.util.ListResourceBundle;

public class MIMEBaseServletBundle_pt extends ListResourceBundle {
        @Override
        public Object[][] getContents(){
                return contents;
        }
        /**
         * The {0} and {1} markers are filled in by the caller. "-18" takes the charset name, and
         * "-13" and "-14" take the class name that could not be found.
         */
        private static final Object[][] contents = {
                {"-1","El servicio no est\u00e1 disponible. Por favor consulte con su administrador."},
                {"-2","No tiene suficientes permisos para ejecutar la funcionalidad solicitada. Por favor consulte con su administrador."},
                {"-3","No se ha encontrado "},
                {"-4","No puedo leer "},
                {"-5","No puedo encontrar el m\u00e9todo: "},
                {"-6","Motivo: "},
                {"-7","No se ha encontrado el servicio en el Cat\u00e1logo de servicios. "},
                {"-8","No se ha encontrado la implementaci\u00f3n del servicio en el Cat\u00e1logo de servicios"},
                {"-9","No se ha encontrado el \u00edndice de servicios. "},
                {"-10","N\u00famero incorrecto de par\u00e1metros. Debe especificar un documento XML v\u00e1lido"},
                {"-11","Formato de compresi\u00f3n {0} no disponible. S\u00f3lo se admite {1}"},
                {"-12","La petici\u00f3n no es un documento XML v\u00e1lido"},
                {"-13","Clase Request {0} no encontrada"},
                {"-14","Clase Result {0} no encontrada"},
                {"-15","El documento Result generado no es v\u00e1lido"},
                {"-16","Error de configuraci\u00f3n."},
                {"-17","Error de comunicaci\u00f3n."},
                {"-18","Charset {0} no soportado."},
                {"-9998","Su sesi\u00f3n ha caducado o no es v\u00e1lida. Por favor vuelva a entrar en el programa."},
                {"-9999","La operaci\u00f3n solicitada ha sido cancelada debido a una conflicto con la operaci\u00f3n de otro usuario. Por favor vuelva a intentar la operaci\u00f3n."}
        };
}
