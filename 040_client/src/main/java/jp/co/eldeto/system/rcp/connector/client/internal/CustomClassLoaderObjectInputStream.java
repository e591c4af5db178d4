package jp.co.eldeto.system.rcp.connector.client.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 指定のクラスローダーからクラスを探して逆シリアル化する {@link ObjectInputStream}。
 * <p>
 * サーバーから送られたオブジェクトのクラスを、呼び出し側のクラスローダーで解決します。
 * </p>
 */
public class CustomClassLoaderObjectInputStream extends ObjectInputStream {

	/** クラスを探すクラスローダー */
	private final ClassLoader classLoader;

	/**
	 * コンストラクタ。
	 * 
	 * @param in 読み込むストリーム
	 * @param classLoader クラスを探すクラスローダー
	 * @throws IOException ストリームヘッダの読み込みに失敗した場合
	 */
	public CustomClassLoaderObjectInputStream(final InputStream in, final ClassLoader classLoader) throws IOException {
		super(in);
		this.classLoader = classLoader;
	}

	/**
	 * 指定のクラスローダーでクラスを探し、見つからない場合は既定の方法で解決します。
	 */
	@Override
	protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		try {
			// With false, the class is loaded without running its static initializers while
			// reading. A null loader makes Class.forName use the bootstrap loader.
			return Class.forName(desc.getName(), false, classLoader);
		} catch (ClassNotFoundException e) {
			// The default lookup also maps primitive names such as "int", which Class.forName
			// cannot load.
			return super.resolveClass(desc);
		}
	}
}
