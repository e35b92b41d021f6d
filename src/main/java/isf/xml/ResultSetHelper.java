package isf.xml;

import com.soluzionasf.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.servlets.gcqs.DataFormatterManager;
import isf.servlets.gcqs.DataFormatterManagerOcen;
import isf.servlets.gcqs.QSXMLSerialization;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper class converting information in ResultSets to XML strings.
 * 
 * <p>The output is according to the following DTD:</p>
 * 
 *     &lt;!ELEMENT content (Row*)&gt;
 *     &lt;!ATTLIST content method CDATA #REQUIRED&gt;
 *     &lt;!ATTLIST content user CDATA #REQUIRED&gt;
 * 
 *     &lt;!ELEMENT Row EMPTY&gt;
 *     &lt;!ATTLIST Row &lt;TABLE_NAME&gt; CDATA #IMPLIED&gt;
 *     .
 *     .
 *     .
 *     &lt;TABLE_NAME:  Name of the database table queried. 
 *                    MUST be the same as the &lt;ENTITY_NAME&gt; in the 
 *                    properties file&gt;
 * 
 * <p>As any DTD of a content document, the root element has a "method" 
 * attribute, and a "user" attribute.</p>
 * 
 * <p>Each row has so many &lt;RowName=...&gt; attributes as gotten in the DB
 * for the table that is being queried</p>
 * 
 */

public class ResultSetHelper {

  /**
   * Returns a document from a vector of Strings, being each String the XML
   * representation of a Result Set.
   * Each string must be the result of a sql query.
   * @param vDiferentData It contains a vector for each table result set. This second 
   *        vector contains the table name in the first element and the result 
   *        set in the second element
   * @return An XML document representing the query.
   */
  public static String getResultDocument( Country country, Language lang,
                                          String method, Vector vDiferentData ) throws InvalidResult {
    StringBuffer sbRes = new StringBuffer( 200 );
    // method is escaped like every other attribute value, so a quote or '<' in it keeps the XML
    // well-formed.
    sbRes.append( XMLHelper.getHeader( ) )
       .append( "<content method=\"" )
       .append( specialCharactersParser( method ) )
       .append( "\" iderror=\"0\" errormessage=\"\" >" );
    
    // Bundle name is the class name plus "Bunddle"; its "-1" key prefixes every InvalidResult
    // message.
    ResourceBundle rbHelper = ResourceBundle.getBundle(ResultSetHelper.class.getName( ) + "Bunddle",
                                new Locale( lang.getLanguageCode( ), country.getCountryCode( ) ) );

    // We'll add one element per result set
    queryMethodResultToString( rbHelper, sbRes, vDiferentData );

    // Close the content element 
    sbRes.append( " </content>" );

    return sbRes.toString( );
  }

  /**
   * Returns a document from a vector of Strings, being each String the XML
   * representation of a Result Set.
   * Each string must be the result of a sql query.
   * @return An XML document representing the query.
   */
  public static String getResultDocument( Country country, Language lang,
                                          String method, User userData,
                                          Vector vDiferentData ) throws InvalidResult {
    StringBuffer sbRes = new StringBuffer( 200 );
    sbRes.append( XMLHelper.getHeader( ) )
       .append( "<content method=\"" )
       .append( specialCharactersParser( method ) )
       .append( "\" iderror=\"0\" errormessage=\"\" >" );
    
    ResourceBundle rbHelper = ResourceBundle.getBundle(ResultSetHelper.class.getName( ) + "Bunddle",
                                new Locale( lang.getLanguageCode( ), country.getCountryCode( ) ) );

    // We'll add one element per result set
    queryMethodResultToString( rbHelper, sbRes, vDiferentData, userData.getId( ) );

    // Close the content element 
    sbRes.append( "</content>" );

    return sbRes.toString( );
  }
  
