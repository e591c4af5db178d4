package jp.co.eldeto.system.bpw.designer.graph.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * シリアライズを使ったオブジェクトの複製を行うユーティリティです。
 */
public class SerializationUtils {

	private SerializationUtils() {
	}

	/**
	 * オブジェクトをシリアライズして読み戻すことで、深い複製を作成します。
	 * @param object 複製するオブジェクト
	 * @return 複製
	 * @throws SerializationException 複製できなかった場合
	 */
	public static Object clone(Serializable object) {
		// Null is passed through, not serialized.
		if (object == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream output = new ObjectOutputStream(bytes);
			try {
				output.writeObject(object);
			} finally {
				// Closing flushes the block data that ObjectOutputStream buffers; without it
				// toByteArray could miss the end of the stream.
				output.close();
			}
			// Only the loader of the top-level object is tried first; a class it cannot load falls
			// back to the default resolution.
			final ClassLoader loader = object.getClass().getClassLoader();
			ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// The model classes may live in another bundle than this one, so the class
					// loader of the cloned object is tried first.
					if (loader != null) {
						try {
							return Class.forName(desc.getName(), false, loader);
						} catch (ClassNotFoundException e) {
							// falls back to the default resolution
						}
					}
					return super.resolveClass(desc);
				}
			};
			try {
				return input.readObject();
			} finally {
				input.close();
			}
		} catch (IOException e) {
			// Both checked failures are wrapped in the same unchecked exception.
			throw new SerializationException(e);
		} catch (ClassNotFoundException e) {
			throw new SerializationException(e);
		}
	}
}
