package jp.co.eldeto.foundation.utility.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

/**
 * A data input stream that also reads the objects written by
 * {@link ExtendedOutputStream#writeObject(Object)}.
 */
public class ExtendedInputStream extends DataInputStream {

	/**
	 * The classes the platform's messages carry: its own agents, requests and results, the JDK's
	 * data, text and exception classes they hold; any other class is refused.
	 */
	private static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
			"jp.co.eldeto.**;java.lang.*;java.util.*;java.text.*;java.math.*;java.io.*;java.net.*;sun.util.calendar.ZoneInfo;!*");

	public ExtendedInputStream(InputStream in) {
		super(in);
	}

	public Object readObject() throws IOException, ClassNotFoundException {
		int length = readInt();
		if (length < 0) {
			throw new IOException("Illegal object length: " + length);
		}
		byte[] data = new byte[length];
		readFully(data);
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data)) {
			@Override
			protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				if (loader != null) {
					try {
						return Class.forName(desc.getName(), false, loader);
					} catch (ClassNotFoundException e) {
						// fall back to the default resolution
					}
				}
				return super.resolveClass(desc);
			}
		};
		ois.setObjectInputFilter(FILTER);
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}
}