  /**
   * Returns a document from a vector of Strings, being each String the XML
   * representation of a Result Set.
   * Each string must be the result of a sql query.
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   * @return An XML document representing the query.
   */
  public static String getResultDocument( Country country, Language lang,
                                          String method, User userData,
                                          String sessionId,
                                          String authorityId,
                                          Vector vDiferentData )
                                      throws InvalidResult {
    StringBuffer sbRes = new StringBuffer( 450 );

    sbRes.append( XMLHelper.getHeader( ) )
         .append( "<content " )
         .append( " method=\""   ).append( specialCharactersParser( method ) ).append( '\"' )
         .append( " iderror=\"0\" errormessage=\"\"" )
         .append( " user=\"" ).append( userData.getId( ) ).append( '\"' )
         .append( " userName=\"" ).append( specialCharactersParser( String.valueOf( userData.getName( ) ) ) ).append( '\"' )
         .append( " language=\"" ).append( specialCharactersParser( lang.getLanguageCode( ) ) ).append( '\"' )
         .append( " country=\""  ).append( specialCharactersParser( country.getCountryCode( ) ) ).append( '\"' )
         .append( " sessionId=\"" ).append( specialCharactersParser( String.valueOf( sessionId ) ) ).append( '\"' )
         .append( " authorityId=\"" ).append( specialCharactersParser( String.valueOf( authorityId ) ) ).append( '\"' )
         .append( '>' );
    
    ResourceBundle rbHelper = ResourceBundle.getBundle(ResultSetHelper.class.getName( ) + "Bunddle",
                                new Locale( lang.getLanguageCode( ), country.getCountryCode( ) ) );

    // We'll add one element per result set
    queryMethodResultToString( rbHelper, sbRes, vDiferentData, userData.getId( ) );

    // Close the content element 
    sbRes.append( "</content>" );

    return sbRes.toString( );
  }// fin getResultDocument
  
  /**
   * Returns a document from a vector of Strings, being each String the XML
   * representation of a Result Set.
   * Each string must be the result of a sql query.
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   * @param vMaxFetchableRows The maximum number of fetchable rows of each result set
   * @return An XML document representing the query.
   */
  public static String getResultDocument( Country country, Language lang,
                                          String method, User userData,
                                          String sessionId,
                                          String authorityId,
                                          Vector vDiferentData,
                                          Vector vMaxFetchableRows )
                    throws InvalidResult {
    // A null profile leaves out the profileId attribute.
    return getResultDocument( country, lang, method, userData, null,
                              sessionId, authorityId, vDiferentData, vMaxFetchableRows );
  }// fin getResultDocument

  /**
   * Returns a document from a vector of Strings, being each String the XML
   * representation of a Result Set.
   * Each string must be the result of a sql query.
   * @param profile The user profile; may be null
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   * @param vMaxFetchableRows The maximum number of fetchable rows of each result set
   * @return An XML document representing the query.
   */
  public static String getResultDocument( Country country, Language lang,
                                          String method, User userData, Profile profile,
                                          String sessionId,
                                          String authorityId,
                                          Vector vDiferentData,
                                          Vector vMaxFetchableRows )
                    throws InvalidResult {
    StringBuffer sbRes = new StringBuffer( 450 );

    sbRes.append( XMLHelper.getHeader( ) )
         .append( "<content " )
         .append( " method=\""   ).append( specialCharactersParser( method ) ).append( '\"' )
         .append( " iderror=\"0\" errormessage=\"\"" )
         .append( " user=\"" ).append( userData.getId( ) ).append( '\"' )
         .append( " userName=\"" ).append( specialCharactersParser( String.valueOf( userData.getName( ) ) ) ).append( '\"' )
         .append( " language=\"" ).append( specialCharactersParser( lang.getLanguageCode( ) ) ).append( '\"' )
         .append( " country=\""  ).append( specialCharactersParser( country.getCountryCode( ) ) ).append( '\"' )
         .append( " sessionId=\"" ).append( specialCharactersParser( String.valueOf( sessionId ) ) ).append( '\"' )
         .append( " authorityId=\"" ).append( specialCharactersParser( String.valueOf( authorityId ) ) ).append( '\"' );

    if ( profile != null ) {
      // profileId is written only when a profile is given, so readers must treat it as optional.
      sbRes.append( " profileId=\"" + profile.getId( ) + "\"" );
    }
    sbRes.append( ">" );
    
    ResourceBundle rbHelper = ResourceBundle.getBundle(ResultSetHelper.class.getName( ) + "Bunddle",
                                new Locale( lang.getLanguageCode( ), country.getCountryCode( ) ) );

    // We'll add one element per result set
    queryMethodResultToString( rbHelper, sbRes, vDiferentData, vMaxFetchableRows, userData.getId() );

    // Close the content element 
    sbRes.append( "</content>" );

    return sbRes.toString( );
  }// fin getResultDocument

  
  /**
   * Returns the result set formatted as an XML, plus the table name for each 
   * element.
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   */
  private static void queryMethodResultToString( ResourceBundle rbHelper,
                                                 StringBuffer sbRes,
                                                 Vector vDiferentData )
                                             throws InvalidResult {
    Vector vTmp               = null;
    ResultSet rResSet         = null;

    String sEntityName        = null;
    int iEntitiesInDiferentData  = vDiferentData.size( );

    for( int i = 0; i < iEntitiesInDiferentData; i++ )
    {
      // Each element must be a Vector holding the entity name at index 0 and the ResultSet at
      // index 1; anything else throws ClassCastException before the try in resultSetToString.
      vTmp             = ( Vector )vDiferentData.elementAt( i );

      //Para nombres con espacios
      sEntityName   = buildValidDOMName( ( String )vTmp.elementAt( 0 ) );

      rResSet       = ( ResultSet )vTmp.elementAt( 1 );

      resultSetToString( rbHelper, sbRes, rResSet, sEntityName );
    }// fin for
  }

