package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * 一般ユーザのPageを提供する
 * ログイン処理によって、遷移することになるページを提供するためのインタフェースです。<br>
 * ユーザ権限情報を適用したコンテンツを表示するページ（メインページ）や、フレームセットまたは使用許諾条項などの配布トラフィックを削減するためのデータなどを表示する画面（初期ページ）の設定を行います。<br>
 * 但し、本オブジェクトは、ログインに成功した場合のみ取得されるため、<b>ログイン失敗の場合に使用するページに関しては、本オブジェクトでは提供されません</b>ので、ご注意下さい。
 * @see LoginInfo LoginInfo
 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
 */
public interface ExtendsUserPageProvider {

	
	/**
	 * 初期ページを返します。<br>
	 * 初期ページは、メインページを表示するために必要な、フレームセットや行われている設定情報を配布する際に必要になるもので、サービスに必要な部分を可能な限り軽量化するために利用します。<br>
	 * 初期ページを使用しない場合は、<code><b>null</b></code>または空文字を設定します。<br>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><td><b>[返却値]</b></td></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification <code>UserCertification</code>}<br>による結果</td><td><code>Page</code></td></tr>
	 * </table>
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param sessionInfo セッション情報
	 * @param req リクエスト
	 * @param res レスポンス
	 * @return アクセスURL
	 * @see PageUrl PageUrl
	 */
	public PageUrl getInitalPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	
	/**
	 * メインページを返します。<br>
	 * インストールされたサービスの実行画面などを表示するページのことです。<br>
	 * このページのURLは、ユーザによってアクセス可能なもののみアクセスできるよう、本サービスの実装クラス内でログインに成功するか否かを判断し、実装する必要があります。<br>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><td><b>[返却値]</b></td></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification <code>UserCertification</code>}<br>による結果</td><td><code>Page</code></td></tr>
	 * </table>
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param sessionInfo セッション情報
	 * @param req リクエスト
	 * @param res レスポンス
	 * @return アクセスURL
	 * @see PageUrl PageUrl
	 */
	public PageUrl getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
}
