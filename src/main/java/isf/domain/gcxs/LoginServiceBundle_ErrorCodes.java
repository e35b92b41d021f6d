package isf.domain.gcxs;

/**
 * Interfaz que implementan los bundles LoginServiceBundle_xx; sus claves son los codigos de error.
 */
public interface LoginServiceBundle_ErrorCodes
{
}
