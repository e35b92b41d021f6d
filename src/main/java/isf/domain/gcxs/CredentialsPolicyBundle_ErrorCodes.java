package isf.domain.gcxs;

/**
 * Interfaz que implementan los bundles CredentialsPolicyBundle_xx; sus claves son los codigos de error.
 */
public interface CredentialsPolicyBundle_ErrorCodes
{
}
