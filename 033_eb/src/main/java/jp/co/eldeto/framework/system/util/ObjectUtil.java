package jp.co.eldeto.framework.system.util;

/**
 * オブジェクト操作のユーティリティ。
 */
public class ObjectUtil {

	/**
	 * コンストラクタ
	 */
	private ObjectUtil() {
	}

	/**
	 * クラス名からインスタンスを生成する(引数なしのコンストラクタを使う)。<br>
	 * クラスはスレッドのコンテキストクラスローダ(無い場合はこのクラスのクラスローダ)から読み込む。
	 * @param className クラス名(完全修飾名)
	 * @return 生成したインスタンス
	 * @throws IllegalArgumentException クラスが無い、またはインスタンスを生成できない場合
	 */
	public static Object newInstance(String className) {
		// The context loader comes first so classes seen only by the current application load. It
		// can be null on some threads.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ObjectUtil.class.getClassLoader();
		}
		try {
			// The class needs an accessible no-argument constructor. An exception thrown by that
			// constructor is wrapped too.
			return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create an instance of " + className, e);
		}
	}
}
