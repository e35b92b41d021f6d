package isf.util;

import isf.util.properties.MalformedPathException;
import isf.util.properties.PropertiesRepository;
import isf.xml.DOMHelper;
import isf.xml.IXPath;
import isf.xml.IXPathResolver;
import isf.xml.XMLHelper;
import isf.xml.XPathFactory;
import isf.xml.XPathResolverFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Simple properties/resources manager
 * 
 */
public class PropertiesManager
{
	/** Resource files extension */
	public static final String EXT_PROPERTIES = ".properties";

	/** Property name that specify the properties path */
	public static final String PATH_NAME = "propertiespath";

	/** Property name that specify the system properties path */
	public static final String PATH_SYSTEM_PROPERTIES = "systempropertiespath";

	/** path.separator System property */
	public static final String PATH_SEPARATOR = System.getProperty("path.separator");
	
	/** Unique instance of this class */
	private static volatile PropertiesManager instance;

	/** Lock object */
	private static final Object objLock = new Object();

	/** Registered URLs */
	private Map /*<String,RegisteredURL>*/ mapRegisteredURLs;

	/**
	 * Map for maintain loaded classes
	 */
	private Map /*<String,RegisteredClass>*/ loadedClasses = new HashMap();

	/**
	 * Constructor
	 * @throws RuntimeException
	 */
	protected PropertiesManager()
	{
		loadRegisteredURLs();
	}

	/**
	 * Method that reload all (System.propertyes based) registered URLs
	 */
	public void refresh()
	{
		loadRegisteredURLs();
	}

	/**
	 * Method for reload all (System.properties based) registered URLs
	 * @throws RuntimeException
	 */
	private void loadRegisteredURLs()
		throws RuntimeException
	{
		{
			String strResourceName =
				ResourceHelper.getClassBaseName(PropertiesManager.class) + PropertiesManager.EXT_PROPERTIES;
			Properties myProperties = null;

			URL urlClass = getClass().getClassLoader().getResource(strResourceName);
			String strPath = null;
			String strPathSystemProperties = null;

			if (urlClass == null)
			{
				// Get system properties path
				strPathSystemProperties = System.getProperty(getClass().getName() + "." + PATH_SYSTEM_PROPERTIES);
				if (strPathSystemProperties == null)
				{
					String strMsg = "URL for resource '" + strResourceName + "' not found at classpath directories";
					System.err.println(strMsg);
					throw new RuntimeException(strMsg);
				}

				try
				{
					urlClass = (new File(strPathSystemProperties)).toURL();
				}
				catch (java.net.MalformedURLException ex)
				{
					throw new RuntimeException(ex);
				}

				// Get propertiespath
				strPath = System.getProperty(getClass().getName() + "." + PATH_NAME);
				if (strPath == null)
				{
					String strMsg = "URL for resource '" + strResourceName + "' not found at classpath directories";
					System.err.println(strMsg);
					throw new RuntimeException(strMsg);
				}

				try
				{
					urlClass = (new File(strPath)).toURL();
				}
				catch (java.net.MalformedURLException ex)
				{
					throw new RuntimeException(ex);
				}
			}

			// When no classpath resource is found, urlClass is last set from the propertiespath
			// system property, so the loading below reads that file rather than the one named by
			// systempropertiespath.
			if ((urlClass != null) || (strPath != null) || (strPathSystemProperties != null))
			{
				String strURLClassBase = null, strURLClass = urlClass.toString();
				int p = strURLClass.lastIndexOf('/');
				// The base keeps the trailing slash, so relative entries can be appended directly:
				// for "file:/a/b/x.properties" the base is "file:/a/b/".
				strURLClassBase = (p >= 0) ?
					strURLClass.substring(0, p + 1) : null;

				try
				{
					if (strPathSystemProperties == null)
					{
						InputStream input = urlClass.openStream();
						try
						{
							myProperties = new Properties();
							myProperties.load(input);
						}
						finally
						{
							input.close();
						}

						// Get system properties path
						strPathSystemProperties = (String)myProperties.get(PATH_SYSTEM_PROPERTIES);
						// A missing system properties path is only reported here, while a missing
						// properties path below is fatal.
						if (strPathSystemProperties == null)
						{
							String strMsg = "Variable '" + PATH_SYSTEM_PROPERTIES + "' not found in URL '" + urlClass + "'";
							System.err.println(strMsg);
						}
					}

					if (strPathSystemProperties != null)
					{
						// Entries are split on the platform path separator, so ':' on Unix-like
						// systems and ';' on Windows; empty entries are skipped by the tokenizer.
						StringTokenizer stk = new StringTokenizer(strPathSystemProperties, PATH_SEPARATOR);
						int n = stk.countTokens();
						// The map keeps insertion order, so lookups later search the registered
						// URLs in the order they appear in the path.
						mapRegisteredURLs = new SequentialOrderMap(2 * n);

						for (int i = 0; i < n; i++)
						{
							String strURL = stk.nextToken();
							URL url = getURLForUnknownString(strURL, strURLClassBase);
							// Entries that cannot be resolved or opened are dropped, so the map
							// may hold fewer than n entries and its keys are the raw path strings
							// as written.
							if (url != null)
							{
								RegisteredURL registeredURL = new RegisteredURL(url);
								mapRegisteredURLs.put(strURL, registeredURL);
							}
						}
					}

					if (strPath == null)
					{
						InputStream input = urlClass.openStream();
						try
						{
							myProperties = new Properties();
							myProperties.load(input);
						}
						finally
						{
							input.close();
						}

						// Get properties path
						strPath = (String)myProperties.get(PATH_NAME);
						if (strPath == null)
						{
							String strMsg = "Variable '" + PATH_NAME + "' not found in URL '" + urlClass + "'";
							System.err.println(strMsg);
							throw new RuntimeException(strMsg);
						}
					}

					if (strPath != null)
					{
						StringTokenizer stk = new StringTokenizer(strPath, PATH_SEPARATOR);
						int n = stk.countTokens();
						// When both paths are present, these entries follow those of the system
						// properties path in the same map.
						if (strPathSystemProperties == null)
							mapRegisteredURLs = new SequentialOrderMap(2 * n);

						for (int i = 0; i < n; i++)
						{
							String strURL = stk.nextToken();
							URL url = getURLForUnknownString(strURL, strURLClassBase);
							if (url != null)
							{
								RegisteredURL registeredURL = new RegisteredURL(url);
								mapRegisteredURLs.put(strURL, registeredURL);
							}
						}
					}

				}
				catch (java.io.IOException ex)
				{
					String strMsg = "URL '" + urlClass + "' not found";
					System.err.println(strMsg);
					throw new RuntimeException(strMsg);
				}
			}
		}
	}

