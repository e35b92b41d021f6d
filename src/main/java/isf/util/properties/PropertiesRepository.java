/*
 * Loads XML documents listed in an index properties file, or in a system property, into a
 * singleton, then serves Properties objects looked up by dotted paths that are turned into XPath.
 * The constructor looks for PropertiesManager.properties on the classpath and reads
 * propertiespath, systempropertiespath and initial-cache-size from it. It then parses each listed
 * location into a Document, kept in registration order. A lookup turns dots into slashes,
 * evaluates the XPath against the documents until one matches, and turns each matched element's
 * simple children into a Properties. The result is cached per path, and callers receive copies.
 * refresh reparses the same locations and empties the cache.
 */
package isf.util.properties;

import isf.util.EnvironmentParametersHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class PropertiesRepository {

  private static final Log LOGGER = LogFactory.getLog(PropertiesRepository.class);

  /**
   * Initial capacity of the cache when no valid initial-cache-size is configured.
   */
  private static final int DEFAULT_INITIAL_CACHE_SIZE = 1024;

  /**
   * Created eagerly when the class is initialized, so any Error from the constructor propagates at
   * that point and the class stays unusable afterwards.
   */
  private static PropertiesRepository instance = new PropertiesRepository();

  /**
   * List of document locations separated by the platform path separator; null means no documents
   * from this list are loaded.
   */
  private String propertiesPath;

  /**
   * Second list of locations, read only from the index file and loaded after propertiesPath, so it
   * has lower lookup precedence.
   */
  private String systemPropertiesPath;


  /**
   * Base for relative locations: the index file's directory, the URL text before its last slash,
   * or the working directory when there is no index file.
   */
  private final String indexDir;

  public static PropertiesRepository getInstance() {
    return instance;
  }

  /**
   * Maps each location to its parsed document in insertion order, which sets lookup precedence:
   * entries of the first list come first, then those of the second list.
   */
  private final LinkedHashMap<URL, Document> registeredURLs = new LinkedHashMap<URL, Document>();

  private final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

  private final DocumentBuilder docBuilder;

  private final XPathFactory xpathFactory = XPathFactory.newInstance();

  /**
   * One XPath object shared by all lookups; both callers evaluate it while holding the cache map's
   * lock.
   */
  private final XPath xpathResolver = xpathFactory.newXPath();

  /**
   * Cache from lookup path to one Properties per matched element. The synchronized wrapper
   * protects single calls, and compound steps lock the map explicitly.
   */
  private final Map<String, List<Properties>> classesMap;

  /**
   * The order of steps matters: the parser is created first, the index settings fix indexDir and
   * the paths, the cache is sized from them, and the documents are loaded last.
   */
  private PropertiesRepository() throws ParserConfigurationError {

    try {
      docBuilder = factory.newDocumentBuilder();
    } catch (ParserConfigurationException ex) {
      throw new ParserConfigurationError(ex);
    }

    int initialCacheSize;

    // The index is looked up through this class's loader; a null result switches configuration to
    // system properties.
    URL indexURL = this.getClass().getClassLoader().getResource("PropertiesManager.properties");
    if (null == indexURL) {
      // With no index file, relative locations resolve against the JVM working directory.
      indexDir = new File(System.getProperty("user.dir")).getAbsolutePath();
      System.out.println("No index file (PropertiesManager.properties) found in the classpath directories.");

      propertiesPath = System.getProperty("isf.util.PropertiesManager.propertiespath");
      if (null != propertiesPath) {
        System.err.println("Read value from System Property 'isf.util.PropertiesManager.propertiespath'.");
      } else {
        System.err.println("No value found in System Property 'isf.util.PropertiesManager.propertiespath'.");
        System.err.println("No properties are loaded.");
      }

      // Falls back to 1024 when the system property is absent or not an integer; for example, abc
      // prints a warning and gives 1024.
      initialCacheSize =
          parseInt(
              "initial-cache-size",
              System.getProperty("isf.util.PropertiesManager.initial-cache-size"),
              DEFAULT_INITIAL_CACHE_SIZE);
    } else {
      try {

        Properties indexProperties;
        // A file URL is decoded and read from disk so that indexDir is a real directory; any other
        // protocol is handled as URL text.
        if ("file".equals(indexURL.getProtocol())) {
          // The URL path is percent-decoded as UTF-8 so that spaces and other escaped characters in
          // the directory name resolve to a real file; a literal '+' is kept.
          File indexFile = new File(URLDecoder.decode(indexURL.getPath().replace("+", "%2B"), "UTF-8"));
          // For example, an index at /opt/app/conf/PropertiesManager.properties gives indexDir
          // /opt/app/conf.
          indexDir = indexFile != null ? indexFile.getParentFile().getAbsolutePath() : null;
          indexProperties = readPropertiesFile(indexFile);
          System.out.println("Read properties index from file " + indexFile.getAbsolutePath());
        } else {
          String indexURLText = indexURL.toString();
          // The base is the URL text before the last slash, without the slash itself; URL text
          // with no slash is treated as not found.
          int p = indexURLText.lastIndexOf('/');
          if (p < 0) {
            throw new IndexFileNotFoundError(System.getProperty("java.class.path"));
          }
          indexDir = indexURLText.substring(0, p);
          indexProperties = readPropertiesURL(indexURL);
          System.out.println("Read properties index from url" + indexURL);
        }

        // Either key may be absent, which leaves that list null and unloaded.
        propertiesPath = indexProperties.getProperty("propertiespath");

        systemPropertiesPath = indexProperties.getProperty("systempropertiespath");

        initialCacheSize = parseInt("initial-cache-size", indexProperties.getProperty("initial-cache-size"), DEFAULT_INITIAL_CACHE_SIZE);

      } catch (UnsupportedEncodingException ex) {
        // UTF-8 is a charset every Java platform must support, so this branch is not expected to
        // run.
        throw new UnsupportedEncodingError(ex);
      }
    }

    // Sized from initial-cache-size and wrapped so that single get, put and clear calls are
    // atomic.
    classesMap = Collections.synchronizedMap(new LinkedHashMap<String, List<Properties>>(initialCacheSize));

    // Runs last because it needs indexDir and both paths to be set.
    loadRegisteredURLs();
  }

  /**
   * Returns defaultValue for null or unparsable text and prints a warning in the unparsable case;
   * ("x", "256", 1024) gives 256, while ("x", "2k", 1024) gives 1024. The name is used only in the
   * warning.
   */
  private static int parseInt( String propertyName, String propertyValue, int defaultValue )
  {
    int value = defaultValue;
    if ( propertyValue != null )
    {
      try
      {
        value = Integer.parseInt( propertyValue );
      }
      catch ( NumberFormatException ex )
      {
        System.err.println( "Value '" + propertyValue + "' for property " + propertyName +
        								    " not a number. Using default value " + defaultValue + "." );
      }
    }
    return value;
  }

  /**
   * The stream is closed even when load fails; any IOException, including a missing file, becomes
   * IndexFileLoadError.
   */
  private Properties readPropertiesFile(File file) throws IndexFileError {
    Properties properties = new Properties();
    try {
      InputStream input = new FileInputStream(file);
      if (null == input) {
        throw new IndexFileNotFoundError(System.getProperty("java.class.path"));
      }
      try {
        properties.load(input);
      } finally {
        input.close();
      }
    } catch (IOException ex) {
      throw new IndexFileLoadError(ex);
    }
    return properties;
  }

  /**
   * Same as readPropertiesFile, but reads through the URL's own stream.
   */
  private Properties readPropertiesURL(URL url) throws IndexFileError {
    Properties properties = new Properties();
    try {
      InputStream input = url.openStream();
      if (null == input) {
        throw new IndexFileNotFoundError(System.getProperty("java.class.path"));
      }
      try {
        properties.load(input);
      } finally {
        input.close();
      }
    } catch (IOException ex) {
      throw new IndexFileLoadError(ex);
    }
    return properties;
  }

  /**
   * Parses each entry of propertiesPath, then each entry of systemPropertiesPath, and stops with
   * an Error at the first entry that cannot be resolved or parsed; documents parsed before that
   * stay registered. A location listed twice keeps its first position but holds the document
   * parsed last.
   */
  private synchronized void loadRegisteredURLs() {

    if (null != this.propertiesPath) {
      // Splits on the platform path separator, so a.xml:conf/b.xml on Unix gives two entries;
      // StringTokenizer skips empty entries.
      StringTokenizer stk = new StringTokenizer(propertiesPath, System.getProperty("path.separator"));
      for (int i = 0, n = stk.countTokens(); i < n; i++) {

        String token = stk.nextToken();
        URL url = getURLForUnknownString(token);
        if (null == url) {
          throw new MalformedPropertiesXMLPathError(token, indexDir);
        }

        try {
          Document document = loadURL(url);
          System.out.println("Loaded properties file from " + url);
          registeredURLs.put(url, document);
        } catch (IOException ex) {
          throw new PropertiesXMLFileLoadError(url, ex);
        } catch (SAXException ex) {
          throw new PropertiesXMLFileLoadError(url, ex);
        }
      }
    }

    if (null != this.systemPropertiesPath) {
      StringTokenizer stkSP = new StringTokenizer(systemPropertiesPath, System.getProperty("path.separator"));
      for (int i = 0, n = stkSP.countTokens(); i < n; i++) {

        String token = stkSP.nextToken();
        URL url = getURLForUnknownString(token);
        if (null == url) {
          throw new MalformedPropertiesXMLPathError(token, indexDir);
        }

        try {
          Document document = loadURL(url);
          System.out.println("Loaded properties file from " + url);
          registeredURLs.put(url, document);
        } catch (IOException ex) {
          throw new PropertiesXMLFileLoadError(url, ex);
        } catch (SAXException ex) {
          throw new PropertiesXMLFileLoadError(url, ex);
        }
      }
    }

    // Taking the map's lock waits for any load in progress in getPropertiesFromCache, then empties
    // the cache so later lookups read the newly parsed documents.
    synchronized (classesMap) {
      classesMap.clear();
    }
  }

  /**
   * Parses the document at url with the shared builder, reading it from a freshly opened stream.
   */
  private Document loadURL(URL url) throws IOException, SAXException {
    return docBuilder.parse(new InputSource(url.openStream()));
  }


  /**
   * Resolves an entry in this order: an absolute URL, an existing file path as given, an existing
   * file under indexDir, a classpath resource, and finally the indexDir text joined to the entry
   * as a URL. An entry that parses as a URL skips all the other forms. A candidate is kept only if
   * a stream can be opened on it; otherwise the method prints a message and returns null.
   */
  private URL getURLForUnknownString(String strUnknown) {

    URL urlTarget = null;
    try {
      urlTarget = new URL(strUnknown);
    } catch (MalformedURLException ex) {
      try {
        File file = new File(strUnknown);
        if (file.exists()) {
          urlTarget = file.toURL();
        } else {
          file = new File(indexDir, strUnknown);
          if (file.exists()) {
            urlTarget = file.toURL();
          }
        }
      } catch (SecurityException ex2) {
      } catch (MalformedURLException ex3) {
      }

      // Reached when neither file form exists or a security or conversion failure left the
      // candidate unset.
      if (null == urlTarget) {
        LOGGER.info("Searching URL : " + strUnknown);
        urlTarget = this.getClass().getClassLoader().getResource(strUnknown);
        if (null == urlTarget) {
          try {
            // Last resort: the indexDir text concatenated directly with the entry; a malformed
            // result leaves null.
            urlTarget = new URL(indexDir + strUnknown);
          } catch (MalformedURLException ex3) {
          }
        }
      }
    }
    if (null != urlTarget) {
      try {
        // Checks that the candidate is readable by opening a stream and closing it at once; a
        // failure discards the candidate.
        urlTarget.openStream().close();
      } catch (IOException ex) {
        urlTarget = null;
        String strMsg = "Cant read contents of URL '" + strUnknown + "' (" + ex.getMessage() + ")";
        System.err.println(strMsg);
      }
    }
    return urlTarget;
  }

  /**
   * Returns the cached list for a path. On a miss it loads the list from the documents, passes it
   * through EnvironmentParametersHelper.replaceRefInPropertiesClass with an empty list of visited
   * paths, and caches the result. A PathNotFoundException from the load propagates before the put,
   * so a missing path is searched again on every call.
   */
  private List<Properties> getPropertiesFromCache(String className) {
    
    // The first read takes only the map's own lock, so two threads can both miss and load the same
    // class; the later put wins.
    List<Properties> collection = this.classesMap.get(className);
    if (collection == null) {
      synchronized (this.classesMap) {
      
        collection = loadPropertiesForClass(className);
        collection = EnvironmentParametersHelper.replaceRefInPropertiesClass(collection, new ArrayList<String>());
        this.classesMap.put(className, collection);
        
      }
    }
    return collection;
  }
  
  /**
   * collectionProperties holds the paths already loaded in this chain, and a path seen again on a
   * miss throws LoopException. The path is recorded before the helper runs, so a nested lookup of
   * it with the same collection throws. Java monitors are reentrant, so any such nested lookup on
   * this thread does not block. A cache hit returns at once without the check.
   */
  private List<Properties> getPropertiesFromCache(String className, Collection<String> collectionProperties) throws LoopException {
    
    List<Properties> collection = this.classesMap.get(className);
    if (collection == null) {
      synchronized (this.classesMap) {
        
        if ( collectionProperties.contains(className) ) {
          throw new LoopException(className);
        } else {
          collection = loadPropertiesForClass(className);
          collectionProperties.add(className);

          collection = EnvironmentParametersHelper.replaceRefInPropertiesClass(collection, collectionProperties);
          this.classesMap.put(className, collection);
        }
        
      }
    }
    return collection;
  }
  
  /**
   * Joins the three parts with dots, so ("app", "db", "conn") looks up app.db.conn and returns one
   * copy per matched element, in document order. A null part becomes the text null in the path.
   */
  public Properties[] getPropertiesList(String className, String nodeRootName, String itemNodeName)
      throws PathNotFoundException {

    List<Properties> collection = getPropertiesFromCache(className + '.' + nodeRootName + '.' + itemNodeName);
    int n = collection.size();
    Properties[] tab = new Properties[ n ];
    
    for (int i = 0; i < n; i++) {
      tab[i] = cloneProperties( collection.get( i )  );
    }
    
    return tab;
  }
  
  /**
   * Like getPropertiesList but leaves out null parts, so ("app", null, "conn") looks up app.conn;
   * returns a new list of copies.
   */
  public Collection<Properties> collectPropertiesList(String className, String nodeRootName, String itemNodeName)
      throws PathNotFoundException {

    String path = className;
    if ( nodeRootName != null )
    {
      path += '.' + nodeRootName;
    }
    if ( itemNodeName != null )
    {
      path += '.' + itemNodeName;
    }
    
    List<Properties> collection = getPropertiesFromCache( path );
    int n = collection.size();
    Collection<Properties> listResult = new ArrayList<Properties>( n );
    for ( int i = 0; i < n; i++)
    {
       listResult.add( cloneProperties( collection.get( i )  ) );
    }
    
    return listResult;
  }
  
  /**
   * Returns the tag names of the element children under the first document with a match. For
   * example, app.db gives the names under app/db. Results are not cached, names repeat when
   * several children share a tag, and no match throws PathNotFoundException.
   */
  public String[] getSubGroups(String className) {

    List<String> collection = loadSubgroupsForClass(className);
    return collection.toArray(new String[collection.size()]);
  }

  /**
   * Returns a copy of the first matched element's properties only and ignores any further matches;
   * an empty list throws PathNotFoundException.
   */
  public Properties getProperties(String className) throws PathNotFoundException {
    List<Properties> collection = getPropertiesFromCache(className);
    if (!collection.isEmpty()) {
      return cloneProperties( collection.get(0) );
    } else {
      throw new PathNotFoundException(className, this.registeredURLs.keySet());
    }
  }
  
  /**
   * Same as getProperties(String), but goes through the loop-checking cache variant with the
   * caller's collection of visited paths.
   */
  public Properties getProperties(String className, Collection<String> collectionProperties) throws PathNotFoundException, LoopException {
    List<Properties> collection = getPropertiesFromCache(className, collectionProperties);
    if (!collection.isEmpty()) {
      return cloneProperties( collection.get(0) );
    } else {
      throw new PathNotFoundException(className, this.registeredURLs.keySet());
    }
  }

  
  /**
   * Turns dots into XPath steps, so app.db becomes app/db, which is evaluated relative to each
   * document's root element; the root's own name is therefore not part of the path. An invalid
   * expression becomes MalformedPathException, and no match in any document becomes
   * PathNotFoundException.
   */
  private List<Properties> loadPropertiesForClass(String className) throws PathNotFoundException,
      MalformedPathException {
        
    try {
        
      String xpath = className.replace('.', '/');

      NodeList matched = null;
      
      // the first registered document with a match wins
      for (Iterator<Document> registeredURLsItr = this.registeredURLs.values().iterator(); ((matched == null) || (matched.getLength() == 0))
          && registeredURLsItr.hasNext();) {
        Document doc = registeredURLsItr.next();
        matched = (NodeList) this.xpathResolver.evaluate(xpath,
            doc.getDocumentElement(), XPathConstants.NODESET);
      }
      if (matched == null || matched.getLength() == 0) {
        throw new PathNotFoundException(className, this.registeredURLs.keySet());
      }
      // Matched nodes are cast to Element, so the path must select elements.
      return nodeListToPropertiesCollection( matched );
    } catch (XPathExpressionException ex) {
      throw new MalformedPathException(ex, className);
    }
  }

  /**
   * Builds one Properties per node, in node order.
   */
  private List<Properties> nodeListToPropertiesCollection(NodeList nodeList) {
    List<Properties> collection = new ArrayList<Properties>(nodeList.getLength());
    for (int i = 0; i < nodeList.getLength(); i++) {
      collection.add(elementToProperties((Element) nodeList.item(i)));
    }
    return collection;
  }

  private List<String> loadSubgroupsForClass(String className) throws PathNotFoundException,
      MalformedPathException {
    try {

      String xpath = className.replace('.', '/') + "/*";

      NodeList matched = null;
      

      for (Iterator<Document> registeredURLsItr = this.registeredURLs.values().iterator(); ((matched == null) || (matched.getLength() == 0))
          && registeredURLsItr.hasNext();) {
        Document doc = registeredURLsItr.next();
        // Evaluated under the same lock that getPropertiesFromCache holds when it evaluates on a
        // miss, so the shared XPath object is used by one thread at a time.
        synchronized (this.classesMap) {
          matched = (NodeList) this.xpathResolver.evaluate(xpath,
              doc.getDocumentElement(), XPathConstants.NODESET);
        }
      }
      if (matched == null || matched.getLength() == 0) {
        throw new PathNotFoundException(className, this.registeredURLs.keySet());
      }
      return nodeListToStringCollection( matched );
    } catch (XPathExpressionException ex) {
      throw new MalformedPathException(ex, className);
    }
  }
  
  /**
   * Keeps only the node names, not their contents.
   */
  private List<String> nodeListToStringCollection( NodeList nodeList ) {
    List<String> collection = new ArrayList<String>(nodeList.getLength());
    for (int i = 0; i < nodeList.getLength(); i++) {
      collection.add( nodeList.item(i).getNodeName() );
    }
    return collection;
  }

  /**
   * Keeps only direct child elements that have no children or a single text child, keyed by tag
   * name. For example, a db element holding host with text h, an empty element, and opts with a
   * nested child gives host=h and empty="" and skips opts. A repeated tag keeps its last value.
   */
  private Properties elementToProperties(Element element) {
    Properties properties = new Properties();
    NodeList list = element.getChildNodes();
    if (list == null) return properties;
    int nChildren = list.getLength();
    for (int i=0; i<nChildren; i++) {
      Node node = list.item(i);
      if (isPropertyNode(node)) {
        String propertyName = node.getNodeName();
        String propertyValue = getNodeValue(node);
        if (propertyValue == null) propertyValue = "";
        properties.setProperty(propertyName, propertyValue);
      }
    }
    return properties;
  }

  /**
   * Copies only the entries in the table itself, not defaults. The String casts hold for the
   * Properties built by elementToProperties, which sets only strings, and callers can change the
   * copy without touching the cache.
   */
  private Properties cloneProperties( Properties src ) {
    Properties tgt = new Properties();
    for ( Iterator<Map.Entry<Object, Object>> eiter = src.entrySet().iterator(); eiter.hasNext();) {
      Map.Entry<Object, Object> entry = eiter.next();
      String key =  (String) entry.getKey();
      String value = (String) entry.getValue();
      tgt.setProperty( key, value );
    }
    return tgt;
  }

  /**
   * Returns the first child's value, which is the text for an element holding text and null for an
   * element with no children.
   */
  private static String getNodeValue( Node node ) {
    String value = null;
    NodeList  list = node.getChildNodes();
    if (list.getLength() > 0) {
      Node valueNode = node.getChildNodes().item(0);
      if (valueNode != null) value = valueNode.getNodeValue();
    }
    return value;
  }

  /**
   * True for an element with no children or with exactly one text child. Whitespace between tags
   * counts as a child, so an element holding a child element surrounded by spaces has three
   * children and is rejected.
   */
  private static boolean isPropertyNode(Node node) {
    int n = node.getChildNodes().getLength();
    boolean r =
        node.getNodeName() != null &&
        node.getNodeType() == Node.ELEMENT_NODE &&
        n <= 1;
    if (r && n == 1) {
      Node child = node.getFirstChild();
      r = child != null && child.getNodeType() == Node.TEXT_NODE;
    }
    return r;
  }

  /**
   * The index file is not read again, so the same locations are reparsed into the existing map and
   * the cache is cleared.
   */
  void refresh() {
    loadRegisteredURLs();
  }


  
}
