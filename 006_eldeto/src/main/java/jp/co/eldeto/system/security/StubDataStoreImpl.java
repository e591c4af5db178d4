/*
 * A Hashtable-backed store whose putObject keeps each value as Java-serialized bytes and whose
 * getObject deserializes them. Every read therefore returns a fresh copy, and changing that copy
 * leaves the stored bytes alone until putObject is called again.
 */
package jp.co.eldeto.system.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public class StubDataStoreImpl extends Hashtable implements StubDataStore {
	private static int BUFFER_INITIAL_ZISE = 256;
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubDataStore#putObject(java.lang.String, java.lang.Object)
	 */
	public void putObject(String key, Object obj) {
		// A null key or value is ignored silently, and a serialization failure is only printed,
		// leaving any earlier entry for the key in place.
		if ( key != null && obj != null ) {
			ByteArrayOutputStream _buffer = new ByteArrayOutputStream(BUFFER_INITIAL_ZISE);
			try {
				ObjectOutputStream oos = new ObjectOutputStream(_buffer);
				oos.writeObject( obj);
				oos.flush();
				oos.close();

				super.put(key, _buffer.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.security.StubDataStore#getObject(java.lang.String)
	 */
	public Object getObject(String key) {
		if ( key != null ) {
			byte[] buffer = (byte[])super.get(key);
			if ( buffer == null )
				return null;
			try {
				return (new ObjectInputStream( new ByteArrayInputStream(buffer) )).readObject();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}
}
