package isf.domain.gcrs;

import isf.servlets.Session;

/**
 * ReportTemplateCatalog: catalogo de plantillas de reports
 */
public interface ReportTemplateCatalog
{
    /**
     * Devuelve el texto completo de la plantilla reportName, en el idioma de la sesion si existe
     */
    String getReportTemplate(String reportName, Session session) throws ReportTemplateNotFound;
}
