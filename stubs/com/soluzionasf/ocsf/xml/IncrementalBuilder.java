// Small working stand-in for outside code that is not available (the ocsf XML builders), written
// from this project's calls only.
package com.soluzionasf.ocsf.xml;

import java.io.IOException;
import java.io.Writer;

/**
 * Builds an XML text piece by piece; serialize writes what was put, in order.
 */
public interface IncrementalBuilder {

	/** Opens an element; attributes put next belong to it. */
	void putOpenTag(String tag);

	/** An attribute of the element just opened. */
	void putAttr(String name, String value);

	void putText(String text);

	void putComment(String comment);

	/** A processing instruction: &lt;?maintag content?&gt;. */
	void putInstruction(String maintag, String content);

	/** Character data written as a CDATA section. */
	void putSpecialData(String content);

	void putCloseTag(String tag);

	/** An element holding only the given text. */
	void putTextTag(String tag, String text);

	/** Nests another builder: its content is written at this point. */
	void putBuilder(IncrementalBuilder builder);

	void serialize(Writer writer) throws IOException;
}
