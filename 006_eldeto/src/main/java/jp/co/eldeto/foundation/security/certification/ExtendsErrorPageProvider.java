package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * エラーページプロバイダ
 * ログイン処理において、エラーが発生した際に遷移するPageを提供するためのインタフェースです。
 */
public interface ExtendsErrorPageProvider {

	/**
	 * ユーザ操作でないエラーに遷移するページを返します。
	 * <p>無効なユーザ、パスワードなどの場合に遷移する<b>ログインエラーページ</b>です。</p>
	 * <p>エラー内容を画面に表示させるために、パラメータにエラー内容を付加します。 エラー内容のkeyは、「Error」です。</p>
	 * <p>サービスの種類別にログインエラー画面を変えたい場合は、<code><b>req.getParameter("SERVICE");</b></code>でサービス名を取得するようにします。</p>
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see PageUrl PageUrl
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public PageUrl getLockedErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );

	/**
	 * セッションタイムアウト時のエラーページを返します。
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see PageUrl PageUrl
	 */
	public PageUrl getSessionTimeoutErrorPage( HttpServletRequest req, HttpServletResponse res );

	/**
	 * ログイン時にユーザ操作で、エラーが発生した場合に戻る画面のパスを返します。
	 * <p>ログイン時に間違えた項目が表示され、ログイン前のログイン画面に戻ります。</p>
	 * <p>サービスの種類別にログインエラー画面を変えたい場合は、<code><b>req.getParameter("SERVICE");</b></code>でサービス名を取得するようにします。</p>
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see PageUrl PageUrl
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public PageUrl getSessionErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	/**
	 * 所属グループが不正な場合のエラーに遷移するページを返します。
	 * <p>グループに問題があった場合に遷移する<b>ログインエラーページ</b>です。</p>
	 * <p>エラー内容を画面に表示させるために、パラメータにエラー内容を付加します。 エラー内容のkeyは、「Error」です。</p>
	 * <p>サービスの種類別にログインエラー画面を変えたい場合は、<code><b>req.getParameter("SERVICE");</b></code>でサービス名を取得するようにします。</p>
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see PageUrl PageUrl
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public PageUrl getGroupErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	/**
	 * Webライセンス認証が不正な場合のエラーに遷移するページを返します。
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 */
	public PageUrl getLicenceErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	/**
	 * 証明書が不正な場合のエラーに遷移するページを返します。
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 */
	public PageUrl getCertificationErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	/**
	 * ユーザの権限が不正な場合のエラーに遷移するページを返します。
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 */
	public PageUrl getNoPermissionErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
	/**
	 * システムエラーが発生した場合のエラーに遷移するページを返します。
	 * @param sessionInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 */
	public PageUrl getSystemErrorPage( SessionInfo sessionInfo, HttpServletRequest req, HttpServletResponse res );
	
}
