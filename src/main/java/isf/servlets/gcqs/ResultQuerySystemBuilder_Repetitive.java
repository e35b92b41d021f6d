/*
 * Builds the XML reply of a query service from JDBC result sets. createQuery reads the column
 * metadata once and picks a formatter for each column. For DATE and TIMESTAMP columns that the
 * time-zone helper marks as convertible, it picks a formatter that converts to the user's time
 * zone. addRow turns each row into strings and keeps them in memory, and addQuery appends the
 * query's builder to the builder inherited from the parent class. serialize then wraps everything
 * in a content element that carries the session data. A query's rows are read only when serialize
 * runs, so rows added after addQuery still appear in the output.
 */
package isf.servlets.gcqs;

import com.soluzionasf.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.soluzionasf.ocsf.xml.IncrementalBuilder;
import com.soluzionasf.ocsf.xml.TokensIncrementalBuilder;
import com.soluzionasf.ocsf.xml.XMLSerialization;

import isf.servlets.AbstractResult;
import isf.servlets.InvalidResult;
import isf.servlets.Session;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ResultQuerySystemBuilder_Repetitive extends AbstractResult
	implements IQSResult{
	
	/** id del usuario */
	private long userId;
	
	/**
	 * Holds one query's column layout and buffered rows, and yields a builder that writes them as
	 * one element with a Row child for each record.
	 */
	static class QueryRepetitiveImpl implements Query {
	
		private  class QuantumArrayList extends ArrayList {
			
			private final int capacityIncrement;


			/**
			 * Rounds each requested capacity up to a whole multiple of capacityIncrement; for
			 * example, 65 with an increment of 1024 gives ceil(65/1024)*1024 = 1024.
			 */
			public void ensureCapacity(int minCapacity) {
				super.ensureCapacity((int)(capacityIncrement*
										   Math.ceil((double)minCapacity/capacityIncrement)));
			}


			public QuantumArrayList(int initialCapacity,
									int capacityIncrement)
			{
				super(initialCapacity);
				this.capacityIncrement = capacityIncrement;
			}
		}//QuantumArrayList



		/**
		 * Pairs a result column with its XML attribute name and both formatters; the flag decides
		 * which formatter addRow calls.
		 */
		private class Column {
			public final String nativeName;
			public final String xmlName;
			public final DataFormatterManager.IDataFormatter formatter;
			public final DataFormatterManagerOcen.IDataFormatterOcen formatterOcen;
			private boolean booUsarOcen = false;			


			public Column(String nativeName, 
						  String xmlName, 
						  DataFormatterManager.IDataFormatter formatter,
						  DataFormatterManagerOcen.IDataFormatterOcen formatterOcen,
						  boolean booUseOcen) {
				
				this.nativeName = nativeName;
				this.xmlName = xmlName;
				this.formatter = formatter;
				this.formatterOcen = formatterOcen;
				this.booUsarOcen = booUseOcen;
			}
			
			public boolean getUsarFormateadorOcen() {
				return booUsarOcen;
			}
		}



		private final String queryName;
		private final long userId;
		private final Column[] columns;
		private int maxNumReturnedRows = -1;
		private int numReturnedRows = -1;
		private final int numColumns;
		/**
		 * Each element is a String[] of numColumns formatted values, kept in the order the rows
		 * were added.
		 */
		private Collection records = new QuantumArrayList(64, 1024);

		//Cuenta aproximada de los tags 
		//<Row att1="Ab$#$cs%$&#$%$efg"/>
		//+ nombre de la columna
		//+ atributos + expansión de escape
		private int offsetXmlLength = "<Row/>".length();



		/**
		 * Stays -1 unless set, and is written unchanged into the MAX_NUM_RETURNED_ROWS attribute.
		 */
		public void setMaxNumReturnedRows(int maxNumReturnedRows) 
			throws InvalidResult
		{
			this.maxNumReturnedRows = maxNumReturnedRows;
		}



		public void setNumReturnedRows(int numReturnedRows) 
			throws InvalidResult
		{
			this.numReturnedRows = numReturnedRows;
		}



		/**
		 * JDBC columns are 1-based, hence 1 + i; the time-zone formatter also gets userId. The row
		 * is stored only if every column formats, and any SQLException becomes an InvalidResult.
		 */
		public void addRow(ResultSet resultSet) throws InvalidResult {
			String value = null;
				
			try {
				String[] values = new String[numColumns];

				for ( int i = 0 ; i < numColumns ; i++ )
				{
					Column column = columns[i];
					
					// Miro si uso el formateador por defecto o el de Ocen
					if (column.getUsarFormateadorOcen()) {
						value = column.formatterOcen.format(resultSet, 1 + i, userId);
					} else {
						value = column.formatter.format(resultSet, 1 + i);
					}					
					values[i]= value;
				}

				records.add(values);
			} catch ( SQLException ex ) {
				throw new InvalidResult(ex.toString());
			}
		}



		/**
		 * The returned builder supports only serialize; every put method throws, so it can only be
		 * nested inside another builder.
		 */
		IncrementalBuilder builder() throws InvalidResult
		{
			// Base (sin nada) a la que se añade un contenido especial
			return new IncrementalBuilder() {
				public void putOpenTag(String tag){ throw new UnsupportedOperationException(); }



				public void putAttr(String name, String value){ throw new UnsupportedOperationException(); }



				public void putText(String text){ throw new UnsupportedOperationException(); }



				public void putComment(String comment){ throw new UnsupportedOperationException(); }



				public void putInstruction(String maintag, String content){ throw new UnsupportedOperationException(); }



				public void putSpecialData(String content){ throw new UnsupportedOperationException(); }



				public void putCloseTag(String tag){ throw new UnsupportedOperationException(); }



				public void putTextTag(String tag, String text){ throw new UnsupportedOperationException(); }



				public void putBuilder(IncrementalBuilder builder){ throw new UnsupportedOperationException(); }



				public void serialize(Writer writer) throws IOException {
					writer.write('<');
					writer.write(queryName);
					writer.write(" MAX_NUM_RETURNED_ROWS=\"");
					writer.write(Integer.toString(maxNumReturnedRows));
					writer.write("\"");
					writer.write(" NUM_RETURNED_ROWS=\"");
					writer.write(Integer.toString(numReturnedRows));
					writer.write("\">");
						
					StringBuffer sb = null;

					for ( Iterator it = records.iterator() ; it.hasNext() ; ) {
						String[] values = (String[])it.next();

						// The buffer is sized once, from the first row's value lengths plus
						// offsetXmlLength, and is then reused for every row; longer rows make it
						// grow.
						if ( sb == null ) {
							int capacity = offsetXmlLength;

							for ( int i = 0 ; i < numColumns ; i++ ) {
								String value = values[i];
								capacity += value.length();
							}

							sb = new StringBuffer(capacity);
						}

						sb.setLength(0);
						sb.append("<Row");

						for ( int i = 0 ; i < numColumns ; i++ ) {
							Column column = columns[i];
							String value = values[i];
							sb.append(' ');
							sb.append(column.xmlName);
							sb.append("=\"");
							// Values are escaped for attribute context before they are written;
							// column names need no escaping because getValidXMLName already
							// restricted them.
							sb.append(QSXMLSerialization.escapeAttr(value));
							sb.append("\"");
						}
			
						sb.append("/>");
						writer.write(sb.toString());
					}                    

					writer.write("</");
					writer.write(queryName);
					writer.write('>');
				}
			};
		}//builder



		/**
		 * Returns name unchanged if it starts with a letter or '_' and continues with letters,
		 * digits, '_' or '.'; any other name, including an empty one, goes to
		 * convertToValidXMLName.
		 */
		private static String getValidXMLName(String name) {
			boolean isValid = true;		
			int length = name.length();

			if ( length > 0 ) {
				char ch = name.charAt(0);
				if ( !Character.isLetter(ch) && ch != '_' ) {
					isValid = false;
				} else {
					for ( int i = 1 ; isValid && i < length ; i++ ) {
						ch = name.charAt(i);
						isValid = (Character.isLetter(ch) || 
								   ch == '_' || ch == '.' || Character.isDigit(ch));
					}
				}
			} else {
				isValid = false;
			}

			return (isValid ? name : convertToValidXMLName(name));
		}



		/**
		 * A leading digit gets a '_' prefix. Every other character that is not a letter, '_', '.',
		 * or a digit past the first position becomes '_'. For example, "2a-b" becomes "_2a-b" and
		 * then "_2a_b", while an empty name stays empty.
		 */
		private static String convertToValidXMLName(String name) {
					
			char[] chars = name.toCharArray();
			int length = chars.length;
			if ( length > 0 ) {
				char ch = chars[0];
				if ( Character.isDigit(ch) ) {
					chars = ("_" + name).toCharArray();				
				}
			}

			for ( int i = 0 ; i < chars.length ; i++ ) {
				char ch = chars[i];
				if ( !Character.isLetter(ch) && ch != '_' && ch != '.' ) {
					if (i > 0) {
						if ( !Character.isDigit(ch) )
							chars[i] = '_';
					} else {					
						chars[i] = '_';
					}
				}
			}//for

			name = new String(chars);

			return name;
		}//convertToValidXMLName



		/**
		 * Fixes queryName, the columns and the size estimate from the metadata; an SQLException
		 * from the metadata becomes an InvalidResult.
		 */
		public QueryRepetitiveImpl(String name, ResultSetMetaData metaData, long userId) 
			throws InvalidResult
		{
			this.userId = userId;
			boolean booConvertir = false;
			Column column = null;
			
			//obtenemos
			//La entidad CEN de bdi para zona horaria
			final CenBdiTimeZoneHelper zone = CenBdiTimeZoneHelper.getInstance();
			
			try {
				booConvertir = zone.isConvertible(name);
				queryName = getValidXMLName(name);
				int numColumns = metaData.getColumnCount() ;
				columns = new Column[numColumns];

				int offsetXmlLengthColumns = 0;
        
				for ( int i = 0 ; i < numColumns ; i++ ) {
					//si se recibe un tipo date o timestamp
					//revisar si se debe convertir
					String nativeColumnName = metaData.getColumnName(1+i);                     
					//Si es un campo para convertir, usar Data Formater CEN
					if ((metaData.getColumnType(1+i) == Types.DATE || metaData.getColumnType(1+i) == Types.TIMESTAMP) && booConvertir && zone.isConvertibleField(name, metaData.getColumnName(1+i))) {
				        // Both formatters are looked up for every column. The time-zone manager
				        // maps only DATE and TIMESTAMP, so for other types formatterOcen is null,
				        // but then the flag is false and addRow never uses it.
				        column = new Column(nativeColumnName, 
			            					getValidXMLName(nativeColumnName),
			            					DataFormatterManager.getInstance().getDataFormatter(metaData.getColumnType(1+i)),
			            					DataFormatterManagerOcen.getInstance().getDataFormatter(metaData.getColumnType(1+i)),
			            					true);						
					} else {
						//Es un campo estándar
				        column = new Column(nativeColumnName, 
			            					getValidXMLName(nativeColumnName),
			            					DataFormatterManager.getInstance().getDataFormatter(metaData.getColumnType(1+i)),
			            					DataFormatterManagerOcen.getInstance().getDataFormatter(metaData.getColumnType(1+i)),
			            					false);						
					}			        
                     
					columns[i] = column;

					//Cuenta estimada para el nombre traducido
					offsetXmlLengthColumns += column.xmlName.length() + 4;
				}//for

				// Each column adds its XML name length plus 4 for the space, '=' and two quotes;
				// for columns ID and NAME this gives 6 + 6 + 8 = 20.
				this.offsetXmlLength += offsetXmlLengthColumns;
				this.numColumns = numColumns;
			} catch ( SQLException ex ) {
				throw new InvalidResult(ex.toString());
			}
		}//QueryRepetitiveImpl
	}//QueryRepetitiveImpl



	/**
	 * userId stays 0 when the session has no user, and it is passed to every query this result
	 * creates.
	 */
	public ResultQuerySystemBuilder_Repetitive(Session session,OutputStream output) throws InvalidResult {
		super(new TokensIncrementalBuilder(20, true, 5), session, "text/xml");
		if (session.getUser() != null)
			userId = session.getUser().getId();
	}



	/**
	 * Only queries made by createQuery are accepted, and the order of the addQuery calls fixes the
	 * order of the query elements in the output.
	 */
	public void addQuery(Query query) throws InvalidResult {
        
		try {
			putBuilder( ((QueryRepetitiveImpl) query).builder() );
		} catch ( ClassCastException ex ) {
			throw new InvalidResult("A " + QueryRepetitiveImpl.class.getName() + " instance is required");
		}
	}



	public Query createQuery(String name, ResultSetMetaData metaData) throws InvalidResult {
        return new QueryRepetitiveImpl(name, metaData, userId);
	}



	/**
	 * Builds a fresh wrapper document on each call and nests the accumulated builder inside it;
	 * the stream is flushed but left open for the caller.
	 */
	public void serialize(OutputStream output, String encoding) 
		throws IOException 
	{
		TokensIncrementalBuilder docBuilder = new TokensIncrementalBuilder(13, false);

		//Ahora el padre
		docBuilder.putOpenTag("content");
		docBuilder.putAttr("method", getMethod().getMethodName());
		docBuilder.putAttr("iderror", Long.toString(getErrorId()));
		String errorDescription = getErrorDescription();
		// A missing description is written as an empty errormessage attribute instead of being
		// left out.
		if ( errorDescription == null )
			errorDescription = "";
		docBuilder.putAttr("errormessage", errorDescription);
		docBuilder.putAttr("user", Long.toString(getUser().getId()));
		docBuilder.putAttr("userName", getUser().getName());
		docBuilder.putAttr("language", getLanguage().getLanguageCode());
		docBuilder.putAttr("country", getCountry().getCountryCode());
		docBuilder.putAttr("sessionId", getSessionId());
		docBuilder.putAttr("authorityId", getSessionAuthorityId());

		// profileId is the only optional attribute and is written only when the session has a
		// profile.
		if ( getProfile() != null )
			docBuilder.putAttr("profileId", Long.toString(getProfile().getId()));

		//Incluir aquí las tramas que refieren al resultado anidado
		//dentro de este envoltorio, en el orden adecuado.
		docBuilder.putBuilder(super.builder);

		docBuilder.putCloseTag("content");			

		// The same encoding names both the writer and the XML header, so the declared encoding
		// matches the bytes that are written.
		OutputStreamWriter queryWriter = new OutputStreamWriter(output, encoding); 		
	 
		//Escribe explícitamente el encabezado XML
		queryWriter.write(XMLSerialization.getHeader(encoding, null));

		//Escritura efectiva del resultado
		docBuilder.serialize(queryWriter);
			
		queryWriter.flush();
	}
}
