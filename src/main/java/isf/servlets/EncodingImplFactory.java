package isf.servlets;

/**
 * Gives the Coder of a content coding name.
 */
public class EncodingImplFactory {
	private static EncodingImplFactory _instance = new EncodingImplFactory();

	public static EncodingImplFactory getInstance() {
		return _instance;
	}

	/**
	 * The coder for the name ("gzip" or "compress"), or null for an unknown name.
	 */
	public Coder getEncodingImpl(String encoding) {
		// Names match case-sensitively, so "GZIP" gives null; each call returns a new coder.
		if (GZipCoderImpl.ENCODING.equals(encoding))
			return new GZipCoderImpl();
		if (CompressCoderImpl.ENCODING.equals(encoding))
			return new CompressCoderImpl();
		return null;
	}
}
