package isf.xml;

import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Manages a pool of XML DOM parsers.
 * 
 */
public class DOMParserPool {

  /**
   * Key read from the class's own .properties resource; a missing or non-numeric value leaves the
   * default of 10 parsers.
   */
  private static final String PROP_MAX_PARSERS = "max_parsers";
  
  /**
   * The factory.
   */
  private final static DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();

  static {
    // The factory is shared by every parser the pool creates, so a setting changed here or in
    // createDOMParser applies to all parsers built afterwards.
    FACTORY.setNamespaceAware(false);
  }

  /**
   * The critical section for synchronization when creating instance.
   */
  private static Object creationCriticalRegion = new Object();

  /**
   * The only instance of this class (Singleton).
   */
  private static volatile DOMParserPool instance = null;
  
  /**
   * The max number of availables parsers.
   */
  private int maxAvailableParsers;

  /**
   * Current number of parsers in use
   */
  private int parsersInUse = 0;

  /**
   * Error handler for the parsers; never set.
   */
  private ErrorHandler errorHandler = null;
  
  /**
   * Relation between users and asigned parsers.
   */
  private Map assignedParsers;
  
  /**
   * The availables parsers.
   */
  private AbstractList availableParsers;
  
  /**
   * The parsers built with the dtd setting on.
   */
  private Set dtdParsers = Collections.synchronizedSet( new HashSet( ) );
  
  /**
  * Builds the only instance, configures the pool, loads the parsers, etc.
  */
  private DOMParserPool( ) {

    // First, load the configuration data
    loadConfigProperties( );

    // Initial capacities only; the number of parsers in either collection is not limited by them.
    assignedParsers = Collections.synchronizedMap( new HashMap( maxAvailableParsers ) );
    availableParsers = new ArrayList( maxAvailableParsers );
  }
  
  /**
   * Loads the configuration data.
   */
  private void loadConfigProperties( ) {

    URL configUrl = this.getClass( ).getResource( this.getClass( ).getName( ) + 
                                                  ".properties" );
    // Default used when the resource is absent, unreadable or holds no parseable number.
    int maxParsers = 10;

    if( configUrl != null )
    {
      try { 
	Properties prop = new Properties( );
	InputStream in = configUrl.openStream( );
	try {
	  prop.load( in );
	} finally {
	  in.close( );
	}

	// getProperty returns null when the key is absent, and Integer.parseInt(null) throws
	// NumberFormatException, which the catch below turns into the default.
	maxParsers = Integer.parseInt( prop.getProperty( PROP_MAX_PARSERS ) );
      } 
      catch( IOException ioe ) {}
      catch( NumberFormatException nfe ) {}
    }

    maxAvailableParsers = maxParsers;
  }
  
  /**
   * Gets the only instance to the parsers pool.
   * @return The only instance to the parsers pool.
   */
  public static DOMParserPool getInstance( ) {

    // If no instance was created before
    if( null == instance )
    {
      // Synchronize on the semaphore, to avoid that two threads in the same
      // time create two instances...
      synchronized( creationCriticalRegion )
      {
        // ... but check again for null, because the second thread that was 
        // waiting for the semaphore may find it's not null anymore!
        if( null == instance )
        {
          // The field is volatile, so no thread sees the instance before its constructor has
          // finished.
          instance = new DOMParserPool( );
        }
      }
    }

    return instance;
  }
  
  /**
   * Gets a DocumentBuilder from the pool.
   *
   * @return a DocumentBuilder we can use to parse XML documents.
   */
  public DocumentBuilder getDOMParser( String user, boolean dtd ) throws NotAvailableDOMParser {

  	boolean changeProps = false;
  	// The feature-setting block in createDOMParser is skipped only for this one factory class
  	// name; every other implementation gets the feature calls.
  	if (FACTORY.getClass().getName().equals("org.apache.crimson.jaxp.DocumentBuilderFactoryImpl")) {
  	  changeProps = false;
  	} else {
  	  changeProps = true;
  	}
  	// The dtd flag and the factory check are passed on; no NotAvailableDOMParser is thrown from
  	// this path.
  	return getOrCreateParser(user, dtd, changeProps);
  }
  
