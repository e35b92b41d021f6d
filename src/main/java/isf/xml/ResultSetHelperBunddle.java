package isf.xml;

import java.util.ListResourceBundle;

/**
 * Bundle base de ResultSetHelper (el nombre lleva "Bunddle", como lo pide ResultSetHelper). La
 * clave "-1" precede al texto de la excepcion en cada InvalidResult.
 */
public class ResultSetHelperBunddle extends ListResourceBundle
{
    /**
     * getContents returns this array itself, not a copy, so callers must leave it unchanged.
     */
    static final Object [][] contents = {
        { "-1", " Error al convertir el resultado de la consulta: " }
    };


    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
