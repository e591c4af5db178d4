package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 設定情報
 * 
 */
public interface Configuration {

	/**
	 * 設定情報のアプリケーションを返します。
	 * 
	 * @param name アプリケーション名
	 * @return アプリケーション
	 */
	public Application getApplication(String name);

}
