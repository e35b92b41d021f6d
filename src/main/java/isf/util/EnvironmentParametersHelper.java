/*
 * Resolves ${file.variable} references in strings and in lists of Properties by looking each one
 * up through PropertyUtils. The single-string method replaces references from left to right by
 * recursing on the text after each match. It passes one loop-control collection to every lookup so
 * that PropertyUtils can signal cycles as LoopException. The list method applies the single-string
 * method to each value that contains a reference.
 */
package isf.util;

import isf.util.log.Log;
import isf.util.properties.LoopException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnvironmentParametersHelper {
	
	
	// Replaces patterns with the actual parameter
	public static String replacePattern (final String element) throws ParameterNotFoundException {
		// A fresh empty collection is made for each top-level call and is shared by all nested
		// lookups of this string.
		return replacePattern(element, new ArrayList<String>());
	}
	
	@SuppressWarnings("unchecked")
	private static String replacePattern (final String element, final Collection loopControlElements) throws ParameterNotFoundException {
		String ret = element;
		Pattern patternRef = Pattern.compile("\\$\\{[^$]*\\}");
		Matcher matcher = patternRef.matcher(ret);
		
		if (matcher.find()) {
			String group = ret.substring(matcher.start(), matcher.end());
			String str = group.substring("${".length(), group.length() - "}".length());
			// Only the last dot splits, so "app.db.url" gives file "app.db" and variable "url",
			// and a reference with no dot is reported as not found.
			int lastDotLocation = str.lastIndexOf('.');
			if (lastDotLocation == -1) {
				throw new ParameterNotFoundException(str);
			}
			String filename = str.substring(0, lastDotLocation);
			String variableName = str.substring(lastDotLocation + 1);
			
			String propValue;
			try {
				propValue = PropertyUtils.getPropertyAsString(filename, variableName, null, loopControlElements);
				if (propValue == null) {
					throw new ParameterNotFoundException(str);
				}
				// The value comes resolved (or, after a loop, as it was): only the rest of the text
				// is searched for more patterns, so a looping value is not followed again.
				ret = element.substring(0, matcher.start()) + propValue
					+ replacePattern(element.substring(matcher.end()), loopControlElements);
			} catch (LoopException e) {
				// On a loop, ret keeps the unchanged element, so this reference and any later ones
				// stay as written.
				e.printStackTrace();
				Log.getInstance().error(e.getMessage());
			}
		}
		
		return ret;
	}
	
	/* Method for init elements (properties)
	 * In the system.properties files, could be any relationship between entries
	 */
	public static List<Properties> replaceRefInPropertiesClass(List<Properties> propertiesfiles, Collection<String> loopControlElements) {
		List<Properties> propertiesfilesOutput = new ArrayList<Properties>();
		
		Pattern patternRef = Pattern.compile("\\$\\{[^$]*\\}");
		for (Iterator<Properties> it = propertiesfiles.iterator() ; it.hasNext() ; ) {
			Properties replaceProp = new Properties();
			Properties iterProp = it.next();
			for (Enumeration<Object> en = iterProp.keys() ; en.hasMoreElements() ; ) {
				String itProp = (String) en.nextElement();
				// Only values holding a reference are resolved, and all others are copied exactly
				// as stored.
				Matcher matcher = patternRef.matcher(iterProp.getProperty(itProp));
				if (matcher.find()) {
					String propActual = null;
					try {
						propActual = replacePattern(iterProp.getProperty(itProp), loopControlElements);
						replaceProp.put(itProp, propActual);
					} catch (ParameterNotFoundException e) {
						e.printStackTrace();
						Log.getInstance().error(e.getMessage());
					}
				} else {
					replaceProp.put(itProp, iterProp.get(itProp));
				}
			}
			propertiesfilesOutput.add(replaceProp);
		}
		
		return propertiesfilesOutput;		
	}
	
}
