package isf.xml;

/**
 * Builds IXPath objects.
 */
public class XPathFactory {

	/**
	 * @param path location path such as "a/b/C" (relative to the node it is searched from)
	 */
	public static IXPath getXPath(final String path) {
		return new IXPath() {
			public String getPath() {
				// The path is not checked here; an invalid one fails only when searched.
				return path;
			}

			public String toString() {
				return path;
			}
		};
	}
}
