/*
 * Static helpers for writing SQL text and dates. They double single quotes inside string literals,
 * print a Date as a timestamp with no fractional seconds, and cut a Date down to its day.
 * simpleDateWithoutTime reads a configuration node to decide whether sub-second precision is also
 * cleared. getProperties loads the class-level Properties on the first call and keeps them in a
 * static field that every later call reuses.
 */
package isf.persistence;

import com.soluzionasf.ocen.util.Properties_helper;

import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Timestamp;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Properties;

public class SQLLanguageHelper {
	

    public static final char CHAR_QUOTE = '\'';
    
	private static Properties properties = null;
	private static final String _PROPERTIES_PATH = "ocen.general";
	private static final String _NODE_NAME = "aplicarCambiosHusoHorario";	

    /**
     * Returns 0 for a null source. Otherwise it steps indexOf past each hit, so "it's o'k" with
     * '\'' gives 2.
     */
    public static int countNumberOfOcurrences(String source, char c) {

        int count = 0;

        if (source != null) {
            // Starting at -1 is allowed because indexOf treats a negative start index as 0.
            int i = -1;
            do {
                i = source.indexOf(c, i);
                if (i >= 0) {
                    count++;
                    i++;
                }
            } while (i >= 0);
        }

        return count;
    }

    /**
     * Returns null unchanged. Otherwise each single quote becomes two, so the text can sit inside
     * a quoted SQL literal.
     */
    public static String escapeQuote(String source) {

        if (source != null) {

            int quotes = countNumberOfOcurrences(source, CHAR_QUOTE);
            // The capacity is sized for the original text plus one extra quote per quote found.
            StringBuffer target = new StringBuffer(source.length() + quotes);
            target.append(source);

            int i = -1;
            // Positions come from the unmodified source, but every insertion shifts later text in
            // target by one, so offset adds the number already inserted: "a'b'c" gets an insert at
            // 1, then at 3+1=4, giving "a''b''c".
            int offset = 0;
            do {
                i = source.indexOf(CHAR_QUOTE, i);
                if (i >= 0) {
                    target.insert(i + offset, CHAR_QUOTE);
                    offset++;
                    i++;
                }
            } while (i >= 0);

            source = target.toString();
        }

        return source;
    }

    /**
     * Timestamp.toString ends in ".fffffffff", and cutting at the last '.' drops it, so "...:05.0"
     * becomes "...:05". A null date throws NullPointerException.
     */
    public static String simpleDateToFullString(Date date) {

        String dateReturn = (new Timestamp(date.getTime())).toString();

        int punto = dateReturn.lastIndexOf('.');

        if (punto >= 0) {
            dateReturn = dateReturn.substring(0, punto);
        }

        return dateReturn;

    }
    
    /**
     * Hours, minutes and seconds are always zeroed in the local time zone. Nanos are zeroed only
     * when the node holds "1" or "true". Otherwise Timestamp.getTime still adds the millisecond
     * part to the returned date.
     */
    public static java.sql.Date simpleDateWithoutTime(Date date) {
    	
    	String strProp = null; 
    	boolean booConvertir = false;
    	Timestamp tst = new Timestamp(date.getTime()); 
    	try {
			strProp = Properties_helper.getPropertyFromNode(_PROPERTIES_PATH, _NODE_NAME);
			if(strProp.equals("1") || strProp.equals("true")){
				booConvertir = true;
			} else {
				booConvertir = false;
			}			
	    } catch (NoSuchElementException e) {
			Log.getInstance().info("No se ha encontrado la propiedad: "+_NODE_NAME+" en "+_PROPERTIES_PATH); 
			booConvertir = false;
	    }
		if(booConvertir){
		 	tst.setHours(0);
		 	tst.setMinutes(0);
		 	tst.setSeconds(0);
		 	tst.setNanos(0);
		} else {
	     	tst.setHours(0);
	     	tst.setMinutes(0);
	     	tst.setSeconds(0);
		}
		      return new java.sql.Date(tst.getTime());

    }    

	/**
	 * The first call triggers loadProperties, and later calls return the cached object.
	 */
	public static Properties getProperties(){
		if (properties == null){
			loadProperties();
		}

		return properties;
	}

	public static String getProperty(String key){
		return getProperties().getProperty(key);
	}

	/**
	 * The location is resolved by PropertiesHelper for this class. If the resource is not found,
	 * an empty Properties is stored and logged, so getProperty returns null and the load is not
	 * retried.
	 */
	private static void loadProperties(){
		try {
			URL url = PropertiesHelper.getTypicalPropertiesURL(
					SQLLanguageHelper.class);
			properties = PropertiesLoader.getInstance()
				.getProperties(url);
		} catch (ResourceFileNotFound ex) {
			properties = new Properties();
			Log.getInstance().error("Unable to read properties for class " +
					SQLLanguageHelper.class.getName() + ":" + ex.toString());	    	    			
		}
	}

}