	/**
	 * Method for get an URL using the String claim (URL (with valitated protocol), File or try with claim over a base URL)
	 * @param strUnknown String to get URL
	 * @param strURLBase
	 * @return URL
	 */
	protected URL getURLForUnknownString(String strUnknown, String strURLBase)
	{
		java.net.URL urlTarget = null;

		try
		{
			// Resolution order is: an absolute URL, then an existing local file, then the string
			// appended to the base URL.
			urlTarget = new java.net.URL(strUnknown);
		}
		catch (java.net.MalformedURLException ex)
		{
			try
			{
				File file = new File(strUnknown);
				if (file.exists())
				{
					urlTarget = file.toURL();
				}
			}
			catch (SecurityException ex2)
			{
				;
			}
			catch (java.net.MalformedURLException ex3)
			{
				;
			}

			if (urlTarget == null)
			{
				try
				{
					// With a null base this becomes "null" plus the string, which normally fails
					// to parse and leaves the result null.
					urlTarget = new java.net.URL(strURLBase + strUnknown);
				}
				catch (java.net.MalformedURLException ex2)
				{
					;
				}
			}
		}

		if (urlTarget != null)
		{
			try
			{
				// The URL is opened once only to prove it is readable; a URL that cannot be read
				// is returned as null.
				urlTarget.openStream().close();
			}
			catch (java.io.IOException ex)
			{
				urlTarget = null;
				String strMsg = "Cant read contents of URL '" + strUnknown + "' (" + ex.getMessage() + ")";
				System.err.println(strMsg);
			}
		}
		
		return urlTarget;
	}

	/**
	 * Get the unique PropertiesManager object
	 * @throws RuntimeException
	 */
	public static PropertiesManager getInstance()
	{
		// Double-checked creation under objLock; the second test stops two threads that both saw
		// null from building two instances.
		if (instance == null)
		{
			synchronized (objLock)
			{
				if (instance == null)
				{
					instance = new PropertiesManager();
					
					// Force loading of isf.xml.* XPath and DOM classes
					DOMHelper.stringToDOM("<x/>");
				}
			}
		}
		
		return instance;
	}

