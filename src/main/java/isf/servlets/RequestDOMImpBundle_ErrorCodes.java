package isf.servlets;

/**
 * Codigos de error de RequestDOMImp; cada uno es, escrito como texto, la clave de su mensaje en
 * los bundles RequestDOMImpBundle_xx.
 */
public interface RequestDOMImpBundle_ErrorCodes
{
	/** Falta nodo */
	int MISSING_NODE          = -2;
	/** Falta atributo en nodo */
	int MISSING_ATTRIBUTE     = -3;
	/** Formato numerico incorrecto en atributo */
	int INVALID_NUMBER_FORMAT = -7;
	/** Formato de fecha incorrecto en atributo */
	int INVALID_DATE_FORMAT   = -8;
}