  private DocumentBuilder getOrCreateParser(String user, boolean dtd, boolean changeProps) {

    DocumentBuilder parser;
    
    parser = getAvailableParser( );
    // A pooled parser built with the other dtd setting is dropped: it is not returned to the list,
    // no longer counts as in use, and another is taken or built in its place.
    while (parser == null || dtdParsers.contains( parser ) != dtd) {
    	synchronized( availableParsers ) {
	      if (parser != null) {
	        dtdParsers.remove( parser );
	        parsersInUse--;
	      }
	      
	      // Past the limit the call blocks until freeDOMParser returns a parser; nothing here
	      // times out.
	      if( parsersInUse < maxAvailableParsers ) {
	        
	    	  parser = createDOMParser(dtd, changeProps);
	        
	    	  // A parser the factory could not build takes no slot, and null is returned.
	    	  if (parser == null) {
	    	    break;
	    	  }
	    	  if (dtd) {
	    	    dtdParsers.add( parser );
	    	  }
	    	  parsersInUse++;
	      } else {
	        parser = getParserWhenAvailable( );
	      }
	    }
	  }
    if (parser != null) {
	    AssignmentInfo ai = new AssignmentInfo( user, parser );
	    // Keyed by hashCode, so two live parsers with equal hash codes would overwrite each
	    // other's assignment.
	    assignedParsers.put( new Long( parser.hashCode( ) ), ai );
    }

    return parser;
  }
  
  /**
   * Takes an available parser from the list; returns null if none available.
   */
  private DocumentBuilder getAvailableParser( ) {

    DocumentBuilder docBuilder = null;

    synchronized( availableParsers )
    {
      docBuilder = ( availableParsers.size( ) > 0 ) ?
        ( ( DocumentBuilder ) availableParsers.remove( 0 ) ) : null;
      // A parser taken from the list is in use again.
      if( docBuilder != null ) {
        parsersInUse++;
      }
    }

    return docBuilder;
  }
  
  /**
   * Waits until a parser is freed and takes it.
   */
  private DocumentBuilder getParserWhenAvailable( ) {

    DocumentBuilder docBuilder;

    // While we don't have a parser, keep trying
    synchronized( availableParsers )
    {
      while( availableParsers.size( ) == 0 )
      {
        try
        {
          // Runs inside the lock on availableParsers, so freeDOMParser can add a parser and
          // notify. An interrupt ends the wait with NotAvailableDOMParser.
          availableParsers.wait( );
        }
        catch( InterruptedException ie ) {
          Thread.currentThread( ).interrupt( );
          throw new NotAvailableDOMParser( );
        }
      }

      // Now, isn't empty the list, are availables
      docBuilder = ( ( DocumentBuilder ) availableParsers.remove( 0 ) );
      parsersInUse++;
    }

    return docBuilder;
  }
 
  /**
   * Frees a document builder, adding it to the available document builders.
   */
  public void freeDOMParser( DocumentBuilder docBuilder ) {

    // No parser was obtained: nothing to free
    if( docBuilder == null )
    {
      return;
    }
    // First, look for the parser in the assigned parsers list
    AssignmentInfo ai = 
      ( AssignmentInfo ) assignedParsers.remove( new Long( docBuilder.hashCode( ) ) );

    // Isn't in the list of assigned parsers?
    if( ai == null )
    {
      // Reached when the parser was never handed out by this pool or was already freed; nothing is
      // added to the list in that case.
      System.err.println("ABSURD ERROR: DOMParserPool.freeDOMParser: Parser " + 
                         docBuilder.hashCode( ) + " not found as assigned" );
    }
    // Yes, free the parser
    else
    {
      synchronized( availableParsers )
      {
        // The count falls when a parser is returned to the list and rises when it is taken
        // again, so it tracks parsers in use. The clamp keeps a repeated decrement from going
        // below zero.
        parsersInUse--;
        if( parsersInUse < 0 )
        {
          parsersInUse = 0;
        }
        // The parsers isn't assigned to anyone, but it's created, so add it to
        // the list of available parsers.
        availableParsers.add( ai.parser );

        // Wakes every thread blocked in getParserWhenAvailable; each one re-checks the list size
        // before taking a parser.
        availableParsers.notifyAll( );
      }
    }
  }
  
