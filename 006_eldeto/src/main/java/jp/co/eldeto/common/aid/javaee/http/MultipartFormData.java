package jp.co.eldeto.common.aid.javaee.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The parts of a multipart/form-data request (RFC 7578), read from the request body: one
 * {@link Entity} per part, in order. Reading consumes the request body.
 */
public class MultipartFormData {

	/** one part: its field name, file name (null for a plain field), type and content */
	public static class Entity {
		private final String name;
		private final String fileName;
		private final String contentType;
		private final byte[] content;

		Entity(String name, String fileName, String contentType, byte[] content) {
			this.name = name;
			this.fileName = fileName;
			this.contentType = contentType;
			this.content = content;
		}

		public String getName() {
			return name;
		}

		/** the file name as sent (without the client's directories), or null for a plain field */
		public String getFileName() {
			return fileName;
		}

		public String getContentType() {
			return contentType;
		}

		public int getContentLength() {
			return content.length;
		}

		public InputStream getInputStream() {
			return new ByteArrayInputStream(content);
		}
	}

	private final List<Entity> entities = new ArrayList<Entity>();

	public MultipartFormData(HttpServletRequest request) throws IOException {
		String contentType = request.getContentType();
		String boundary = null;
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				param = param.trim();
				if (param.toLowerCase().startsWith("boundary=")) {
					// The parameter name is matched ignoring case and quotes are removed. When it
					// appears more than once, the last one wins.
					boundary = unquote(param.substring("boundary=".length()));
				}
			}
		}
		if (boundary == null) {
			throw new IOException("No multipart boundary: " + contentType);
		}
		// The charset decodes only the part headers. Content is kept as raw bytes.
		String charset = request.getCharacterEncoding() == null ? "UTF-8" : request.getCharacterEncoding();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = request.getInputStream();
		byte[] buffer = new byte[8192];
		// The whole body is held in memory, so its size bounds the memory used.
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		// ISO-8859-1 turns each boundary character into one byte.
		parse(body.toByteArray(), ("--" + boundary).getBytes("ISO-8859-1"), charset);
	}

	public int size() {
		return entities.size();
	}

	public Entity get(int index) {
		return entities.get(index);
	}

	private void parse(byte[] data, byte[] delimiter, String charset) throws UnsupportedEncodingException {
		// Anything before the first delimiter (a preamble) is skipped.
		int pos = indexOf(data, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			// "--" right after a delimiter marks the closing one. Anything after it is ignored.
			if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
				return; // closing delimiter
			}
			start = skipLineBreak(data, start);
			// Headers end at the first blank line. A part without one ends parsing, and the parts
			// read so far are kept.
			int headerEnd = indexOf(data, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			if (headerEnd < 0) {
				return;
			}
			String headers = new String(data, start, headerEnd - start, charset);
			int contentStart = headerEnd + 4;
			// A part with no delimiter after it is dropped.
			int next = indexOf(data, delimiter, contentStart);
			if (next < 0) {
				return;
			}
			int contentEnd = next;
			// The CRLF before a delimiter belongs to the delimiter: "abc\r\n--B" gives the content
			// "abc".
			if (contentEnd >= 2 && data[contentEnd - 2] == '\r' && data[contentEnd - 1] == '\n') {
				contentEnd -= 2;
			}
			// When the delimiter follows the blank line at once, the stripped CRLF would reach
			// back before contentStart. The max makes the content empty then.
			byte[] content = new byte[Math.max(contentEnd - contentStart, 0)];
			System.arraycopy(data, contentStart, content, 0, content.length);
			String name = null;
			String fileName = null;
			String type = null;
			for (String header : headers.split("\r\n")) {
				String lower = header.toLowerCase();
				// Header names are matched ignoring case.
				if (lower.startsWith("content-disposition:")) {
					name = attribute(header, "name");
					fileName = attribute(header, "filename");
					if (fileName != null) {
						// "C:\docs\a.txt" and "dir/a.txt" both give "a.txt". A name with no
						// separator is kept whole.
						fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
					}
				} else if (lower.startsWith("content-type:")) {
					type = header.substring("content-type:".length()).trim();
				}
			}
			entities.add(new Entity(name, fileName, type, content));
			pos = next;
		}
	}

	private static String attribute(String header, String key) {
		for (String part : header.split(";")) {
			part = part.trim();
			int eq = part.indexOf('=');
			// The test eq > 0 passes over "form-data", which has no "=". The whole key is
			// compared, so "name" never matches "filename".
			if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(key)) {
				return unquote(part.substring(eq + 1).trim());
			}
		}
		return null;
	}

	private static String unquote(String value) {
		// A lone quote character is left as it is, because stripping needs at least two
		// characters.
		return value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
	}

	private static int skipLineBreak(byte[] data, int pos) {
		if (pos + 1 < data.length && data[pos] == '\r' && data[pos + 1] == '\n') {
			return pos + 2;
		}
		return pos;
	}

	/**
	 * The scan stops where the pattern would run past the end, and returns -1 when the pattern is
	 * longer than the data.
	 */
	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
