// Small working stand-in for outside code that is not available (the ocsf XML builders), written
// from this project's calls only.
package com.soluzionasf.ocsf.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * An IncrementalBuilder that records each put as a token and writes them as well-formed XML
 * when serialized: text and attribute values escaped, null attribute values written empty.
 */
public class TokensIncrementalBuilder implements IncrementalBuilder {

	private static final int OPEN = 0, ATTR = 1, TEXT = 2, COMMENT = 3, INSTRUCTION = 4,
		SPECIAL = 5, CLOSE = 6, TEXT_TAG = 7, BUILDER = 8;

	/** Tokens as {kind, first value, second value}. */
	private final List tokens;

	/** Whether an element with no content is written &lt;a/&gt; rather than &lt;a&gt;&lt;/a&gt;. */
	private final boolean compactEmptyElements;

	/**
	 * @param initialCapacity tokens room at start
	 * @param compactEmptyElements write empty elements as &lt;a/&gt;
	 */
	public TokensIncrementalBuilder(int initialCapacity, boolean compactEmptyElements) {
		this(initialCapacity, compactEmptyElements, 0);
	}

	/**
	 * @param capacityIncrement tokens room added each time it runs out (0 doubles it)
	 */
	public TokensIncrementalBuilder(int initialCapacity, boolean compactEmptyElements, int capacityIncrement) {
		tokens = new Vector(initialCapacity, capacityIncrement);
		this.compactEmptyElements = compactEmptyElements;
	}

	private void put(int kind, Object first, Object second) {
		tokens.add(new Object[] { new Integer(kind), first, second });
	}

	public void putOpenTag(String tag) { put(OPEN, tag, null); }

	public void putAttr(String name, String value) { put(ATTR, name, value); }

	public void putText(String text) { put(TEXT, text, null); }

	public void putComment(String comment) { put(COMMENT, comment, null); }

	public void putInstruction(String maintag, String content) { put(INSTRUCTION, maintag, content); }

	public void putSpecialData(String content) { put(SPECIAL, content, null); }

	public void putCloseTag(String tag) { put(CLOSE, tag, null); }

	public void putTextTag(String tag, String text) { put(TEXT_TAG, tag, text); }

	public void putBuilder(IncrementalBuilder builder) { put(BUILDER, builder, null); }

	public void serialize(Writer writer) throws IOException {
		// true while a start tag waits for its '>' (attributes may still follow)
		boolean open = false;
		for (Iterator it = tokens.iterator(); it.hasNext();) {
			Object[] token = (Object[])it.next();
			int kind = ((Integer)token[0]).intValue();
			String first = (token[1] instanceof String) ? (String)token[1] : null;
			String second = (String)token[2];

			if (kind == ATTR) {
				writer.write(" " + first + "=\"" + escape(second == null ? "" : second, true) + "\"");
				continue;
			}
			if (kind == CLOSE) {
				writer.write((open && compactEmptyElements) ? "/>" : (open ? "></" : "</") + first + ">");
				open = false;
				continue;
			}
			if (open)
				writer.write('>');
			open = false;

			switch (kind) {
			case OPEN:
				writer.write("<" + first);
				open = true;
				break;
			case TEXT:
				writer.write(escape(first, false));
				break;
			case COMMENT:
				writer.write("<!--" + first + "-->");
				break;
			case INSTRUCTION:
				writer.write("<?" + first + (second == null ? "" : " " + second) + "?>");
				break;
			case SPECIAL:
				writer.write("<![CDATA[" + first.replaceAll("]]>", "]]]]><![CDATA[>") + "]]>");
				break;
			case TEXT_TAG:
				writer.write("<" + first + ">" + escape(second == null ? "" : second, false) + "</" + first + ">");
				break;
			case BUILDER:
				((IncrementalBuilder)token[1]).serialize(writer);
				break;
			}
		}
		if (open)
			writer.write('>');
	}

	private static String escape(String text, boolean attribute) {
		StringBuffer sb = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append(attribute ? "&quot;" : "\""); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
