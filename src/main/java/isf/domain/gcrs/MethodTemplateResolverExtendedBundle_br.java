/*
 * Declares no entries, so lookups under _br get whatever MethodTemplateResolverBundle_es holds.
 */
package isf.domain.gcrs;

public class MethodTemplateResolverExtendedBundle_br extends MethodTemplateResolverBundle_es
{
}
