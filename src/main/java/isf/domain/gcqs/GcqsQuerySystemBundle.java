package isf.domain.gcqs;

/**
 * Bundle base, usado cuando ningun locale coincide: los textos en castellano del bundle pt.
 */
public class GcqsQuerySystemBundle extends GcqsQuerySystemBundle_pt
{
}
