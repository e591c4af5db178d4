/*
 * Sends an ordinary user to the initial login page of a group or, when already logged on, to the
 * main page. A regex takes the login group from the last segment of the request URI. The group,
 * login type user and the configured client type form the login request that AccessSecurityManager
 * certifies. The returned code selects the initial, main or error page. A logged-on user of a
 * redirect client type is redirected, and every other case is forwarded with no-cache headers.
 * init must run before doGet, which uses pattern without a check.
 */
package jp.co.eldeto.foundation.security.servlet;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.system.security.LoginInfoImpl;

/**
 * ユーザの初期ログイン画面に行くためのサーブレット。
 * ログイン済みの場合は，メインページに飛びます。（成功）
 *
 */
public class UserInitialServlet extends HttpServlet {
	/** クライアント種別のインジェクター */
	private static final String ID_CLIENT_TYPE = "client-type";
	/** リダイレクトを行うクライアント種別のインジェクター */
	private static final String REDIRECT_CLIENT_TYPES = "redirect-client-types";
	/** グループ正規表現 */
	private static final String ID_GROUP_REGEXP = "group-regexp";
	/** リクエストURLからグループを解析する為の正規表現 */
	private static final String ID_REGEXP = "(.+)\\.";
	/** リクエストURLの階層構造を表す文字列 */
	private static final String ID_URL_DELIMIT = "/";
	/** リダイレクト可能なクライアント種別 */
	private Set redilectClientTypes = new HashSet();
	/** クライアント種別 */
	private String clientType = null;

	/** グループ名を解析するために使用するデフォルトの正規表現文字列 */
	private String regExp = ID_REGEXP;
	/**
	 * Each instance keeps its own regExp and pattern, compiled in init from its own group-regexp
	 * value.
	 */
	private Pattern pattern = null;

	/**
	 * インスタンス生成
	 */
	public UserInitialServlet() {
		// Empty until init reads redirect-client-types.
		redilectClientTypes = new HashSet();

		clientType = null;
	}

	/**
	 * サーブレットが現在のサービスから除去される際に呼び出されます。
	 * 例えば，サービスを停止させた時とか。
	 *
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * サーブレットの生存時に一度だけ呼び出されます。
	 * 必要な設定を，web.xmlから受け取ります。
	 * @throws ServletException サーブレットで例外が発生。
	 */
	public void init() throws ServletException {
		ServletConfig config = getServletConfig();
		//クライアント種別を検索
		if (config.getInitParameter(ID_CLIENT_TYPE) == null) {
			// An absent client-type falls back to the system default; a present value is only
			// trimmed.
			this.clientType = SystemManager.getInstance().getDefaultClientType();
		}else{
			this.clientType = config.getInitParameter(ID_CLIENT_TYPE).trim();
		}

		String groupRegexp = config.getInitParameter(ID_GROUP_REGEXP);
		// Only an absent group-regexp keeps the default pattern; an invalid one makes
		// Pattern.compile throw out of init.
		if (groupRegexp != null){
			regExp = groupRegexp;
		}
		pattern = Pattern.compile(regExp);

		//リダイレクト可能なクライアント種別の設定
		redilectClientTypes.clear();
		// Comma list with entries trimmed and blanks dropped: "pc, ,mobile" gives {pc, mobile}.
		if (config.getInitParameter(REDIRECT_CLIENT_TYPES) == null) {
			redilectClientTypes.add(SystemManager.getInstance().getDefaultClientType());
		} else {
			String[] clientTypes = config.getInitParameter(REDIRECT_CLIENT_TYPES).trim().split(
					",");
			for (int i = 0; i < clientTypes.length; i++) {
				clientTypes[i] = clientTypes[i].trim();
				if (clientTypes[i].length() > 0) {
					redilectClientTypes.add(clientTypes[i]);
				}
			}
		}
	}

	/**
	 * IAccessSecurityコンポーネントの提供する機能を利用し
	 * ログイン画面、メイン画面へ遷移を行う
	 *
	 * @param request リクエスト
	 * @param response レスポンス
	 * @throws ServletException サーブレットで例外が発生。
	 * @throws IOException IOエラーでサーブレットが呼ばれた。
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			AccessSecurityManager securityManager = AccessSecurityManager.getInstance();

			PageUrl page = null;
			// Login type user; the group is filled from the URL below and may stay unset.
			LoginRequestInfo loginInfo = new LoginInfoImpl("user");

			String url = request.getRequestURI();
			//URLの階層構造を削除
			int pos = url.lastIndexOf(ID_URL_DELIMIT);
			// For /login/sales.portal, url becomes sales.portal; with no slash, lastIndexOf is -1
			// and the whole URI is kept.
			url = url.substring(pos + 1);
			//1つだけということしかない正規表現と合致するグループを検索
			Matcher matcher = pattern.matcher(url);
			// The default (.+)\. captures up to the last dot, so sales.portal gives group sales.
			// Without a match, or with a pattern lacking a group, setLoginGroup is never called.
			if (matcher.find() && matcher.groupCount() > 0) {
				loginInfo.setLoginGroup(matcher.group(1));
			}
			// The client type comes from the init configuration, not from the request.
			loginInfo.setClientType(clientType);

			int initialCertification = securityManager.getInitialCertification(
					loginInfo, request, response);

			switch(initialCertification){

			// CR_SESSION_INITIAL shows the initial login page, CR_SESSION_LOGON the main page, and
			// every other code the error page.
			case SecurityConstraint.CR_SESSION_INITIAL:
				// Not logged on yet: the initial page for this login request, with the group
				// parsed above.
				page = securityManager.getInitialPageUrl(loginInfo, securityManager.getSessionInfo(request, response), request, response);
				break;

			//ログイン済み
			case SecurityConstraint.CR_SESSION_LOGON:
				//初期処理実行フラグ
				request.setAttribute(
					"jp.co.intr_mart.certification.do",
					StringUtil.EMPTY_STRING);
				page = securityManager.getMainPageUrl(
						loginInfo,
						securityManager.getSessionInfo(request, response),
						request,
						response);
				//リダイレクト
				if (this.redilectClientTypes.contains(loginInfo.getClientType())) {
					// Redirects only when the configured client type is in the redirect set;
					// return skips the headers and the forward.
					securityManager.secureRedirect(request, response, page.getUrl()
							.trim(), page.getParameterMap());
					return;
				}
				break;

			default :
				//上記以外=エラー
				page = securityManager.getErrorPageUrl(
						initialCertification,
						request,
						response);
				break;

			}

			//リクエストを送信
			response.addHeader("Pragma", "No-Cache");
			// Set only on the forward path, just before dispatch.
			response.addHeader("Cache-Control", "No-Cache");

			// The wrapper adds the page's parameter map to the forwarded request.
			securityManager.forward(new ExtendedParameterHttpServletRequestWrapper(
					request,page.getParameterMap()), response, page.getUrl().trim());
		}catch(Exception ex){
			// Any exception, including one from a page lookup, is rethrown as a ServletException.
			throw new ServletException(ex);
		}

	}

	/**
	 * doGetに処理を委譲します。
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled exactly like GET.
		this.doGet(request, response);
	}

}