  /**
   * Returns the result set formatted as an XML, plus the table name for each 
   * element.
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   */
  private static void queryMethodResultToString( ResourceBundle rbHelper,
                                                 StringBuffer sbRes,
                                                 Vector vDiferentData,
                                                 Vector vMaxFetchableRows,
                                                 long userId )
                                             throws InvalidResult {
    Vector vTmp               = null;
    ResultSet rResSet         = null;

    String sEntityName        = null;
    int iEntitiesInDiferentData  = vDiferentData.size( );

    for( int i = 0; i < iEntitiesInDiferentData; i++ )
    {
      vTmp             = ( Vector )vDiferentData.elementAt( i );

      //Para nombres con espacios
      sEntityName      = buildValidDOMName( ( String )vTmp.elementAt( 0 ) );

      rResSet          = ( ResultSet )vTmp.elementAt( 1 );

      // vMaxFetchableRows is indexed in step with vDiferentData, so it must have at least as many
      // Integer elements; a null element fails unboxing at the assignment to iFetchableRows.
      resultSetToString( rbHelper,                            // The resource bundle with errors
                         sbRes,                               // The output buffer
                         rResSet,                             // The ResultSet to write
                         sEntityName,                         // The ResultSet name (table name)
                         ( Integer )vMaxFetchableRows.elementAt( i ),         // The maximum number of fetchable rows
                         userId );
    }// fin for
  }
  
  /**
   * Returns the result set formatted as an XML, plus the table name for each 
   * element.
   * @param vDiferentData It contains a vector for each table result set. This 
   *        second vector contains the table name in the first element and the 
   *        result set in the second element
   */
  private static void queryMethodResultToString( ResourceBundle rbHelper,
                                                 StringBuffer sbRes,
                                                 Vector vDiferentData, long userId )
                                             throws InvalidResult {
    Vector vTmp               = null;
    ResultSet rResSet         = null;

    String sEntityName        = null;
    int iEntitiesInDiferentData  = vDiferentData.size( );

    for( int i = 0; i < iEntitiesInDiferentData; i++ )
    {
      vTmp             = ( Vector )vDiferentData.elementAt( i );

      //Para nombres con espacios
      sEntityName      = buildValidDOMName( ( String )vTmp.elementAt( 0 ) );

      rResSet          = ( ResultSet )vTmp.elementAt( 1 );

      resultSetToString( rbHelper, sbRes, rResSet, sEntityName, userId );
    }// fin for
  }

