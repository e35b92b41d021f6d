/*
 * Runs a named query request as a MIME service. When the aplicarCambiosHusoHorario property is
 * enabled, it first rewrites every 19-character text and attribute value in the request XML
 * through CenBdiTimeZoneHelper. It then checks that the user may run the query method, runs
 * GcqsQuerySystem, and copies each returned ResultSet row into an IQSResult query.
 * execute(Request) creates the result builder and delegates to execute(Request, Result). Failures
 * inside the query run are rethrown as BusinessRuleException, and statements are closed whether or
 * not the run succeeds.
 */
package isf.domain.gcqs;

import com.soluzionasf.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.soluzionasf.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.MIMEService;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.SecurityAgentProxy;
import isf.servlets.Session;
import isf.servlets.User;
import isf.servlets.gcqs.IQSResult;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.ResultQuerySystemBuilder_Repetitive;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementación de peticiones de búsqueda. 
 * 
 * */
public class GcqsMIMEQuerySystemServletAdapter implements MIMEService
{

	private static Log log = Log.getInstance();
	
  /**
   * Builds an empty ResultQuerySystemBuilder_Repetitive for the caller's session and lets the
   * two-argument execute fill it.
   */
  public Result  execute(Request req) throws BusinessRuleException, Exception
	{
		ResultQuerySystemBuilder_Repetitive result=new ResultQuerySystemBuilder_Repetitive(new Session(req), null);

		execute(req, result);
		
		return result;
	}

  
  public void execute(Request req, Result result) throws BusinessRuleException, Exception
  {

	  // Date rewriting runs before any request field is read. The casts to RequestQuerySystem and
	  // IQSResult come after it and outside the try, so a wrong type surfaces as an unwrapped
	  // ClassCastException.
	  if (convertirMtz()) modificarRequest(req, req.getUser().getId());
	  
	  RequestQuerySystem request=(RequestQuerySystem)req;
	  IQSResult out=(IQSResult)result;

	  String queryMethod=request.getQueryMethod();
	  request.getMethod();
	  User user=request.getUser();
	  Profile profile=request.getProfile();
	  Language language=request.getLanguage();
	  Country country=request.getCountry();
	  Vector querysArguments=request.getQuerysArguments();

	  // Los siguientes no son usados en la clase GcqsQuerySystem
	  String ipAddress=request.getIPAddress();
	  String sessionId=request.getSessionId();
	  String sessionAuthorityId=request.getSessionAuthorityId();
	  // ----------------------------------------------------------

	  Session session=new Session(req);
	  // Runs outside the try block, so anything it throws propagates unchanged and no
	  // GcqsQuerySystem is created.
	  SecurityAgentProxy.getInstance().isUserAuthorizedForQueryMethod(session, queryMethod);

	  GcqsQuerySystem gcqsQuerySystem=null;

	  try {
		  gcqsQuerySystem=new GcqsQuerySystem(queryMethod, querysArguments, user.getId(), user.getName(),
				  profile.getId(), language.getLanguageCode(),
				  country.getCountryCode());
		  
		  gcqsQuerySystem.execute();
		  
		  Vector results=gcqsQuerySystem.getResults();
		  Vector maxNumberOfRecords=gcqsQuerySystem.getMaxNumberOfRecords();	
		
		  // Each entry of results is a two-element Vector holding the query name and its
		  // ResultSet. maxNumberOfRecords is read at the same index, so the second query's limit
		  // is maxNumberOfRecords.get(1).
		  for(int k=0,r=results.size();k<r;k++){
			  Vector resultPair=(Vector)results.get(k);
			  String queryName=(String)resultPair.get(0);
			  ResultSet resultSet=(ResultSet)resultPair.get(1);
			  IQSResult.Query query=out.createQuery(queryName, resultSet.getMetaData());
			  int maxRows=((Number)maxNumberOfRecords.get(k)).intValue();
			  query.setMaxNumReturnedRows(maxRows);
			  int rowCount=0;
			  // rowCount ends as the number of successful next() calls, e.g. 3 for a three-row
			  // set. Here maxRows is only recorded on the query, not used to stop the loop.
			  for(;resultSet.next();rowCount++)
				  query.addRow(resultSet);
			  query.setNumReturnedRows(rowCount);
			  out.addQuery(query);
		  }

	  } catch(GcqsQuerySystemException e) {
		e.printStackTrace();
		// Error mapping: a GcqsQuerySystemException keeps its own description and code, an
		// InvalidResult gets code -1, and any other exception gets code 0.
		throw new BusinessRuleException(e.getDescription(), e.getErrorCode()); 
	  } catch(InvalidResult e){
		e.printStackTrace();
		throw new BusinessRuleException(e.getMessage(), -1); 
	  } catch(Exception e) {
		e.printStackTrace();
		throw new BusinessRuleException(e.getMessage(), 0); 
	  } finally {
		  // gcqsQuerySystem is still null when its constructor threw, so there is nothing to close
		  // in that case.
		  if(gcqsQuerySystem!=null)
			  gcqsQuerySystem.closeStatements();
	  }
  }
  
