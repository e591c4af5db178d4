package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;

/**
 * ユーザー用のアクセスセキュリティ実行のためのインタフェースです。<br />
 *
 * リクエストからのログイン情報の抽出、認証処理の選択、遷移先ページの取得を行います。<br />
 *
 * @see LoginInfo
 * @see SessionInfo
 * @see Account
 * @see PageUrl
 * @see UserCertificationExecuter
 * @see UserAccessSecurityExecuterImpl
 */
public interface UserAccessSecurityExecuter {

	    //----------------------------------------------------------------------
	    // メソッド群
	    //----------------------------------------------------------------------
	    /**
	     * ログイン画面表示時に、ログイン情報を取得します。
	     *
	     * @param loginInfo ログイン情報
	     * @param request リクエストオブジェクト
	     * @return ログイン情報
	     */
	 	public LoginRequestInfo initialParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request);

	 	/**
	 	 * ログイン操作時に、ログイン情報を取得します。
	 	 *
	 	 * @param loginInfo ログイン情報
	 	 * @param request リクエストオブジェクト
	 	 * @return ログイン情報
	 	 */
	 	public LoginRequestInfo loginParseRequest(LoginRequestInfo loginInfo, HttpServletRequest request);

	    /**
	     * ログイン画面表示時の初期ページを取得します。<br />
	     * 登録されているページプロバイダをそれぞれ実行し、最初に取得できた{@link PageUrl} オブジェクトを返します。<br />
	     *
	     * @param loginInfo ログイン情報
	     * @param sessionInfo セッション情報
	     * @param request リクエストオブジェクト
	     * @param response レスポンスオブジェクト
	     * @return 遷移先のページ、取得できない場合は、nullが返却される場合があります。
	     *
	     * @see PageUrl
	     */
	    public PageUrl getInitalPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response);

	    /**
	     * メイン画面を取得する。<br />
	     * 登録されているページプロバイダをそれぞれ実行し、最初に取得できた{@link PageUrl} オブジェクトを返します。<br />
	     *
	     * @param loginInfo ログイン情報
	     * @param sessionInfo セッション情報
	     * @param request リクエストオブジェクト
	     * @param response レスポンスオブジェクト
	     * @return 遷移先のページ、取得できない場合は、nullが返却される場合があります。
	     *
	     * @see PageUrl
	     */
	    public PageUrl getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response);

	    /**
	     * 自動認証処理の中から、妥当性検査を満たす最初の認証処理を選択します。<br>
	     *
	     * @param loginInfo ログイン情報
	     * @param user アカウント情報
	     * @param request Http Request
	     * @param response Http Response
	     * @return 選択された認証処理、該当しない場合は null
	     */
	    public UserCertificationExecuter selectAutoCertification(LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response);

	    /**
	     * 認証処理の中から、妥当性検査を満たす最初の認証処理を選択します。<br />
	     *
	     * @param loginInfo ログイン情報
	     * @param user アカウント情報
	     * @param request Http Request
	     * @param response Http Response
	     * @return 選択された認証処理、該当しない場合は null
	     */
	    public UserCertificationExecuter selectCertification(LoginInfo loginInfo, Account user, HttpServletRequest request, HttpServletResponse response);
}
