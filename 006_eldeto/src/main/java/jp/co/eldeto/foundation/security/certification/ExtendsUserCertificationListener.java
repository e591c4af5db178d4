package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.account.Account;

/**
 * ユーザ認証リスナ
 * ユーザログイン処理が終了した後に実行されるインタフェースです。<br>
 * ここでは、ログイン結果に対応する処理を記述します。<br>
 * <ul>
 * <li>ログイン成功時の場合は、ログイン情報の保存やユーザ固有の特殊処理など</li>
 * <li>ログイン失敗時の場合は、失敗した直接の原因を取り除くための後処理や最終アクセス日時の記録など</li>
 * </ul>
 */
public interface ExtendsUserCertificationListener {
	
	/**
	 * ユーザ認証の結果を元に、ログイン結果に対応する処理を実行します。<br>
	 * @param result ログイン結果
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param account 入力したユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @see jp.co.eldeto.foundation.security.SessionInfo セッション情報保持オブジェクトの値を設定する場合は、SessionInfoの内容を設定して下さい。
	 * @see jp.co.eldeto.foundation.security.account.Account Account
	 * @see HttpServletRequest HttpServletRequest
	 */
	public void doCertification( int result, LoginInfo loginInfo, Account account, HttpServletRequest req, HttpServletResponse res );
	
}
