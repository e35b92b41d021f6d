package isf.domain.gcxs;

/**
 * Interfaz que implementan los bundles GetUserSettingsBundle_xx; sus claves son los codigos de error.
 */
public interface GetUserSettingsBundle_ErrorCodes
{
}
