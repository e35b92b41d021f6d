package isf.domain.gcoms;

/**
 * Interfaz que implementan los bundles GcomsServletBundle_xx; sus claves son los codigos de error.
 */
public interface GcomsBundle_ErrorCodes
{
}
