/*
 * Builds the datastore configuration through the ConfigurationFactory singleton when the
 * application's initializer hook runs initialize, which takes no input and returns nothing.
 */
package jp.co.eldeto.system.datastore;

import jp.co.eldeto.foundation.datastore.common.config.ConfigurationFactory;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * データストア実装のアプリケーション初期化クラス.
 * <br>
 * アプリケーション起動時にデータストアの設定を生成する.
 */
public class DatastoreInitializerImpl implements ApplicationInitializer {
	
	/**
	 * コンストラクタ.
	 */
	public DatastoreInitializerImpl() {
		super();
	}

	/**
	 * <p>
	 * アプリケーションの初期化処理を行う.
	 * </p>
	 */
	public void initialize() {
		ConfigurationFactory.getInstance().createConfiguration();
	}
}