	/**
	 * Load the properties for a given class
	 * @param strClassName Class name to load their properties
	 * @return Properties object
	 */
	public Properties getProperties(String strClassName)
		throws PathNotFoundException 
	{
		try
		{
			return PropertiesRepository.getInstance().getProperties(strClassName);
		}
		catch (isf.util.properties.PathNotFoundException ex)
		{
			throw new PathNotFoundException(ex);
		}
		catch (MalformedPathException ex)
		{
			throw new ResourceFileNotFound(ex.getMessage());
		}
	}


    
	/**
	 * Load the properties list for a given class
	 * @param strClassName Class name to load their properties
	 * @return Array of properties object
	 */
	public Properties[] getPropertiesList(String strClassName, String strNodeRoot, String strNode)
		throws PathNotFoundException 
	{
		try
		{
			return PropertiesRepository.getInstance().getPropertiesList(strClassName, strNodeRoot, strNode);
		}
		catch (isf.util.properties.PathNotFoundException ex)
		{
			throw new PathNotFoundException(ex);
		}
	}
	
	/**
	 * Class for store data of loaded classes (to avoid cost path search)
	 */
	private static class RegisteredClass
	{
		/** Container URL */
		public final URL url;
		
		/** Node to class resource */
		public final Node nodeRoot;
		
		/** Constructor */
		public RegisteredClass(URL url, Node nodeRoot)
		{
			this.url = url;
			this.nodeRoot = nodeRoot;
		}
	}

	/**
	 * Get a cached RegisteredClass object
	 * @param strPath Lookup path
	 * @return RegisteredClass object or null if path not found
	 */
	protected RegisteredClass getCachedRegisteredClass(String strPath)
	{
		// Only successful lookups are cached, so a path that is not found is searched again on
		// every call.
		RegisteredClass registeredClassTarget = (RegisteredClass)loadedClasses.get(strPath);
		if (registeredClassTarget == null)
		{
			registeredClassTarget = getRegisteredClass(strPath);
			if (registeredClassTarget != null)
				loadedClasses.put(strPath, registeredClassTarget);
		}

		return registeredClassTarget;
	}
	
	/**
	 * Get a RegisteredClass object
	 * @param strPath Lookup path
	 * @return RegisteredClass object or null if path not found
	 */
	protected RegisteredClass getRegisteredClass(String strPath)
	{
		IXPath xpath = XPathFactory.getXPath(strPath);
		IXPathResolver pathResolver = XPathResolverFactory.getXPathResolver(xpath); 

		RegisteredClass registeredClassTarget = null;
		Node nodeTarget = null;

		Iterator iterator = mapRegisteredURLs.values().iterator();
		// The search stops at the first registered URL whose document holds a match, so earlier
		// URLs take precedence.
		while (iterator.hasNext() && (nodeTarget == null))
		{
			RegisteredURL registeredURL = (RegisteredURL)iterator.next();
			Document doc = registeredURL.getDocument();
			// Documents that failed to load are skipped rather than treated as errors.
			if (doc != null)
			{
				NodeList list = pathResolver.searchPath(xpath, doc.getDocumentElement());
				if (list.getLength() > 0)
				{
					nodeTarget = list.item(0);
					registeredClassTarget = new RegisteredClass(registeredURL.getURL(), nodeTarget);
				}
			}
		}

		return registeredClassTarget;
	}

	/**
	 * Get a directory browser for a given resource file
	 * @param strClassName Lookup path (in dot or slash notation for packages)
	 * @return IDirectoryBrowser for enumerate all the contained element
	 */
	public IDirectoryBrowser getBrowserForURL(String strClassName)
		throws NotAvailableURLBrowser, java.net.MalformedURLException
	{
		// Dot notation is turned into slash notation, so "a.b.C" is looked up as "a/b/C".
		String strPath = strClassName.replace('.', '/');

		RegisteredClass registeredClassTarget = getRegisteredClass(strPath);

		String url;
		if (registeredClassTarget == null)
		{
			throw new NotAvailableURLBrowser("Path for class '" + strClassName + "' not found on URLs repository");
		}
		// The class name goes into the URL fragment, for example "file:/x.xml#a.b.C".
		url = registeredClassTarget.url + "#" + strClassName;

		IDirectoryBrowser browser = null;

		{
			java.net.URL u = new java.net.URL(url);
			browser = new DOMProperties.MyDOMDirectoryBrowser(registeredClassTarget.nodeRoot, u);
		}

		return browser;
	}

