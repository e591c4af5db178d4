package jp.co.eldeto.foundation.utility.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * A data output stream that also writes objects: each object goes as the length of its
 * serialized form followed by that form, so that {@link ExtendedInputStream#readObject()} reads
 * it back without the two sides sharing an object stream's state.
 */
public class ExtendedOutputStream extends DataOutputStream {

	public ExtendedOutputStream(OutputStream out) {
		super(out);
	}

	public void writeObject(Object obj) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(buffer);
		oos.writeObject(obj);
		// Closing flushes the object stream into buffer, so the size below counts every byte.
		oos.close();
		// A 4-byte big-endian length, then the bytes: a 50-byte form takes 54 bytes in all.
		writeInt(buffer.size());
		buffer.writeTo(this);
	}
}
