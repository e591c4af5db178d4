/*
 * Sends a super user to the initial login page or, when already logged on, to the main page. Each
 * request builds a login request with type super and the configured client type, then asks
 * AccessSecurityManager for a certification code. That code is mapped to the initial page, the
 * main page, or the error page for that code. A logged-on user of a redirect client type is
 * redirected; every other outcome is forwarded with no-cache headers. init fills clientType and
 * the redirect set that doGet reads.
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
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.system.security.LoginInfoImpl;

/**
 * スーパーユーザ初期ログイン画面に行くためのサーブレット。
 * ログイン済みの場合は，メインページに飛びます。（成功）
 *
 */
public class SuperUserInitialServlet extends HttpServlet {
	/** クライアント種別のインジェクター */
	private static final String ID_CLIENT_TYPE = "client-type";
	/** リダイレクトを行うクライアント種別のインジェクター */
	private static final String REDIRECT_CLIENT_TYPES = "redirect-client-types";

	/** リダイレクト可能なクライアント種別 */
	private Set redilectClientTypes = new HashSet();

	/** クライアント種別 */
	private String clientType = null;

	/**
	 * インスタンス生成.
	 */
	public SuperUserInitialServlet(){
		super();

		// Replaces the set from the field initializer; it stays empty until init fills it.
		redilectClientTypes = new HashSet();

		clientType = null;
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
		ServletConfig config = getServletConfig();
		
		// An absent client-type uses the system default; a present value is only trimmed, so an
		// empty value stays empty.
		if (config.getInitParameter(ID_CLIENT_TYPE) == null){
			this.clientType = SystemManager.getInstance().getDefaultClientType();
		}
		else{
			this.clientType = config.getInitParameter(ID_CLIENT_TYPE).trim();
		}

		//リダイレクト可能なクライアント種別の設定
		this.redilectClientTypes.clear();
		// Parsed as a comma list with entries trimmed and blank entries dropped; without the
		// parameter only the default client type redirects.
		if(config.getInitParameter(REDIRECT_CLIENT_TYPES) == null){
			this.redilectClientTypes.add(SystemManager.getInstance().getDefaultClientType());
		}else{
			String[] clientTypes = config.getInitParameter(REDIRECT_CLIENT_TYPES).trim().split(",");
			for(int i = 0; i < clientTypes.length; i ++){
				clientTypes[i] = clientTypes[i].trim();
				if(clientTypes[i].length() > 0){
					this.redilectClientTypes.add(clientTypes[i]);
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
	 * @exception ServletException サーブレットで例外が発生。
	 * @exception IOException IOエラーでサーブレットが呼ばれた。
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			AccessSecurityManager securityManager = AccessSecurityManager.getInstance();

			LoginRequestInfo loginInfo = new LoginInfoImpl("super");
			loginInfo.setClientType(this.clientType);

			// Only the returned code steers the switch below.
			int initialCertification = securityManager.getInitialCertification(
					loginInfo, request, response);

			PageUrl page = null;
			// CR_SESSION_INITIAL shows the initial login page, CR_SESSION_LOGON the main page, and
			// every other code the error page for that code.
			switch (initialCertification) {
			// Listed first, but Java still tries the case labels before falling to default.
			default:
				page = securityManager.getErrorPageUrl(initialCertification, request,
						response);
				break;

			case SecurityConstraint.CR_SESSION_INITIAL:
				page = securityManager.getInitialPageUrl(loginInfo, securityManager.getSessionInfo(request, response), request, response);
				break;

				//ログイン済み
			case SecurityConstraint.CR_SESSION_LOGON:				
				//初期処理実行フラグ
				request.setAttribute("jp.co.intr_mart.certification.do", StringUtil.EMPTY_STRING);
				page = securityManager.getMainPageUrl(loginInfo, securityManager.getSessionInfo(request, response), request, response);
				//リダイレクト
				if(this.redilectClientTypes.contains(loginInfo.getClientType())){
					// Returns here so the no-cache headers and the forward below are skipped after
					// the redirect.
					securityManager.secureRedirect(request, response, page.getUrl().trim(), page.getParameterMap());
					return;
				}
				break;
			}

			response.addHeader("Pragma", "No-Cache");
			response.addHeader("Cache-Control", "No-Cache");

			// The wrapper merges the page's parameters into the forwarded request.
			securityManager.forward(new ExtendedParameterHttpServletRequestWrapper(
					request,page.getParameterMap()), response, page.getUrl().trim());
		} catch (Exception ex) {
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
