package jp.co.eldeto.system.jssp.source;

import java.io.CharArrayReader;
import java.io.Reader;
import java.io.Serializable;

import jp.co.eldeto.system.jssp.source.property.SourceProperties;

/**
 * A source (page, script, template) as read: its text and its settings. It is read whole, so it
 * can be passed between platforms.
 */
@SuppressWarnings("serial")
public class SourceFile implements Serializable {

	private final String path;

	private final char[] content;

	private final long lastModified;

	private final SourceProperties properties;

	/**
	 * The array is stored as given, not copied, so the caller must not change it afterwards.
	 */
	public SourceFile(String path, char[] content, long lastModified, SourceProperties properties) {
		this.path = path;
		this.content = content;
		this.lastModified = lastModified;
		this.properties = properties;
	}

	public String getPath() {
		return path;
	}

	public long lastModified() {
		return lastModified;
	}

	public Reader getReader() {
		// Each call returns a new reader positioned at the start, so a source can be read any
		// number of times.
		return new CharArrayReader(content);
	}

	public char[] getCharArray() {
		// A copy, so callers cannot change the stored text.
		return content.clone();
	}

	public SourceProperties getSourceProperties() {
		return properties;
	}
}
