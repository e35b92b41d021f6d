package isf.domain.gcrs;

/**
 * No se ha podido obtener la plantilla de un report.
 */
public class ReportTemplateNotFound extends Exception
{
    /**
     * Keep this value unless the serialised form changes.
     */
    private static final long serialVersionUID = 1L;

    public ReportTemplateNotFound(String message)
    {
        super(message);
    }
}
