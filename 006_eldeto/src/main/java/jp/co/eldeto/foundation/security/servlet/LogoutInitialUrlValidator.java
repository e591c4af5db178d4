package jp.co.eldeto.foundation.security.servlet;

/**
 * ログアウト後の初期表示URLをチェックするバリデーターです。
 * <p>
 * LogoutServletの設定でvalidator-classが未指定の場合は、GenericLogoutInitialUrlValidatorによるバリデーションが動作します。
 * </p>
 */
public interface LogoutInitialUrlValidator {

	/**
	 * ログアウト後の初期表示URLにたいしてバリデーションを行います。
	 * <p>許可しない場合は、nullを返します。
	 * nullを返した場合、LogoutServletは初回表示URLを示す http header が含まれない
	 * レスポンスHTTPステータスコード 204 No Content を返します。
	 * @param initialUrl ログアウト後の初期表示URL。setInitialUrlがない場合やnullとして渡された場合はnull
	 * @return 初期表示URL。許可しない場合はnull。
	 */
    public String validation(String initialUrl);
}
