/*
 * Reports a properties XML location that failed to read or parse, keeping the URL for getURL and
 * putting the cause and its message in the text.
 */
package isf.util.properties;

import java.net.URL;

public class PropertiesXMLFileLoadError extends PropertiesXMLFileError {

	private static final long serialVersionUID = -7751866222616489268L;
	private final URL url;
	
	public PropertiesXMLFileLoadError( URL url, Throwable cause ) {
		super( "Error loading properties file '" + url + "': " + cause.getMessage(), cause );
		this.url = url;
	}
	
	public URL getURL() {
        return url;
    }
}
