package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;

/**
 * リクエスト解析
 * リクエストを解析して、ログインに必要な値を設定するインタフェースです。<br>
 * 引数で渡されたリクエスト情報に対して、ログインに利用する情報を設定します。
 * @see LoginRequestInfo LoginRequestInfo
 */
public interface ExtendsRequestAnalyzer {

	
	/**
	 * リクエストを解析して、ログインリクエスト情報を構築します。
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param req リクエスト
	 * @return ログインリクエスト情報格納オブジェクト
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see javax.servlet.http.HttpServletRequest HttpServletRequest
	 */
	public LoginRequestInfo parseRequest(LoginRequestInfo loginInfo, HttpServletRequest req);
	
}
