package isf.util.properties;

import java.io.UnsupportedEncodingException;

public class UnsupportedEncodingError extends Error {

	private static final long serialVersionUID = 6763629428456897762L;

  /**
   * Wraps a failure to decode the index URL path as UTF-8 into an unchecked Error.
   */
  public UnsupportedEncodingError( UnsupportedEncodingException ex ) {
    super(ex);
  }
}
