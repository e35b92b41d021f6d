package isf.domain.gcxs;

/**
 * Interfaz que implementan los bundles GetProfileSettingsBundle_xx; sus claves son los codigos de error.
 */
public interface GetProfileSettingsBundle_ErrorCodes
{
}
