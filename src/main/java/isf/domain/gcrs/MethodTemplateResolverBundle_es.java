package isf.domain.gcrs;

/**
 * Bundle para el locale "es"; los textos en castellano son los del bundle pt. Los bundles
 * MethodTemplateResolverExtendedBundle_xx heredan de este.
 */
public class MethodTemplateResolverBundle_es extends MethodTemplateResolverBundle_pt
{
}
