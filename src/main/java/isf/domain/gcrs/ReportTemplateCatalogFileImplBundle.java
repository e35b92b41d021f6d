package isf.domain.gcrs;

/**
 * Bundle base, usado cuando ningun locale coincide: los textos en castellano del bundle pt.
 */
public class ReportTemplateCatalogFileImplBundle extends ReportTemplateCatalogFileImplBundle_pt
{
}
