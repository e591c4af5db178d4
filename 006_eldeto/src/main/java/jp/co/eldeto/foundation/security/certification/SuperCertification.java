package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * スーパーユーザ認証
 * スーパーユーザがシステムにログインする際、認証を行うためのインタフェースです。<br>
 * 2段階認証を可能にするための機能です。
 * @see LoginInfo LoginInfo
 * @see SuperUser SuperUser
 */
public interface SuperCertification {
	
	/**
	 * 初期化を行います。
	 * @param params パラメータ
	 */
	public void init(Map params);
	
	
	/**
	 * スーパーユーザ認証を行います。<br>
	 * ただし、スーパーユーザ認証以外の項目はすべてユーザ認証（{@link jp.co.eldeto.foundation.security.certification.UserCertification UserCertification}）にて行うようにし、このメソッド内では何も処理を行わないようにして下さい。<br>
	 * また、スーパーユーザ画面のURLと一般ユーザ画面のURL等の違いで、スーパーユーザ認証を行うかどうかお判断するようにして下さい。<br>
	 * 正しく認証が成功した場合は、<code><b>Page.STATUS_SUCCESS</b></code><br>
	 * 正しく認証が失敗した場合は、<code><b>Page.STATUS_USER_ERROR</b></code><br>
	 * エラーが発生した場合は、<code><b>Page.STATUS_SYSTEM_ERROR</b></code><br>
	 * を返却します。
	 * @param loginInfo ログインリクエスト情報格納オブジェクト
	 * @param user ユーザ情報
	 * @param req HttpServletRequest
	 * @param res HttpServletResponse
	 * @return 結果
	 * @see Page Page
	 * @see SuperUser SuperUser
	 * @see LoginInfo LoginInfo
	 * @see HttpServletRequest HttpServletRequest
	 */
	public int certification( LoginInfo loginInfo, SuperUser user, HttpServletRequest req, HttpServletResponse res );
	
}
