/*
 * Loads report template text from files under the configured reports URL, with one shared instance
 * serving every caller. getInstance builds the singleton lazily. getReportTemplate resolves the
 * caller's locale and picks the message bundle for it. It then rejects a null name or one that
 * climbs out through "..", prefers a copy in a language subfolder and falls back to the plain
 * path. The file is read line by line in the configured encoding into one string, and each failure
 * surfaces as ReportTemplateNotFound carrying a bundle message or the I/O exception text.
 */
package isf.domain.gcrs;

import isf.servlets.Session;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.ResourceBundle;

/**

* ReportTemplateCatalogFileImpl: devuelve templates desde archivos
*
*/
public class ReportTemplateCatalogFileImpl implements ReportTemplateCatalog
{

    // claves de los mensajes de error en el bundle
    protected static final String NULL_PARAMETER               = "-1";
    protected static final String FILE_NOT_FOUND               = "-2";
    protected static final String CANT_READ_FILE               = "-3";
    protected static final String INVALID_REPORTS_URL          = "-4";

    /**
     * Seccion Critica para crear el ReportTemplateCatalogFileImpl
     */
    private static Object _objCreationCriticalRegion = new Object();

    /**
     * Objeto ReportTemplateCatalogFileImpl
     */
    private static ReportTemplateCatalogFileImpl _reportTemplateCatalogFileImpl = null;

    /**
     * Devuelve la instancia unica, creandola si no existe
     */
    public static ReportTemplateCatalogFileImpl getInstance()
    {
        // The unlocked check lets later calls skip synchronization. The second check inside the
        // lock makes two threads that both pass the first check create only one instance.
        if(null == _reportTemplateCatalogFileImpl)
            {
                synchronized(_objCreationCriticalRegion)
                    {
                        if(null == _reportTemplateCatalogFileImpl)
                            {
                                _reportTemplateCatalogFileImpl = new ReportTemplateCatalogFileImpl();
                            }
                    }
            }
        return _reportTemplateCatalogFileImpl;
    }

    /**
     * getReportTemplate: dado un reportName se construye la dirección del
     * archivo y se devuelve un String con el archivo completo
     * 
     * @return template con el archivo completo
     */
    public synchronized String getReportTemplate(String reportName, Session session) throws ReportTemplateNotFound
    {

        // synchronized on the singleton, so only one template read runs at a time across all
        // callers.
        // obtiene el bundle de mensajes segun el locale
        String bundleName = this.getClass().getName() + "Bundle"; 

        // The locale comes from the session's language and country codes, or from the JVM default
        // when there is no session. It picks both the bundle variant and the language subfolder
        // below.
        Locale locale = (null==session) ? Locale.getDefault() : new Locale (session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode());

        // The base name is this class's name plus "Bundle", so the
        // ReportTemplateCatalogFileImplBundle_br, _it or _pt classes match by locale suffix.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale) ;

        if(null == reportName)
            {
                Log.getInstance().trace(bundle.getString(NULL_PARAMETER));
                throw new ReportTemplateNotFound(bundle.getString(NULL_PARAMETER));
            }

        // The name is checked before it is joined to any URL, so a request such as "../x" never
        // reaches openStream. It is rejected with the same message as a null name.
        if(!isRelativeToReports(reportName.trim()))
            {
                Log.getInstance().trace(bundle.getString(NULL_PARAMETER));
                throw new ReportTemplateNotFound(bundle.getString(NULL_PARAMETER));
            }

        String urlString = null;
        URL url = null;            // url del archivo

        if(locale == null || locale.getLanguage() == null)
            {
                //por defecto
                try
                    {
                        // The reports URL is joined with no separator added, so it must already
                        // end with one for the name to land inside it.
                        urlString = ConfigurationManager.getInstance().getReportsURL() + reportName.trim();
                        url       = new URL(urlString);

                    }
                catch(MalformedURLException e)
                    {
                        throw new ReportTemplateNotFound(bundle.getString(INVALID_REPORTS_URL));
                    }
            }
        else
            {
                //obtiene un lenguaje especifico
                try
                    {
                        // The language subfolder is tried first. For example, base "R/", language
                        // "pt" and name "a.xml" give "R/pt/a.xml". Opening and closing the stream
                        // only probes that the file exists.
                        urlString = ConfigurationManager.getInstance().getReportsURL() + locale.getLanguage() + "/" +  reportName.trim();
                        url       = new URL(urlString);
                        // comprueba que exista la version del idioma
                        url.openStream().close();

                    }
                catch (Exception e)
                    {
                        // Any failure of the probe, such as a missing file, falls back to the base
                        // path without the language. That URL is not probed, so a missing file
                        // shows up later as FileNotFoundException.
                        try
                            {
                                urlString = ConfigurationManager.getInstance().getReportsURL() + reportName.trim();
                                url       = new URL(urlString);
                            }
                        catch(MalformedURLException e1)
                            {
                                throw new ReportTemplateNotFound(bundle.getString(INVALID_REPORTS_URL));
                            }
                    }

            }

        // Try-with-resources closes the reader on both the return and the exception paths. Bytes
        // are decoded with the configured input encoding rather than the platform default.
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()
                                                                             ,ConfigurationManager.getInstance().inputEncoding())))
            {
    
                StringBuffer templateBuffer = new StringBuffer();
                String line = null;
                while ( null != (line=reader.readLine()) )
                    {
                        // Each line is prefixed with CRLF, so lines "a","b" give "\r\na\r\nb". The
                        // result starts with a line break, and an empty file returns "".
                        templateBuffer.append("\r\n" + line);
                    }

                return templateBuffer.toString();
                
            }
        catch(FileNotFoundException e)
            {

                Log.getInstance().trace(e.toString());
                throw new ReportTemplateNotFound(e.toString());
            }
        catch(IOException e)
            {

                Log.getInstance().trace(e.toString());
                throw new ReportTemplateNotFound(e.toString());
            }
    }

    /**
     * Indica si el nombre del report no sale de la carpeta de reports
     */
    private static boolean isRelativeToReports(String reportName)
    {
        // Percent escapes are decoded before the check, so "a/%2E%2E/b" becomes "a/../b" and is
        // caught. A malformed escape such as "%zz" makes decode throw, and the name is refused.
        String decoded;
        try
            {
                decoded = URLDecoder.decode(reportName, "UTF-8");
            }
        catch(Exception e)
            {
                return false;
            }
        // The name is split on both forward and back slashes. Any segment equal to ".." after
        // trimming, even " .. ", rejects it.
        String[] parts = decoded.split("[/\\\\]");
        for(int i = 0; i < parts.length; i++)
            {
                if("..".equals(parts[i].trim()))
                    {
                        return false;
                    }
            }
        return true;
    }
    


}
