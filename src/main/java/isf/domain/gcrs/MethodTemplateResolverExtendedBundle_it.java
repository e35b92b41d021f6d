/*
 * Declares no entries, so lookups under _it get whatever MethodTemplateResolverBundle_es holds.
 */
package isf.domain.gcrs;

public class MethodTemplateResolverExtendedBundle_it extends MethodTemplateResolverBundle_es
{
}