	/**
	 * Iterator by classes in a package
	 * @param strContainerPrefix Package aware path (dot or slash notation, both)
	 * @return Enumeration of String object with class names in the given container
	 * @throws PathNotFoundException
	 */
	public Enumeration browse(String strContainerPrefix)
		throws PathNotFoundException
	{
		try
		{
			// One browser is created per registered URL, and their enumerations are chained in
			// registration order.
			Enumeration [] enums = new Enumeration[mapRegisteredURLs.values().size()];
			int i = 0;
			Iterator iterator = mapRegisteredURLs.values().iterator();
			while (iterator.hasNext())
			{
				enums[i] = new ContainerBrowser((RegisteredURL)iterator.next(), strContainerPrefix);
				i++;
			}

			return new EnumerationSequence(enums);
		}
		catch (NotAvailableURLBrowser ex)
		{
			throw new PathNotFoundException(ex.toString());
		}
		catch (java.io.IOException ex)
		{
			throw new PathNotFoundException(ex.toString());
		}
	}
	
	/**
	 * Enumeration for succesive container browsing
	 */
	private class ContainerBrowser implements Enumeration
	{
		/** Container path prefix */
		private final String strContainerPrefix;
		
		/** Stack of nested enumerations */
		private final Stack stack = new Stack();
		
		/** Current URL browser */
		private IDirectoryBrowser browser;
		
		/** Next resource name */
		private String next;
		
		/** Current enumeration */
		private Enumeration enumURLs;
		
		/** Fixed prefix of all the returned resource names */
		private String strFixedPrefix; 

		/**
		 * The first element is fetched before any caller asks, so hasMoreElements can answer
		 * without side effects.
		 */
		public ContainerBrowser(RegisteredURL registeredURL, String strContainerPrefix)
			throws NotAvailableURLBrowser, java.io.IOException
		{
			this.strContainerPrefix = strContainerPrefix;
			// An empty fragment marks the document root as the starting point of the browse.
			java.net.URL url = new java.net.URL(registeredURL.url + "#");
			browser = new DOMProperties.MyDOMDirectoryBrowser(registeredURL.getDocument(), url);

			enumURLs = browser.getAll();
			stack.push(enumURLs);
			
			next = fetchNext();
		}

		/**
		 * Walks the tree depth first, using the stack to resume the parent level once a nested
		 * container is exhausted, and returns null when everything has been visited.
		 */
		private String fetchNext()
			throws IllegalArgumentException
		{
			try
			{
				String strURL = null;
				
				while ((strURL == null) && !stack.empty())
				{
					while ((strURL == null) && enumURLs.hasMoreElements())
					{
						browser = (IDirectoryBrowser)enumURLs.nextElement();
						if (browser.isContainer())
						{
							// Push the current level enumeration
							stack.push(enumURLs);
							
							// Create the new level enumeration
							enumURLs = browser.getAll();
						}
						
						if (browser.hasURL())
						{
							strURL = browser.getURL().toString();
							if (strURL != null)
							{
								// Only the fragment is kept, which is the dotted resource name
								// that is then matched against the prefix.
								strURL = (new java.net.URL(strURL)).getRef();
								
								// Compute fixed prefix 
								if (strFixedPrefix == null)
								{
									// The fixed prefix is taken from the first name seen, up to
									// and including its second dot segment: for "a.b.c.D" it is
									// "a.b.", and for "a" with no dot it is "".
									int p1 = strURL.indexOf('.');
									if (p1 >= 0)
									{
										int p2 = strURL.indexOf('.', p1 + 1);
										if (p2 < 0)
											p2 = strURL.length();
										
										strFixedPrefix = strURL.substring(0, p2) + ".";
									}
										
									if (strFixedPrefix == null)
										strFixedPrefix = "";
								}
	
								// Accept only strings that start with prefix
								if ((strURL == null) || !strURL.startsWith(strFixedPrefix + strContainerPrefix))
									strURL = null;
								else
								{
									// Strip fixed prefix
									strURL = strURL.substring(strFixedPrefix.length());
								}
							}
						}
					}
					
					// A level is left only after it is empty and nothing was found, so a found
					// name is returned before popping.
					if ((strURL == null) && !enumURLs.hasMoreElements() && !stack.empty())
						enumURLs = (Enumeration)stack.pop();
				}
	
				return strURL;
			}
			catch (java.net.MalformedURLException ex)
			{
				// Callers of Enumeration cannot receive a checked exception, so it is rethrown as
				// unchecked.
				throw new IllegalArgumentException(ex.toString());
			}
		}