  /**
  * Returns the result set formatted as an XML.
  * This method doesn't writes a root element, so as many of these elements 
  * you put in your "master element", that many ENTITY_NAMEs you'll get.
  * The entity name is the name specified in the properties file for each 
  * entity, that is the name of the table the method is talking about.
  * @param maxFetchableRows The maximum number of fetchable rows
  * @param userId The user whose time zone is used for convertible dates
  */
  private static void resultSetToString( ResourceBundle rbHelper,
                                         StringBuffer sbRes,
                                         ResultSet rResSet,
                                         String sEntityName,
                                         Integer maxFetchableRows,
                                         long userId )
                                     throws InvalidResult {
    String sColumnName      = null, // The column name
      sValue                = null; // The value associated to the column name
    ResultSetMetaData rsmd  = null;

    String[] sCachedColumnsNames  = null;
    DataFormatterManager.IDataFormatter[] dataFormatters= null;
    DataFormatterManagerOcen.IDataFormatterOcen[] dataFormattersOcen= null;
    
    // Rows in the method
    int iRows                       = 0;
    // Only reported back in the MAX_NUM_RETURNED_ROWS attribute; the loop below does not stop
    // after this many rows.
    int iFetchableRows              = maxFetchableRows;
    boolean isConvertible           = false;
    // Rows are collected apart from the open tag because NUM_RETURNED_ROWS is known only after the
    // loop and must be written into that tag.
    StringBuffer sbTemporalBuffer   = new StringBuffer( 2048 ); // 32*64

    try
    {
      // Whether the dates of this entity may be converted to the user's time zone
      isConvertible = CenBdiTimeZoneHelper.getInstance().isConvertible( sEntityName );

      rsmd            = rResSet.getMetaData( );
      int iColumns    = rsmd.getColumnCount( );

      sbRes.append( '<' )
        .append( sEntityName )
        .append( " MAX_NUM_RETURNED_ROWS=\"" )
        .append( iFetchableRows )
        .append( "\"" );

      // Take the meta data form the result set and ...
      sCachedColumnsNames = new String[iColumns + 1];
      // Sized iColumns + 1 so JDBC's 1-based column numbers index directly; slot 0 is unused.
      dataFormatters = new DataFormatterManager.IDataFormatter[iColumns + 1];
      dataFormattersOcen = new DataFormatterManagerOcen.IDataFormatterOcen[iColumns + 1];

      for( int i = 1; i <= iColumns; i++ )
      {
        sColumnName = buildValidDOMName( rsmd.getColumnName( i ) );
          
        // ... cache that column name so we don't have to ask for it each time
        sCachedColumnsNames[i] = sColumnName;
          
        // ... cache the IDataFormatter for each of the columns of the table so
        //     we don't have to ask the DataFormatterManager for suitable 
        //     formatter each one!
        
        dataFormatters[ i ] = DataFormatterManager.getInstance().getDataFormatter( rsmd.getColumnType( i ) );
  
        if(rsmd.getColumnType( i ) == Types.TIMESTAMP || rsmd.getColumnType( i ) == Types.DATE){
          // The user's time zone formatter is used only when the column is listed as convertible
          // and the whole entity is too; otherwise the plain formatter set above stays.
          if (CenBdiTimeZoneHelper.getInstance().isConvertibleField(sEntityName, rsmd.getColumnName( i ) ) && isConvertible){
            dataFormattersOcen[ i ] = DataFormatterManagerOcen.getInstance().getDataFormatter( rsmd.getColumnType( i ) );
          } else {
            dataFormatters[ i ] = DataFormatterManager.getInstance().getDataFormatter( rsmd.getColumnType( i ) );
          }
        } else {
          dataFormattersOcen[ i ] = null;
        }

      }

      // Some stuff not varying through the loop
      String sColumnName2 = null;

      while( rResSet.next( ) )
      {
        sbTemporalBuffer.append( "<Row" );

        for( int i = 1; i <= iColumns; i++ )
        {
          sColumnName2 = sCachedColumnsNames[i];
          
          sbTemporalBuffer.append( ' ' ).append( sColumnName2 ).append( '=' );

          // If the data is convertible use CenBdiTimeZoneHelper.
          if ( rsmd.getColumnType( i ) == Types.TIMESTAMP || rsmd.getColumnType( i ) == Types.DATE) {
            // Must match the test in the setup loop exactly, or dataFormattersOcen[i] is null here
            // and throws NullPointerException.
            if ( CenBdiTimeZoneHelper.getInstance().isConvertibleField(sEntityName, rsmd.getColumnName( i ) ) && isConvertible) {
              sValue = dataFormattersOcen[ i ].format( rResSet, i, userId );
            } else {
              sValue = dataFormatters[ i ].format( rResSet, i );
            }
          } else {
            sValue = dataFormatters[ i ].format( rResSet, i );
          }
          
          
          // SQL NULL and an empty string both become attr="".
          if( sValue == null )
          {
            sbTemporalBuffer.append( "\"\"" );
          }
          else
          {
            sValue = specialCharactersParser( sValue );
            sbTemporalBuffer.append( '\"' ).append( sValue ).append( '\"' );
          }
        } //fin for

        sbTemporalBuffer.append( " />" );

        iRows++;
      }

      // The open tag was left unclosed so that this count could be appended, e.g. <T
      // MAX_NUM_RETURNED_ROWS="50" NUM_RETURNED_ROWS="3">.
      sbRes.append( " NUM_RETURNED_ROWS=" )
        .append( '\"' ).append( iRows ).append( "\">" );

      sbRes.append( sbTemporalBuffer );

      sbRes.append( "</" ).append( sEntityName ).append( '>' );
    }// fin try
    catch( Exception ex )
    {
      // Any failure, including a missing formatter, becomes InvalidResult. Text already appended
      // to sbRes is not rolled back.
      throw new InvalidResult( rbHelper.getString( "-1" ) +
                                ex.toString( ) );
    }
  }// fin resultSetToString

