package isf.domain.gcss;

/**
 * Interfaz que implementan los bundles FunctionalGroupUpdaterBundle_xx; sus claves son los codigos de error.
 */
public interface FunctionalGroupUpdaterBundle_ErrorCodes
{
}
