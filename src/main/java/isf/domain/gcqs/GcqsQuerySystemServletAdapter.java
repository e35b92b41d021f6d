/*
 * Runs a named query and wraps its raw result vectors in a DOM-based ResultQuerySystemDOMImp. When
 * the aplicarCambiosHusoHorario property is enabled, it first rewrites 19-character values in the
 * request XML to server dates. Only values whose method and position CenBdiTimeZoneHelper marks
 * convertible are rewritten. One Argument object is carried through the whole recursive walk and
 * counts ArgumentList and argument elements in document order, so later nodes see counters set by
 * earlier ones. Only GcqsQuerySystemException is turned into BusinessRuleException; other failures
 * propagate as they are, and statements are closed in every case.
 */
package isf.domain.gcqs;

import com.soluzionasf.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.soluzionasf.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.SecurityAgentProxy;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.ResultQuerySystemDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.text.ParseException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GcqsQuerySystemServletAdapter implements Service {

 	private static Log log=Log.getInstance();

	public Result execute(Request req) throws BusinessRuleException, Exception{

		ResultQuerySystemDOMImp result=null; // xml 
		GcqsQuerySystem gcqsQuerySystem=null;

		String queryMethod=null;
		Method method=null;
		User user=null;
		Profile profile=null;
		Language language=null;
		Country country=null;
	  	Vector querysArguments=null;

		RequestQuerySystem request=null;
		String sessionId = null;
		String sessionAuthorityId = null;
		String ipAddress = null;
	  
		// Rewriting happens before the request is cast and read. The user id comes from
		// req.getUser() because the typed request is not yet available.
		if (convertirMtz()) modificarRequest(req, req.getUser().getId());
	  
		request = (RequestQuerySystem)req;
		queryMethod = request.getQueryMethod();
		method      = request.getMethod();
		user        = request.getUser();
		profile     = request.getProfile();
		language    = request.getLanguage();
		country     = request.getCountry();
		querysArguments  = request.getQuerysArguments();

		ipAddress = request.getIPAddress();
		sessionId = request.getSessionId();
		sessionAuthorityId = request.getSessionAuthorityId();

		// The session is built from the request's own fields and then checked against the query
		// method before any query object exists.
		Session session = new Session(user, country, language, profile, method, sessionId,
				sessionAuthorityId, ipAddress);
		
		// Runs outside the try, so an exception thrown here passes through unchanged and there are
		// no statements to close.
		SecurityAgentProxy.getInstance().isUserAuthorizedForQueryMethod(session, queryMethod);
		
		try {
			gcqsQuerySystem = new GcqsQuerySystem(queryMethod, querysArguments, user.getId(),
					user.getName(), profile.getId(), language.getLanguageCode(),
					country.getCountryCode());			
			gcqsQuerySystem.execute("");

			Vector results = gcqsQuerySystem.getResults();
			Vector maxNumberOfRecords = gcqsQuerySystem.getMaxNumberOfRecords();
			
			// The result is built inside the try, from the vectors the query system returned,
			// before the finally block closes the statements.
			result = new ResultQuerySystemDOMImp(country, language, 
					method, user, sessionId, sessionAuthorityId, results, maxNumberOfRecords);
	  	
		} catch(GcqsQuerySystemException e) {
			// Only this exception type is translated. Any other exception leaves execute as it was
			// thrown, after the finally block runs.
			throw new BusinessRuleException(e.getDescription(), e.getErrorCode());
		} finally {
			  if(gcqsQuerySystem!=null)
				  gcqsQuerySystem.closeStatements();
		}
		return result;
	}

	/** Indica si hay que aplicar cambios mtz en las fechas.
	 * 
	 * */
	private boolean convertirMtz() {

		boolean booConvertir = false;
		
		final String _PROPERTIES_PATH = "ocen.general";
		final String _NODE_NAME = "aplicarCambiosHusoHorario";
		
		try {
			// Exactly "1" or "true" turns conversion on; any other value turns it off. A missing
			// property node is caught below and logged at info level.
			String strProp = Properties_helper.getPropertyFromNode(_PROPERTIES_PATH, _NODE_NAME);

			if (strProp.equals("1") || strProp.equals("true"))
				booConvertir = true;
			else
				booConvertir = false;
		} catch (NoSuchElementException elementNotFound) {
			booConvertir = false;
			Log.getInstance().info("No se ha encontrado la propiedad: " + _NODE_NAME + " en " + _PROPERTIES_PATH);

		}

		return booConvertir;
	}

	private void modificarRequest(Request request, long lIdUser) {
		Document document = request.getDocument();
		NodeList nodeLst = document.getChildNodes();
		Node node = null;
		// A single Argument serves every top-level node, so query and argument counters keep
		// growing across the whole document instead of restarting per node.
		Argument argument = new Argument();
		
		for (int i=0; i<nodeLst.getLength(); i++) {
			node = nodeLst.item(i);
			
			if (node.hasChildNodes())
				cambiarNodos(node.getChildNodes(), lIdUser, argument);
		}
		
		request.setDocument(document);
	}
	
	private void cambiarNodos(NodeList nodeLst, long lIdUser, Argument argument) {
		Node node = null;
		NamedNodeMap attrLst = null;
		Node nodeAttr = null;
		
		CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
		
		for (int j=0; j<nodeLst.getLength(); j++) {
			node = nodeLst.item(j); 
			// The position state is updated for every node before its type is tested. A text node
			// is therefore judged with the counters set by the argument element that encloses it.
			argument.updateWith(node);

			if (node != null && node.getNodeType() == Node.TEXT_NODE && node.getNodeValue() != null && node.getNodeValue().length() == 19) {
				// Example: inside the third argument element of the second ArgumentList, the field
				// checked is "2,3" for the current method name. A non-convertible position keeps
				// its text even when it has 19 characters.
				if (argument.isConvertibleArgument()) {
					try {
						String strFechaFormateada = timeZoneHelper.convertToServerDate(node.getNodeValue(), lIdUser);
						
						node.setNodeValue(strFechaFormateada);
					
					} catch (ParseException pe) {
						log.error("Error. No es una fecha.");
					}
				}
			} else if (node.getNodeType() == Node.ELEMENT_NODE) {

				attrLst = node.getAttributes();
				
				for (int k=0; k<attrLst.getLength(); k++) {
					
					nodeAttr = attrLst.item(k);
					// Attributes also update the state, then are checked for convertibility before
					// their length. A ParseException leaves the value unchanged.
					argument.updateWith(nodeAttr);
					
					if (argument.isConvertibleArgument()) {
						try {
							if (nodeAttr.getNodeValue().length() == 19) {
								String strFechaFormateada = timeZoneHelper.convertToServerDate(nodeAttr.getNodeValue(), lIdUser);

								nodeAttr.setNodeValue(strFechaFormateada);
							}
						} catch (ParseException pe) {
							log.info("Error. No es una fecha.");
						}
					}
				}
			}
			
			// Children are visited after the node itself, which keeps the counters advancing in
			// document order.
			if (node.hasChildNodes() && node.getChildNodes().getLength() > 0)
				cambiarNodos(node.getChildNodes(), lIdUser, argument);
		}
	}

	/**
	 * Walks the tree the same way as cambiarNodos but without position tracking, so any
	 * 19-character text or attribute value is tried. It recurses only into itself.
	 */
	private void cambiarNodosOld(NodeList nodeLst, long lIdUser) {
		Node node = null;
		NamedNodeMap attrLst = null;
		Node nodeAttr = null;
		
		CenBdiTimeZoneHelper timeZoneHelper = CenBdiTimeZoneHelper.getInstance();
		
		for (int j=0; j<nodeLst.getLength(); j++) {
			node = nodeLst.item(j); 

			if (node != null && node.getNodeType() == Node.TEXT_NODE && node.getNodeValue() != null && node.getNodeValue().length() == 19) {
				try {
					String strFechaFormateada = timeZoneHelper.convertToServerDate(node.getNodeValue(), lIdUser);
					
					node.setNodeValue(strFechaFormateada);
				
				} catch (ParseException pe) {
					log.error("Error. No es una fecha.");
				}	
			} else if (node.getNodeType() == Node.ELEMENT_NODE) {

				attrLst = node.getAttributes();
				
				for (int k=0; k<attrLst.getLength(); k++) {
					
					nodeAttr = attrLst.item(k);
					
					try {
						if (nodeAttr.getNodeValue().length() == 19) {
							String strFechaFormateada = timeZoneHelper.convertToServerDate(nodeAttr.getNodeValue(), lIdUser);

							nodeAttr.setNodeValue(strFechaFormateada);
						}
					} catch (ParseException pe) {
						log.info("Error. No es una fecha.");
					}	
				}
			}
			
			if (node.hasChildNodes() && node.getChildNodes().getLength() > 0)
				cambiarNodosOld(node.getChildNodes(), lIdUser);
		}
	}
	
  /**
   * Datos del argumento enviado al cambiar el xml.
   * */
  private static class Argument {
	  
	  /** Nombre del método de consulta */  
	  public String method = null;
	  /** Posicion de la consulta dentro del xml. */
	  public int queryPos = 0;
	  /** Posicion del argumento dentro de la consulta. */
	  public int argumentPos = 0;

	  /** Actualiza los valores con el nodo que llega. */
	  public void updateWith(Node node) {
		  // A "method" node stores the value of its first child. An "ArgumentList" node bumps
		  // queryPos and resets argumentPos, and an "argument" node bumps argumentPos, so both
		  // count from 1. Any exception, such as a method element with no children, is swallowed
		  // and leaves the earlier values in place.
		  try {
			  if ("method".equals(node.getNodeName())) method = node.getChildNodes().item(0).getNodeValue();

			  if ("ArgumentList".equals(node.getNodeName())) {
				  queryPos++;
				  argumentPos = 0;
			  }
			  if ("argument".equals(node.getNodeName())) argumentPos++;
		  } catch (Exception e) {
		  }	
	  }
	  
	  /** Indica si el argumento es convertible. */
	  public boolean isConvertibleArgument() {
		  // Before any ArgumentList has been seen, the field is "0,0", and method may still be
		  // null when passed to the helper.
		  String field = queryPos + "," + argumentPos;
		  
		  return CenBdiTimeZoneHelper.getInstance().isConvertibleField(method, field);
	  }
  }
}
