/*
 * Declares no entries, so lookups under _pt get whatever MethodTemplateResolverBundle_es holds.
 */
package isf.domain.gcrs;

public class MethodTemplateResolverExtendedBundle_pt extends MethodTemplateResolverBundle_es
{
}