  /**
   * Returns the result set formatted as an XML.
   * This method doesn't writes a root element, so as many of these elements 
   * you put in your "master element", that many ENTITY_NAMEs you'll get.
   * The entity name is the name specified in the properties file for each 
   * entity, that is the name of the table the method is talking about.
   */
  private static void resultSetToString( ResourceBundle rbHelper,
                                         StringBuffer sbRes,
                                         ResultSet rResSet,
                                         String sEntityName )
                                     throws InvalidResult {
    String sCell            = null; // The value associated to the column name
    String sColumnName2     = null;

    ResultSetMetaData rsmd  = null;

    String[] asColumnNames  = null; // cache the column names

    try
    {
      rsmd                    = rResSet.getMetaData( );
      int iColumns            = rsmd.getColumnCount( );

      // Create the array that will hold the column names
      asColumnNames  = new String[iColumns + 1];

      sbRes.append( '<' ).append( sEntityName ).append( '>' );

      // Iterate the rows
      while( rResSet.next( ) )
      {
        sbRes.append( "<Row" );

        // Iterate the cells
        for( int i = 1; i <= iColumns; i++ )
        {
          sColumnName2 = asColumnNames[i];

          // If it's the first time for this ResultSet/column we get the name
          // of it from the RS and store it in our array
          if( sColumnName2 == null )
          {
            // Column names are cleaned once and cached; a name like "1 col" becomes "_1_col".
            sColumnName2  = buildValidDOMName( rsmd.getColumnName( i ) );
            asColumnNames[i]  = sColumnName2;
          }

          // Add this columnName="cell value"
          sbRes.append( ' ' ).append( sColumnName2 ).append( '=' );
          // This overload takes cells as plain getString text, with no type formatter or time zone
          // conversion.
          sCell       = rResSet.getString( i );

          if( sCell == null )
          {
            sbRes.append( "\"\"" );
          }
          else
          {
            sCell = specialCharactersParser( sCell );
            sbRes.append( '\"' ).append( sCell ).append( '\"' );
          }
        } //fin for

        // End the Row element
        sbRes.append( " />" );
      }

      sbRes.append( "</" ).append( sEntityName ).append( '>' );
    }// fin try
    catch( Exception ex )
    {
      Log.getInstance( ).error( ex.toString( ) );

      throw new InvalidResult( rbHelper.getString( "-1" ) +
                                ex.toString( ) );
    }
  }// fin resultSetToString
  
