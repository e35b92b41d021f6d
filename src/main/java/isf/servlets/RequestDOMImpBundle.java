package isf.servlets;

/**
 * Bundle base, usado cuando ningun locale coincide: los textos en castellano del bundle pt.
 */
public class RequestDOMImpBundle extends RequestDOMImpBundle_pt
{
}