  /**
   * Creates a new parser and configures the factory features.
   */
  private DocumentBuilder createDOMParser ( boolean dtd, boolean factoryChange ) {

	DocumentBuilder parser = null;

    try {
      if (factoryChange) {
        // Feature names are Xerces-style URIs; setFeature throws ParserConfigurationException on
        // factories that do not know them, and the catch below then returns null.
        FACTORY.setFeature ("http://xml.org/sax/features/external-general-entities", false);
        FACTORY.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
      }
      // When the isf.servlets parse_dtd property is "true", none of the DOCTYPE features below are
      // set, and whatever the shared factory last had is kept.
      if (!parseDtd()) {
	      if (dtd) {
	    	if (factoryChange) {
	    		// dtd=true forbids any DOCTYPE declaration, so documents that contain one fail to
	    		// parse.
	    		FACTORY.setFeature ("http://apache.org/xml/features/disallow-doctype-decl", true);
	    		FACTORY.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	}
	      } else {
		    if (factoryChange) {
		        FACTORY.setFeature ("http://apache.org/xml/features/disallow-doctype-decl", false);
	    	}
		  }
			// External DTDs are never loaded
		  if (factoryChange) {
	    	FACTORY.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		  }
      }
      parser = FACTORY.newDocumentBuilder( );
    }catch( ParserConfigurationException pce ) {
      
        System.err.println( "****************************************************************************" );
        System.err.println( "************* ATENCION ParserConfigurationException ************************" );
        System.err.println( "****************************************************************************" );
        System.err.println(pce.toString( ) );
    }
    // Null on configuration failure; getOrCreateParser then registers and counts nothing.
    return parser;
  }

  /**
   * Testing purposes
   */
  public static void main( String[] args ) throws Throwable {

    DocumentBuilder docBuilder;

    // args.length is never negative, so this branch never runs.
    if( args.length < 0 )
    {
      System.err.println( "Usage: <>" );
    }
    else
    {
      DOMParserPool pool = DOMParserPool.getInstance( );
      docBuilder = pool.getDOMParser( DOMParserPool.class.getName( ) + 
                                      ".main", false );

      pool.freeDOMParser( docBuilder );

      System.out.println( "OK" );
      

      System.exit( 0 );                               
    }
  }
   

  /**
   * Information about a parser assignation to someone and its assignation time.
   */
  private static class AssignmentInfo {
 
    public DocumentBuilder parser;
    public String user;
    public long time;

    public AssignmentInfo( String user, DocumentBuilder parser ) {

      this.time = System.currentTimeMillis( );
      this.user = user;
      this.parser = parser;
    }
  }
  //------------------------------------------------
  // InnerClass
  //------------------------------------------------

  private class MyErrorHandler implements ErrorHandler {

    /**
     * Log instance taken when the handler is built.
     */
    private Log log = Log.getInstance( );

    /**
     * Recoverable error.
     */
    @Override
    public void error( SAXParseException exception ) {

      log.error( exception.toString( ) );
    }

    /**
     * Non-recoverable error.
     */
    @Override
    public void fatalError( SAXParseException exception ) {

      log.criticalError( exception.toString( ) );
    }

    /**
     * Warning.
     */
    @Override
    public void warning( SAXParseException exception ) {

      log.warning( exception.toString( ) );
    }
  }
  
  /**
   * Both constructors ignore their argument, so getMessage() is always null.
   */
  public static class NotAvailableDOMParser extends RuntimeException {

    public NotAvailableDOMParser( String errorMessage ) {

    }

    public NotAvailableDOMParser( ) {

    }
  }

  /**
   * Determina si se analiza el Dtd o se cargan los namespaces 
   */

	private boolean parseDtd () {

		boolean parse = false;
		try {
			// Read again on every parser creation, so a change to the property takes effect for
			// parsers built afterwards.
			Properties params = PropertiesManager.getInstance().getProperties("isf.servlets");
			if("true".equalsIgnoreCase(params.getProperty("parse_dtd")))
				parse = true;
		} catch (PathNotFoundException pnfe) {
			parse = false;
		}
		return parse;
	}
}
//fin parserPool