  /**
   * Returns the result set formatted as an XML.
   * This method doesn't writes a root element, so as many of these elements 
   * you put in your "master element", that many ENTITY_NAMEs you'll get.
   * The entity name is the name specified in the properties file for each 
   * entity, that is the name of the table the method is talking about.
   */
  private static void resultSetToString( ResourceBundle rbHelper,
                                         StringBuffer sbRes,
                                         ResultSet rResSet,
                                         String sEntityName,
                                         long userId )
                                     throws InvalidResult {
    String sCell            = null; // The value associated to the column name
    String sColumnName2     = null;

    ResultSetMetaData rsmd  = null;

    String[] asColumnNames  = null; // cache the column names

    try
    {
      rsmd                    = rResSet.getMetaData( );
      int iColumns            = rsmd.getColumnCount( );

      // Create the array that will hold the column names
      asColumnNames  = new String[iColumns + 1];

      sbRes.append( '<' ).append( sEntityName ).append( '>' );

      // Iterate the rows
      while( rResSet.next( ) )
      {
        sbRes.append( "<Row" );

        // Iterate the cells
        for( int i = 1; i <= iColumns; i++ )
        {
          sColumnName2 = asColumnNames[i];

          // If it's the first time for this ResultSet/column we get the name
          // of it from the RS and store it in our array
          if( sColumnName2 == null )
          {
            sColumnName2  = buildValidDOMName( rsmd.getColumnName( i ) );
            asColumnNames[i]= sColumnName2;
          }

          // Add this columnName="cell value"
          sbRes.append( ' ' ).append( sColumnName2 ).append( '=' );
          // userId is not used here; dates come out as getString returns them.
          sCell = rResSet.getString( i );

          if( sCell == null )
          {
            sbRes.append( "\"\"" );
          }
          else
          {
            sCell = specialCharactersParser( sCell );
            sbRes.append( '\"' ).append( sCell ).append( '\"' );
          }
        }//fin for

        // End the Row element
        sbRes.append( " />" );
      }

      sbRes.append( "</" ).append( sEntityName ).append( '>' );
    }// fin try
    catch( Exception ex )
    {
      throw new InvalidResult( rbHelper.getString( "-1" ) +
                                ex.toString( ) );
    }
  }// fin resultSetToString

  /**
   * Escapes a string for use as an XML attribute value.
   */
  public static String specialCharactersParser( String sCell ) {

    // Every cell value passes through here before it is quoted, so quotes and markup in data
    // cannot break the attribute.
    return QSXMLSerialization.escapeAttr( sCell );
  }

  /**
   * If the string begins with a digit a '_' is prepended (needed to get a
   * valid DOM name), and any other invalid character is replaced by '_'.
   */
  private static String buildValidDOMName( String name ) {
    // A null name throws NullPointerException; an empty name is returned empty, which is still not
    // a valid element name.
    char[] characters = name.toCharArray();
    int length = characters.length;
    if (length > 0) {
      char first = characters[0];
      if (Character.isDigit(first)) {
        // A leading digit gets an underscore in front, e.g. "2A" becomes "_2A"; later digits are
        // kept because of the i > 0 check.
        name = "_" + name;
        characters = name.toCharArray();
        length = characters.length;
      }
    }
    // Check the rest of the characters
    for (int i = 0; i < length; i++) {
      char character = characters[i];
      // Hyphens and every other character, including the space in "FIRST NAME", become '_', giving
      // "FIRST_NAME". Distinct columns can therefore map to the same attribute name.
      if (Character.isLetter(character) || character == '_' || character == '.') {
        continue;
      } else {
        if (i > 0 && Character.isDigit(character)) {
          continue;
        }
      }
      characters[i] = '_';
    }
    name = new String(characters);
    return name;
  }
}
//fin clase resultSetHelper
