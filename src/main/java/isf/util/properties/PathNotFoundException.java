/*
 * Reports a properties path that was found in none of the loaded documents, keeping the path and
 * the collection of document URLs; the message lists those URLs.
 */
package isf.util.properties;

import isf.util.ResourceFileNotFound;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

public class PathNotFoundException extends ResourceFileNotFound {

	private static final long serialVersionUID = -7303496042912924611L;
	private final String path;
    private final Collection<URL> registeredURLs;
    
    public PathNotFoundException(String path, Collection<URL> registeredURLs) {
        super( "Properties path '" + path + "' not found in properties repository (" + serialize( registeredURLs ) + ")");
        // The collection is stored by reference, not copied, so iterateRepositoryURLs walks
        // whatever that collection holds at the time of the call.
        this.registeredURLs = registeredURLs;
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
    
    public Iterator<URL> iterateRepositoryURLs() {
        return registeredURLs.iterator();
    }

    /**
     * Joins the URLs with commas and no spaces, so URLs a and b give a,b; an empty collection
     * yields an empty string.
     */
    private static String serialize( Collection<URL> registeredURLs ) {
        String message = "";
        for (Iterator<URL> iterator = registeredURLs.iterator(); iterator.hasNext();) {
            if (message.length() > 0) message += ",";
            message += iterator.next();
        }
        return message;
    }
 
}
