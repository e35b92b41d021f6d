package isf.domain.gcss;

/**
 * Interfaz que implementan los bundles BaseMantainerBundle_xx; sus claves son los codigos de error.
 */
public interface BaseMantainerBundle_ErrorCodes
{
}
