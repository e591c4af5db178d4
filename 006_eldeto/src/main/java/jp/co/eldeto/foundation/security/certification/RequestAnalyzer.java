package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * リクエスト解析
 * リクエストを解析して、ログインに必要な値を設定するインタフェースです。<br>
 * URL、ユーザ名、パスワードなど、共通となりやすい値を取得するのに向いています。<br>
 * 引数で渡されたリクエスト情報に対して、ログインに利用する情報を設定します。
 * @see LoginRequestInfo LoginRequestInfo
 */
public interface RequestAnalyzer {
	
	/**
	 * 初期化を行います。
	 * @param param パラメータ
	 */
	public void init(Map param);

	
	/**
	 * リクエストを解析して、ログインリクエスト情報を構築します。
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param req リクエスト
	 * @return ログインリクエスト情報格納オブジェクト
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see javax.servlet.http.HttpServletRequest HttpServletRequest
	 */
	public LoginInfo parseRequest(LoginRequestInfo loginInfo, HttpServletRequest req);
	
	/**
	 * ユーザ入力項目で使用する「ログイングループ」のパラメータ名（入力項目名）を取得します。
	 * @return String
	 */
	public String getLoginGroupParameterName();
	
	/**
	 * ユーザ入力項目で使用する「ユーザ」のパラメータ名（入力項目名）を取得します。
	 * @return String
	 */
	public String getUserParameterName();
	
	/**
	 * ユーザ入力項目で使用する「URL」のパラメータ名（入力項目名）を取得します。
	 * @return String
	 */
	public String getUrlParameterName();
	
	/**
	 * ユーザ入力項目で使用する「URLサイン」のパラメータ名（入力項目名）を取得します。
	 * しない場合は、null又は空文字を返却します。
	 * @return String
	 */
	public String getUrlSignParameterName();
	
}
