package jp.co.eldeto.foundation.security.servlet;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * アプリケーションメニュー選択時の正当性のチェックを定義するインターフェース。
 * <br>
 * 
 */

public interface MenuValidator {
	/**
	 * 指定したメニューに対して正当なユーザーからのリクエストがチェックを行います。<br>
	 * リクエストパラメータの改ざんチェック（不正アクセス）チェックを行います。
	 * 
	 * @param menuId　メニューID
	 * @return リクエストの正当性OK=true NG=false
	 * @throws AccessSecurityException
	 */
	public boolean validation(String menuId) throws AccessSecurityException;
	
	/**
	 * 不正なアクセスを検知した場合に移動するエラー画面情報を取得 <br>
	 * @param clientType クライアントタイプ
	 * @return エラー画面のURL
	 * @throws AccessSecurityException
	 */
	public String getErrorPage(String clientType) throws AccessSecurityException;
}
