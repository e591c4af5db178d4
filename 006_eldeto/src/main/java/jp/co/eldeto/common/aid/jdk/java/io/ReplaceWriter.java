package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes what it is given with every occurrence of one text replaced by another, also when an
 * occurrence is split over several writes.
 */
public class ReplaceWriter extends FilterWriter {

	private final String target;

	private final String replacement;

	/** the start of a possible occurrence, held back until it is known */
	private final StringBuilder pending = new StringBuilder();

	public ReplaceWriter(Writer out, String target, String replacement) {
		super(out);
		// An empty target would be found at index 0 again and again, so drain would never end.
		if (target == null || target.length() == 0) {
			throw new IllegalArgumentException("target is empty");
		}
		this.target = target;
		this.replacement = replacement;
	}

	@Override
	public void write(int c) throws IOException {
		pending.append((char) c);
		drain(false);
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		pending.append(cbuf, off, len);
		drain(false);
	}

	@Override
	public void write(String str, int off, int len) throws IOException {
		pending.append(str, off, off + len);
		drain(false);
	}

	private void drain(boolean all) throws IOException {
		int index;
		while ((index = pending.indexOf(target)) >= 0) {
			out.write(pending.substring(0, index));
			out.write(replacement);
			pending.delete(0, index + target.length());
		}
		int keep = 0;
		if (!all) {
			// Holds back the longest tail that could start the target, at most one character
			// shorter than it. Example: target "abc", pending "xab": "x" is written and "ab" kept.
			for (int k = Math.min(target.length() - 1, pending.length()); k > 0; k--) {
				if (target.startsWith(pending.substring(pending.length() - k))) {
					keep = k;
					break;
				}
			}
		}
		out.write(pending.substring(0, pending.length() - keep));
		pending.delete(0, pending.length() - keep);
	}

	/** writes what is held back too: the text given so far counts as complete */
	@Override
	public void flush() throws IOException {
		// Held-back text is written unchanged, so an occurrence split across a flush is not
		// replaced.
		drain(true);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		drain(true);
		out.close();
	}
}
