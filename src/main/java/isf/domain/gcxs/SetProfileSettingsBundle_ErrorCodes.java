package isf.domain.gcxs;

/**
 * Interfaz que implementan los bundles SetProfileSettingsBundle_xx; sus claves son los codigos de error.
 */
public interface SetProfileSettingsBundle_ErrorCodes
{
}
