package isf.servlets;

/**
 * Configuration constants shared by the servlets.
 */
public interface IServletConfigConstants {
}
