package jp.co.eldeto.system.jssp.script.view;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.imapi.ImartObject;
import jp.co.eldeto.system.javascript.imapi.InnerTextObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * A compiled presentation page: its text, and its tags &lt;IMART type="NAME" ...&gt; (closed by
 * "/&gt;", or holding a body up to their &lt;/IMART&gt;). Drawing it gives the text as it is and, for
 * each tag, the markup of the tag type of its name: a quoted attribute value is the text written,
 * an unquoted one an expression of the page's script scope; the body is drawn by the tag when it
 * asks for it.
 */
public class Composition implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Object> parts;

	/** a tag of the page */
	private static final class Tag implements Serializable {
		private static final long serialVersionUID = 1L;
		final String type;
		/**
		 * The third element is null exactly when the value is unquoted, i.e. is an expression.
		 */
		final List<String[]> attributes; // name, value, "q" when quoted
		final Composition body;

		Tag(String type, List<String[]> attributes, Composition body) {
			this.type = type;
			this.attributes = attributes;
			this.body = body;
		}
	}

	/**
	 * The reader is read to its end but not closed; closing it is left to the caller.
	 */
	public Composition(Reader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		for (int n; (n = reader.read(buffer)) > 0;) {
			sb.append(buffer, 0, n);
		}
		this.parts = parse(sb.toString());
	}

	private Composition(List<Object> parts) {
		this.parts = parts;
	}

	/** the page drawn in the scope (IOException: a tag's body could not be read) */
	public String execute(Context cx, ScriptScope scope) throws JavaScriptException, IOException {
		StringBuilder out = new StringBuilder();
		for (Object part : parts) {
			if (part instanceof String) {
				out.append((String) part);
				continue;
			}
			Tag tag = (Tag) part;
			ValueObject attributes = new ValueObject();
			String type = null;
			for (String[] attribute : tag.attributes) {
				// Attributes are worked out in their written order on every draw, so expressions
				// see the scope as it is at that moment. The source name "IMART name" marks where
				// an expression failed.
				Object value = attribute[2] != null ? attribute[1]
						: cx.evaluateString(scope, attribute[1], "IMART " + attribute[0], 1, null);
				// Whichever attribute is named "type", in any case, chooses the tag; it is not
				// passed on among the attributes. With no such attribute, the type is null.
				if ("type".equalsIgnoreCase(attribute[0])) {
					type = Context.toString(value);
				} else {
					attributes.put(attribute[0], attributes, value);
				}
			}
			// Self-closing tags get a null body; the body of the others is drawn only if the tag
			// asks for it.
			InnerTextObject input = tag.body == null ? null : new InnerTextObject(tag.body);
			out.append(ImartObject.jsStaticFunction_execute(type, attributes, input));
		}
		return out.toString();
	}

	private static List<Object> parse(String text) throws IOException {
		List<Object> parts = new ArrayList<Object>();
		// Tag names are matched without regard to case by searching a lower-cased copy; the
		// positions found there are used to cut the original text.
		String lower = text.toLowerCase(Locale.ENGLISH);
		int pos = 0;
		while (pos < text.length()) {
			int open = lower.indexOf("<imart", pos);
			if (open < 0) {
				parts.add(text.substring(pos));
				break;
			}
			if (open > pos) {
				parts.add(text.substring(pos, open));
			}
			List<String[]> attributes = new ArrayList<String[]>();
			int i = open + "<imart".length();
			boolean selfClosing = false;
			while (true) {
				while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
					i++;
				}
				if (i >= text.length()) {
					// Error positions are character offsets into the text being parsed; for a
					// nested body that means offsets within the body, not within the page.
					throw new IOException("Unclosed IMART tag at " + open);
				}
				char c = text.charAt(i);
				if (c == '>') {
					i++;
					break;
				}
				if (c == '/' && i + 1 < text.length() && text.charAt(i + 1) == '>') {
					selfClosing = true;
					i += 2;
					break;
				}
				int nameStart = i;
				while (i < text.length() && text.charAt(i) != '=' && text.charAt(i) != '>'
						&& !Character.isWhitespace(text.charAt(i))
						&& !(text.charAt(i) == '/' && i + 1 < text.length() && text.charAt(i + 1) == '>')) {
					i++;
				}
				String name = text.substring(nameStart, i);
				if (i < text.length() && text.charAt(i) == '=') {
					i++;
					if (i < text.length() && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
						char quote = text.charAt(i);
						int end = text.indexOf(quote, i + 1);
						if (end < 0) {
							throw new IOException("Unclosed attribute value at " + i);
						}
						attributes.add(new String[] { name, text.substring(i + 1, end), "q" });
						i = end + 1;
					} else {
						int start = i;
						while (i < text.length() && !Character.isWhitespace(text.charAt(i)) && text.charAt(i) != '>'
								&& !(text.charAt(i) == '/' && i + 1 < text.length() && text.charAt(i + 1) == '>')) {
							i++;
						}
						attributes.add(new String[] { name, text.substring(start, i), null });
					}
				} else {
					// An attribute without a value counts as the quoted text "true".
					attributes.add(new String[] { name, "true", "q" });
				}
			}
			Composition body = null;
			if (!selfClosing) {
				int depth = 1;
				int scan = i;
				int close = -1;
				// Nested tags with a body raise the depth, so a body ends at the close tag
				// matching its own open tag, not at the first one. Nested self-closing tags do not
				// count.
				while (depth > 0) {
					int nextOpen = lower.indexOf("<imart", scan);
					int nextClose = lower.indexOf("</imart", scan);
					if (nextClose < 0) {
						throw new IOException("IMART tag not closed at " + open);
					}
					if (nextOpen >= 0 && nextOpen < nextClose) {
						int tagEnd = text.indexOf('>', nextOpen);
						if (tagEnd > 0 && text.charAt(tagEnd - 1) != '/') {
							depth++;
						}
						scan = tagEnd < 0 ? nextOpen + 1 : tagEnd + 1;
					} else {
						depth--;
						close = nextClose;
						scan = nextClose + 1;
					}
				}
				// The body is parsed the same way, recursively, so tags inside it become parts of
				// the body.
				body = new Composition(parse(text.substring(i, close)));
				int closeEnd = text.indexOf('>', close);
				if (closeEnd < 0) {
					throw new IOException("IMART tag not closed at " + open);
				}
				i = closeEnd + 1;
			}
			parts.add(new Tag(null, attributes, body));
			pos = i;
		}
		return parts;
	}
}
