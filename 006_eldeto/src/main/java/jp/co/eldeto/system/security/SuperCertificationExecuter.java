package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.certification.LoginInfo;

/**
 * 基盤管理画面用認証処理を実行するためのクラスです。
 *
 *
 * @see SuperCertificationExecuterImpl
 */
public interface SuperCertificationExecuter {
    //----------------------------------------------------------------------
    // メソッド群
    //----------------------------------------------------------------------
	/**
	 * 入力情報の妥当性検査を行います。
	 * @param loginInfo ログイン情報
	 * @param user 管理ユーザアカウント情報
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return 妥当性を満たしているかのステータス
	 */
	public abstract boolean validate(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response);

	/**
	 * 認証処理後に実行する処理を指定します。
	 *
     * @param result 認証結果
	 * @param loginInfo ログイン情報
	 * @param user 管理ユーザアカウント情報
	 * @param request リクエスト
	 * @param response レスポンス
     */
    public void callSuperCertificationListener(int result, LoginInfo loginInfo, SuperUser user,
                                               HttpServletRequest request, HttpServletResponse response);

	/**
     * 管理画面用認証処理を行います。
	 *
	 * @param loginInfo ログイン情報
	 * @param user 管理ユーザアカウント情報
	 * @param request リクエスト
	 * @param response レスポンス
	 * @return int 認証結果
     */
    public int certification(LoginInfo loginInfo, SuperUser user, HttpServletRequest request, HttpServletResponse response);
}