	/**
	 * Indica si hay que aplicar cambios mtz en las fechas. 
	 * 
	 * */
	private boolean convertirMtz() 
	{
		boolean booConvertir = false;
		
		final String _PROPERTIES_PATH = "ocen.general";
		final String _NODE_NAME = "aplicarCambiosHusoHorario";
		
		try 
		{
			// Only the exact strings "1" or "true" enable conversion; "TRUE", "0" or any other
			// value disable it. A missing property raises NoSuchElementException, which is caught
			// below and also yields false.
			String strProp = Properties_helper.getPropertyFromNode(_PROPERTIES_PATH, _NODE_NAME);

			if (strProp.equals("1") || strProp.equals("true"))
				booConvertir = true;
			else
				booConvertir = false;
			
		} 
		catch (NoSuchElementException elementNotFound) 
		{
			booConvertir = false;
			Log.getInstance().info("No se ha encontrado la propiedad: " + _NODE_NAME + " en " + _PROPERTIES_PATH);
		}

		return booConvertir;
	}
  
	private void modificarRequest(Request request, long lIdUser)
	{
		Document document = request.getDocument();
		// Only the children of each top-level node are passed on. The document's top-level nodes,
		// including the root element's own attributes, are never examined.
		NodeList nodeLst = document.getChildNodes();
		Node	 node = null;
		
		for (int i=0; i<nodeLst.getLength(); i++)
		{
			node =  nodeLst.item(i);
			
			if (node.hasChildNodes())
				cambiarNodos(node.getChildNodes(), lIdUser);
		}
		
		// The same Document object, now edited in place, is stored back on the request.
		request.setDocument(document);
	}
	
	/**
	 * Recursive pass. A text node or an attribute of an element is converted only when its value
	 * has exactly 19 characters.
	 */
	private void cambiarNodos(NodeList nodeLst, long lIdUser)
	{
		Node 		node = null;
		NamedNodeMap 	attrLst = null;
		Node 		nodeAttr = null;
		
		CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
		
		for (int j=0; j<nodeLst.getLength(); j++)
		{
			node = nodeLst.item(j); 

			// Only a value of exactly 19 characters is handed to convertToServerDate. A value that
			// fails to parse keeps its text, and the failure is logged at error level.
			if (node != null && node.getNodeType() == Node.TEXT_NODE && node.getNodeValue() != null && node.getNodeValue().length() == 19)
			{
				try 
				{
					String strFechaFormateada = timeZoneHelper.convertToServerDate(node.getNodeValue(), lIdUser);
					
					node.setNodeValue(strFechaFormateada);
				} 
				catch (ParseException pe) 
				{
				 log.error("Error. No es una fecha.");
				}
			}
			else if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				attrLst = node.getAttributes();
				
				// Every attribute of length 19 is tried. A ParseException here is logged at info
				// level and leaves the attribute unchanged.
				for (int k=0; k<attrLst.getLength(); k++)
				{
					nodeAttr = attrLst.item(k);
					
					try 
					{
						if (nodeAttr.getNodeValue().length() == 19)
						{
							String strFechaFormateada = timeZoneHelper.convertToServerDate(nodeAttr.getNodeValue(), lIdUser);

							nodeAttr.setNodeValue(strFechaFormateada);
						}
					}
					catch (ParseException pe) 
					{
						log.info("Error. No es una fecha.");
					}	
				}
			}
			
			// Recursion comes after the node's own value and attributes are handled, so the walk
			// is depth-first in document order.
			if (node.getChildNodes().getLength() > 0)
				cambiarNodos(node.getChildNodes(), lIdUser);
		}
	}

}
