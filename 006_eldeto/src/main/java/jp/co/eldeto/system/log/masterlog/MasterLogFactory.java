/*
 * Lazily picks the MasterLogDelegate used by MasterLog: the first provider ServiceLoader finds, or
 * MasterLogDelegateImpl when none is registered, cached in a static field until clearInstance
 * resets it.
 */
package jp.co.eldeto.system.log.masterlog;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * マスタログの実装を提供するファクトリ<br/>
 * ServiceLoader で {@link MasterLogDelegate} の実装を取得する。
 */
public abstract class MasterLogFactory {

	/**
	 * {@link MasterLogDelegate} のインスタンス。
	 */
	private static MasterLogDelegate instance;

	/**
	 * {@link MasterLogDelegate} の実装クラスを提供します。
	 * @return {@link MasterLogDelegate}
	 */
	public static MasterLogDelegate getInstance() {
		if (instance == null) {
			ServiceLoader<MasterLogDelegate> loader = ServiceLoader.load(MasterLogDelegate.class);
			Iterator<MasterLogDelegate> iterator = loader.iterator();
			if (iterator.hasNext()) {
				MasterLogDelegate service = iterator.next();
				instance = service;
			}
			// 実装が見つからない場合は既定の実装を使用する
			if (instance == null) {
				instance = new MasterLogDelegateImpl();
			}
		}
		return instance;
	}

	/**
	 * 保持しているインスタンスをクリアします。
	 */
	static void clearInstance() {
		// The next getInstance call repeats the ServiceLoader lookup.
		instance = null;
	}

}
