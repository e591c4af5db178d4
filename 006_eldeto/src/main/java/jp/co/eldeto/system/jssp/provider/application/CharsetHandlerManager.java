/*
 * Lazily creates one shared CharsetHandlerManager. Its constructor reads a handler class name from
 * the Registry, loads that class through a ThreadContextClassLoader and instantiates it with its
 * no-argument constructor. getManager is synchronized, so the first call builds the instance and
 * later calls return it. getCharsetHandler then returns the handler fixed at construction.
 */
package jp.co.eldeto.system.jssp.provider.application;

import jp.co.eldeto.jssp.CharsetHandler;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.utility.ThreadContextClassLoader;

/**
 * JSSPエンジンのCharsetHandlerを取得するための唯一のクラスです。<br>
 * 
 */
public class CharsetHandlerManager {
	/**
	 * このクラスのインスタンスを返却します。<br>
	 * システム上で一つだけ存在することを保証します。<br>
	 * @return このクラスのインスタンス
	 */
	public synchronized static CharsetHandlerManager getManager() {
		if (_instance == null)
			_instance = new CharsetHandlerManager();
		return _instance;
	}

	/**
	 * 割り当てられているCharsetHandlerインスタンスを返却します。<br>
	 * @return CharsetHandlerインスタンス
	 */
	public CharsetHandler getCharsetHandler() {
		return charsetHandler;
	}

	/**
	 * インスタンス生成子
	 */
	private CharsetHandlerManager() {
		String propertyKey = "intra-mart/platform/service/application/jssp/charset/handler-class";
		Registry registry = Registry.instance();
		String className = registry.getProperty(propertyKey);
		// Missing configuration makes construction fail with IllegalStateException. _instance then
		// stays null, so the next getManager call tries again.
		if (className == null) {
			throw new IllegalStateException(
					"Configuration not found: " + propertyKey);
		}

		// クラスを読み込みインスタンス生成
		try {
			ClassLoader loader = new ThreadContextClassLoader();
			Class<?> targetClass = loader.loadClass(className);
			Object object = targetClass.newInstance();
			charsetHandler = (CharsetHandler) object;
		} catch (RuntimeException re) {
			// Runtime exceptions pass through unchanged. These include the ClassCastException
			// raised when the loaded class is not a CharsetHandler. Checked exceptions, such as
			// ClassNotFoundException or InstantiationException, are wrapped below with the
			// original as cause.
			throw re;
		} catch (Exception e) {
			IllegalStateException ise = new IllegalStateException(
					"CharsetHandler not found: " + className);
			ise.initCause(e);
			throw ise;
		}
	}

	/**
	 * 唯一のインスタンスを保持します。
	 */
	private static CharsetHandlerManager _instance = null;

	/**
	 * このクラスのインスタンスが保持しているCharsetHandlerインスタンス
	 */
	private CharsetHandler charsetHandler = null;
}
