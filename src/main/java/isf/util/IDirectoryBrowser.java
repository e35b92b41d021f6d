package isf.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

/**
 * An entry of a directory-like resource (a container or an item), with its URL.
 */
public interface IDirectoryBrowser {

	/**
	 * Enumeration of IDirectoryBrowser, one per entry held by this container.
	 */
	public Enumeration getAll() throws MalformedURLException;

	public boolean isContainer();

	/**
	 * getURL may be null when this is false.
	 */
	public boolean hasURL();

	public URL getURL();
}
