package isf.servlets.gcqs;

import com.soluzionasf.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.util.PropertiesHelper;
import isf.util.PropertiesLoader;
import isf.util.PropertyInfo;
import isf.util.PropertyInfo_String;
import isf.util.ResourceFileNotFound;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The static fields are declared before instance, and that order matters: instance is built last
 * during class initialisation, after propertiesValues and the format strings already hold values.
 */
public class DataFormatterManagerOcen {
	/**
	 * Patrón "Estrategia".
	 */
	public interface IDataFormatterOcen {
		String format(ResultSet resultSetOcen, int column, long lIdUsuario) throws SQLException;
	}

	/**
	 * Lee el .properties.
	 */
	private static Object[] readProperties() throws ResourceFileNotFound {
		// The URL is resolved from DataFormatterManager.class, not from this class, so both
		// classes read the same properties file.
		URL url =
			PropertiesHelper.getTypicalPropertiesURL(DataFormatterManager.class);

		Properties properties = null;

		try {
			properties = PropertiesLoader.getInstance().getProperties(url);
		} catch ( ResourceFileNotFound ex ) {
			// Lo tratamos más abajo
		}

		// If loading fails, properties stays null and getAllValues receives it that way.
		return PropertiesHelper.getAllValues(properties, PROPERTY_INFOS);
	}

	/**
	 * Formatea campos de tipo date.
	 */
	class DataFormatterManagerDate implements IDataFormatterOcen {
		final DateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
		
		public String format(ResultSet rs, int column, long lIdUsuario)
				throws SQLException {
			CenBdiTimeZoneHelper zone = CenBdiTimeZoneHelper.getInstance(); //Objeto CEN para manejar la zona horaria
			String formattedDate = null;
			// A SQL NULL returns "" through wasNull, which reports on the getObject or getString
			// call made last.
			if ( rs.getObject(column) != null ) {
				formattedDate = zone.convertToClientDate(rs.getString(column),lIdUsuario);
			}
			return ( rs.wasNull() ? "" : formattedDate );
		}
	}

	/**
	 * Formatea campos de tipo timestamp.
	 */
	class DataFormatterManagerTimeStamp implements IDataFormatterOcen {
		final DateFormat formatter = new SimpleDateFormat(TIMESTAMP_FORMAT);

		public String format(ResultSet rs, int column, long lIdUsuario)
				throws SQLException {
			Timestamp tsCalendar = null;
			CenBdiTimeZoneHelper zone = CenBdiTimeZoneHelper.getInstance(); //Objeto CEN para manejar la zona horaria
			String formattedDate = null;
			
			// A SQL NULL returns "" through wasNull, which reports on the getString call or,
			// failing that, on getObject.
			if ( rs.getObject(column) != null ) {
				tsCalendar = rs.getTimestamp(column);	
				if ( tsCalendar != null ) {					
					formattedDate = zone.convertToClientDate(rs.getString(column),lIdUsuario);
				}
			}
			
			return ( rs.wasNull() ? "" : formattedDate );
		}
	}

	/**
	 * Arrays con los nombres y valores por defecto de las propiedades.
	 */
	private static final PropertyInfo[] PROPERTY_INFOS = {
		new PropertyInfo_String("date_format", 
								"yyyy-MM-dd HH:mm:ss.S"),
		new PropertyInfo_String("time_format", 
								"HH:mm:ss"),
		new PropertyInfo_String("timestamp_format", 
								"yyyy-MM-dd HH:mm:ss.S")
	};

	/**
	 * Mapa donde guardaremos las clases de formateo de datos para cada tipo.
	 */
	private Map formatters = new HashMap();

	/**
	 * Valores recogidos del .properties.
	 */
	private static Object[] propertiesValues = readProperties();

	/**
	 * Valor relativo a la propiedad del mismo nombre.
	 */
	private static String DATE_FORMAT = (String)propertiesValues[0];
	/**
	 * Index 2 is timestamp_format; index 1, time_format, is read but not used here.
	 */
	private static String TIMESTAMP_FORMAT = (String)propertiesValues[2];

	/**
	 * Reloads the properties each time, so the static formats follow the current file. Only DATE
	 * and TIMESTAMP are mapped.
	 */
	private DataFormatterManagerOcen() {
		propertiesValues = readProperties();
		DATE_FORMAT = (String)propertiesValues[0];
		TIMESTAMP_FORMAT = (String)propertiesValues[2];		
		formatters.put(new Integer(Types.DATE), 
					   new DataFormatterManagerDate());		
		formatters.put(new Integer(Types.TIMESTAMP), 
					   new DataFormatterManagerTimeStamp());
	}

	/**
	 * Singleton.
	 */
	public static DataFormatterManagerOcen getInstance() {
		return instance;
	}	
	
	/**
	 * La clase estrategia usada para un tipo de datos.
	 */
	public IDataFormatterOcen getDataFormatter(int dataType) {
		// Returns null for any SQL type other than DATE or TIMESTAMP.
		return (IDataFormatterOcen)formatters.get(new Integer(dataType));
	}	

	/**
	 * Instancia única.
	 */
	private static DataFormatterManagerOcen instance = new DataFormatterManagerOcen();		
}
