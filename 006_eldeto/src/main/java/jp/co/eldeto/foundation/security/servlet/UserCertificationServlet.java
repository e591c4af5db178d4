/*
 * Performs a user login. The login request is rebuilt from the im_login_info parameter and
 * certified by AccessSecurityManager. On CR_SESSION_LOGON the user goes to the main page; on any
 * other code, to the error page for that code. The main page is reached by redirect for client
 * types listed in redirect-client-types and by forward otherwise, while error pages are always
 * forwarded. init must run first to fill the redirect set.
 */
package jp.co.eldeto.foundation.security.servlet;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.system.security.LoginInfoImpl;
import jp.co.eldeto.system.security.LoginInfoSerializer;

/**
 * ユーザログイン時に呼び出されるservlet
 * <br>
 * 認証後はメインページに飛びます。
 *
 */
public class UserCertificationServlet extends HttpServlet {
	/** リダイレクト可能なクライアント種別 */
	private Set redilectClientTypes = new HashSet();
	/** リダイレクトを行うクライアント種別のインジェクター */
	private static final String REDIRECT_CLIENT_TYPES =
		"redirect-client-types";

	/**
	 * インスタンス生成.
	 */
	public UserCertificationServlet(){
		// Empty until init fills it.
		redilectClientTypes = new HashSet();
	}
	
	/**
	 * サーブレットが現在のサービスから除去される際に呼び出されます。
	 * 例えば，サービスを停止させた時とか。
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * サーブレットの生存時に一度だけ呼び出されます。
	 * 必要な設定を，web.xmlから受け取ります。
	 * @exception ServletException サーブレットで例外が発生。
	 */
	public void init() throws ServletException {
		super.init();

		//リダイレクト可能なクライアント種別の設定
		redilectClientTypes.clear();
		ServletConfig config = getServletConfig();
		// Without the parameter only the system default client type redirects; a blank value gives
		// an empty set, so every outcome is forwarded.
		if(config.getInitParameter(REDIRECT_CLIENT_TYPES) == null){
			redilectClientTypes.add(SystemManager.getInstance().getDefaultClientType());
		}else{
			String[] clientTypes = config.getInitParameter(REDIRECT_CLIENT_TYPES).trim().split(",");
			for(int i = 0; i < clientTypes.length; i ++){
				clientTypes[i] = clientTypes[i].trim();
				if(clientTypes[i].length() > 0){
					redilectClientTypes.add(clientTypes[i]);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * doGet
	 * IAccessSecurityコンポーネントの提供する機能を利用し
	 * ログイン画面、メイン画面へ遷移を行う
	 * 
	 * @param request リクエスト
	 * @param response レスポンス
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		try {
			//認証オブジェクトの取得
			AccessSecurityManager securityManager = AccessSecurityManager.getInstance();
			
			// The raw value, null when the parameter is absent, goes to LoginInfoSerializer.load
			// unchanged.
			String loginInfoParameter = request.getParameter("im_login_info");
			LoginInfoImpl loginInfo = LoginInfoSerializer.load(loginInfoParameter);

			//認証の実行
			int loginCertification = securityManager.getLoginCertification(loginInfo, request, response);

			PageUrl page = null;
			// Fetched after the certification call; its client type, not one from the login
			// request, decides whether to redirect.
			SessionInfo sessionInfo = securityManager.getSessionInfo(request, response);

			//認証成功
			if (loginCertification == SecurityConstraint.CR_SESSION_LOGON) {
				//初期処理実行フラグ
				request.setAttribute("jp.co.intr_mart.certification.do", StringUtil.EMPTY_STRING);

				page = securityManager.getMainPageUrl(loginInfo, sessionInfo, request, response);

				//リダイレクト対象のクライアント種別の場合のみリダイレクトを行う
				if(redilectClientTypes.contains(sessionInfo.getClientType())) {
					//リダイレクト処理
					securityManager.secureRedirect(
							request,
							response,
							page.getUrl().trim(),
							page.getParameterMap());
					// Returns so the forward below is not attempted after the redirect.
					return;
				}
			} else {
				//エラー画面への遷移
				page = securityManager.getErrorPageUrl(loginCertification, request, response);
			}

			// Shared by the error path and by a logged-on user whose client type is not in the
			// redirect set.
			securityManager.forward(new ExtendedParameterHttpServletRequestWrapper(
					request,page.getParameterMap()), response, page.getUrl().trim());
		} catch (Exception ex) {
			// Any failure, including one from deserializing the login info, reaches the container
			// as a ServletException.
			throw new ServletException(ex);
		}
	}

	/**
	 * doGetをコールします。
	 *
	 * @param request リクエスト
	 * @param response レスポンス
	 * @exception ServletException サーブレットで例外が発生。
	 * @exception IOException IOエラーでサーブレットが呼ばれた。
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST takes the same path as GET.
		doGet(request, response);
	}
}
