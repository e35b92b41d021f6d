package isf.servlets;

/**
 * The document type put into requests that come without one. Requests carrying it are parsed
 * with DOCTYPE declarations allowed (see DocumentFactoryDOMImpl and DOMParserPool).
 */
public class DTDContainer {

	private static final DTDContainer instance = new DTDContainer();

	/**
	 * Only a name, with no internal subset or external identifier, so nothing has to be loaded to
	 * parse it.
	 */
	private static final String DTD = "<!DOCTYPE GCcom_DocType>";

	public static DTDContainer getInstance() {
		return instance;
	}

	public String getDTD() {
		return DTD;
	}
}
