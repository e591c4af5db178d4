/*
 * Startup hook that creates a WSAccessManager once when the service starts and then discards the
 * instance.
 */
package jp.co.eldeto.system.security.web_service;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.web_service.WSAccessManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * WSAccessManager をサービス起動時にインスタンス生成するための初期化クラス<br>
 *
 */
public class WSAccessManagerInitializerImpl implements ApplicationInitializer {

	/**
	 * 初期化処理<br>
	 */
	@Override
	public void initialize() {
		
		// Any exception from the constructor is logged with its stack trace and swallowed, so
		// startup continues.
		try {

			// WSAccessManager をインスタンス化する。
			new WSAccessManager("dummy-login-group");
			
		} catch (Exception e) {
			Logger.getLogger().error(e.getMessage(), e);
		}
	}
}