		@Override
		public boolean hasMoreElements()
		{
			return next != null;
		}

		@Override
		public Object nextElement()
		{
			// Enumeration requires NoSuchElementException once the elements are exhausted.
			if (next == null)
				throw new NoSuchElementException();
			
			// Advance before returning, so next always holds the element that hasMoreElements
			// reports.
			Object obj = next;
			next = fetchNext();
			return obj;
		}
	}

	/**
	 * Class for RegisteredURL properties and contents
	 */
	private class RegisteredURL
	{
		/** true when document load has been tried */
		private boolean bLoaded = false;
		
		/** Container URL */
		private java.net.URL url;
		
		/** Document container (lazy loaded)  */
		private Document document;
		
		/** Document XML String (lazy loaded) */
		private String strDocumentXML;
		
		public RegisteredURL(java.net.URL url)
		{
			this.url = url;
		}
		
		public java.net.URL getURL()
		{
			return url;
		}
		
		/**
		 * Return document or null if it cant read
		 * @return org.w3c.dom.Document object
		 */
		public Document getDocument()
		{
			if (document == null)
				synchronized (this)
				{
					// bLoaded stops repeated load attempts after a failure, so an unreadable URL
					// keeps returning null without being opened again.
					if ((document == null) && !bLoaded)
					{
						try
						{
							java.io.InputStream input = url.openStream();
							try
							{
								document = DOMHelper.inputStreamToDOM(input, false);
							}
							finally
							{
								input.close();
							}
						}
						catch (IOException ex)
						{
						}
						// This is set after the attempt whether it succeeded or not.
						bLoaded = true;
					}
				}

			return document;
		}

		public String getContent()
		{
			// The XML text is computed once and then reused.
			if (strDocumentXML == null)
				strDocumentXML = XMLHelper.getDocumentXML(getDocument());
			
			return strDocumentXML;
		}
		
		@Override
		public String toString()
		{
			return "url=" + url + "(loaded=" + bLoaded + ")";
		}
	}
	
	/**
	 * Return a map (url alias as a String key, document content as a String value) of
	 * root contents in all registered URLs.
	 * @param strURLAlias Case empty, return all URLs, else expects an existing
	 * alias
	 * @return Map of root contents
	 * @throws PathNotFoundException
	 */
	public Map /*String,String*/ getRootContent(String strURLAlias)
		throws PathNotFoundException
	{
		final Map mapContents;
		
		// An empty alias returns the content of every registered URL, keyed by the raw path string
		// used at registration.
		if (strURLAlias.length() == 0)
		{
			mapContents = new HashMap(2 * mapRegisteredURLs.size());
	
			Iterator iterator = mapRegisteredURLs.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry)iterator.next();
				RegisteredURL registeredURL = (RegisteredURL)entry.getValue();
				mapContents.put((String)entry.getKey(), registeredURL.getContent());
			}
		}
		else
		{
			// A given alias must match a registration key exactly as it was written in the path.
			RegisteredURL registeredURL = (RegisteredURL)mapRegisteredURLs.get(strURLAlias);
			if (registeredURL == null)
				throw new PathNotFoundException("URL alias '" + strURLAlias + "' not found.");
			mapContents = new HashMap(1);
			mapContents.put(strURLAlias, registeredURL.getContent());
		}

		return mapContents;
	}

	public static void main(String[] args)
		throws Throwable
	{
		if (args.length < 1)
		{
			System.out.println("Invocacion: <class.name> [<subresource.name>]");
		}
		else
		{

			int n = 0;

			// Get class name
			final String strPath = args[n++];

			// Get subresource
			String strSubResource = null;

			if (args.length > n)
				strSubResource = args[n++];

			try
			{
				// If the argument is not a loadable class, or any later step fails, the argument
				// is used directly as a properties path.
				Class cl = Class.forName(strPath);
				URL url = PropertiesHelper.getTypicalPropertiesURL(cl, strSubResource);
				System.out.println("url=" + url);
				
				Properties properties = PropertiesLoader.getInstance().getProperties(url);
				
				properties.list(System.out);
			}
			catch (final Exception ex)
			{
				System.out.println("strPath=" + strPath);

				Properties properties = PropertiesLoader.getInstance().getProperties(strPath);
	
				properties.list(System.out);
			}
		}

	}

}
