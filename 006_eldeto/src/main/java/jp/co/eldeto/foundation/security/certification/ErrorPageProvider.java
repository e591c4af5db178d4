package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * エラーページプロバイダ
 * ログイン処理において、エラーが発生した際に遷移するPageを提供するためのインタフェースです。
 */
public interface ErrorPageProvider {

	/**
	 * Receives initialisation parameters as a raw Map, so its keys and values carry no declared
	 * type. Every page method in this interface returns the error page URL as a single String.
	 * This differs from ExtendsErrorPageProvider, which returns a PageUrl with a separate
	 * parameter map. Any parameters, such as the error content under the key "Error", therefore
	 * travel inside the URL string itself, encoded by the rule in each method's documentation.
	 * Only getSessionTimeoutErrorPage is given no SessionInfo, so it can rely on the request and
	 * response alone.
	 */
	public void init(Map params);

	
	/**
	 * エラーページを返します。
	 * <p>エラー内容を画面に表示させるために、パラメータにエラー内容を付加します。 エラー内容のkeyは、「Error」です。</p>
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getLockedErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);

	/**
	 * セッションタイムアウト時のエラーページを返します。
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 */
	public String getSessionTimeoutErrorPage(
			HttpServletRequest req,
			HttpServletResponse res);

	
	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getSessionErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);

	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getGroupErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);
	
	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getLicenceErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);
	
	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getCertificationErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);
	
	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getNoPermissionErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);
	
	/**
	 * エラーページを返します。
	 * <p><b>[返却値]</b></p>
	 * <table border="1" cellspacing="0" cellpadding="4">
	 * <tr bgcolor="#cccccc"><th>値</th><th>内容</th></tr>
	 * <tr><td>{@link jp.co.eldeto.foundation.security.certification.ExtendsUserCertification ExtendsUserCertification}<br>による結果</td><td>ログインエラーページ</td></tr>
	 * </table>
	 * <p><b>[URLエンコードルール]</b></p>
	 * <p>エラーページURLをエンコードする場合は、以下のルールに従う。<br>
	 * EUC-JP ：「&#37;」のエンコードは「&#37;25」<br>
	 * Shift-JIS、JISなど、他の文字コードは「&#92;」のエンコードは「&#37;5c」を含む2バイト目。</p>
	 * @param userInfo ユーザ情報格納オブジェクト
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return エラーページURL
	 * @see Page Page
	 * @see LoginRequestInfo LoginRequestInfo
	 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
	 */
	public String getSystemErrorPage(
			SessionInfo userInfo, 
			HttpServletRequest req,
			HttpServletResponse res);
	
}
