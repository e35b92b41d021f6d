package isf.domain.gcss;

/**
 * Interfaz que implementan los bundles UserUpdaterBundle_xx; sus claves son los codigos de error.
 */
public interface UserUpdaterBundle_ErrorCodes
{
}
