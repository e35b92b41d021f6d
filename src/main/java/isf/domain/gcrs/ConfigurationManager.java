package isf.domain.gcrs;

import isf.util.properties.PropertiesRepository;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * ConfigurationManager: configuracion de los reports, leida de la seccion isf.domain.gcrs del
 * repositorio de propiedades.
 */
public class ConfigurationManager
{
    /**
     * Instancia unica
     */
    private static ConfigurationManager _configurationManager = null;

    /**
     * URL base de los reports, acabada en '/'
     */
    private String _reportsURL;

    /**
     * Codificacion de los archivos de plantilla
     */
    private String _inputEncoding;

    /**
     * Devuelve la instancia unica, creandola si no existe
     */
    public static synchronized ConfigurationManager getInstance()
    {
        // Because the method is synchronized, concurrent first calls still build only one
        // instance.
        if(null == _configurationManager)
            {
                _configurationManager = new ConfigurationManager();
            }
        return _configurationManager;
    }

    private ConfigurationManager()
    {
        // The section is read once, at first use; later changes to the repository are not seen.
        Properties properties = PropertiesRepository.getInstance().getProperties("isf.domain.gcrs");
        String reports = properties.getProperty("reports_url");
        // Text without a known protocol, such as "reports/", throws MalformedURLException and is
        // handled as a classpath folder below.
        try
            {
                // una URL absoluta se usa tal cual
                _reportsURL = new URL(reports).toString();
            }
        catch(MalformedURLException e)
            {
                // si no, es una carpeta del classpath; si no existe, se deja el texto y la
                // URL del report resulta invalida
                URL url = ConfigurationManager.class.getClassLoader().getResource(reports);
                _reportsURL = (null == url) ? reports : url.toString();
            }
        // Null when input_encoding is not set.
        _inputEncoding = properties.getProperty("input_encoding");
    }

    /**
     * URL base de la carpeta de reports, acabada en '/'
     */
    public String getReportsURL()
    {
        return _reportsURL;
    }

    /**
     * Codificacion con la que se leen las plantillas
     */
    public String inputEncoding()
    {
        return _inputEncoding;
    }
}
