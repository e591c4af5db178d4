/*
 * Decides for each request whether the login group is blocked, taking it from the security session
 * or, when there is none, from the cookie; it then forwards to a block error page or continues the
 * chain. handleInit fills the page settings from init parameters. doFilter reads the login data,
 * asks LoginBlockManager only for login type "user", writes a security log entry when blocked, and
 * picks the page through getLoginBlockPagePath. pagePath and pagePaths are static, so every
 * instance shares them and the most recently initialized instance's settings apply.
 */
package jp.co.eldeto.foundation.security.filter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.blockage.LoginBlockManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

/**
 * ログインのブロックを有効にしているグループに対して、ログイン処理が行われたことを検知します。<br>
 * ブロック状態となっている場合、指定したJSSPに遷移します。<br>
 * <br>
 */
public class LoginBlockFilter extends AbstractFilter {
	
	private static final Logger logger = Logger.getLogger();
	
	// 各Initパラメータの指定子
	/** ブロック時のデフォルトページのInitパラメータ */
	private final static String INIT_PARAM_PAGE_PATH = "pagePath";
	/** 携帯用ブロック時のページのInitパラメータ */
	private final static String INIT_PARAM_MOBILE_PAGE_PATH = "mobilePagePath";
	/** クライアント別ブロック時のページのInitパラメータ */
	private final static String INIT_PARAM_PAGE_PATH_PRIFIX = "pagePath.";
	
	/**
	 * Client-type key under which the mobile block page is stored in pagePaths.
	 */
	private final static String CLIANT_MOBILE = "mobile";
	
	// デフォルトのページパス
	/** デフォルトのログインブロックエラーページ */
	private final static String DEFAULT_PAGE_PATH = "/system/security/error/login_block_page.jssp";
	/** デフォルトの携帯用ログインブロックエラーページ */
	private final static String DEFAULT_MOBILE_PAGE_PATH = "/system/security/error/login_block_page_mobile.jssp";

	// Filterの設定値
	/** ブロック時のエラーページ */
	private static String pagePath;
	/** クライアント種別ごとのブロック時のエラーページ */
	private static Map<String, String> pagePaths = new HashMap<String, String>();
	
	/**
	 * Filterの初期化処理を行います。<br>
	 */
	protected void handleInit() throws ServletException {
		// フィルタ設定値の取得
		pagePath = DEFAULT_PAGE_PATH;
		// Defaults go in first so the init parameters read afterwards can override them.
		pagePaths.put(CLIANT_MOBILE, DEFAULT_MOBILE_PAGE_PATH);
		
		FilterConfig filterConfig = super.getFilterConfig();
		
		// ブロック時のデフォルトページ
		String defPagePath = filterConfig.getInitParameter(INIT_PARAM_PAGE_PATH);
		// An empty value counts as unset and keeps the default page.
		if(defPagePath != null && defPagePath.length() > 0){
			pagePath = filterConfig.getInitParameter(INIT_PARAM_PAGE_PATH);
		}
		
		Enumeration<?> names = filterConfig.getInitParameterNames();
		while(names.hasMoreElements()){
			String name = (String)names.nextElement();
			// Each parameter named "pagePath.<type>" maps that client type to its page, e.g.
			// pagePath.pc=/a.jssp stores "pc" -> "/a.jssp"; empty values are skipped.
			if(name != null && name.startsWith(INIT_PARAM_PAGE_PATH_PRIFIX)){
				String clientType = name.substring(INIT_PARAM_PAGE_PATH_PRIFIX.length());
				String path = filterConfig.getInitParameter(name);
				if(path != null && path.length() > 0){
					pagePaths.put(clientType, path);
				}
			}
		}

		// 携帯用ページ
		String mobilePagePath = filterConfig.getInitParameter(INIT_PARAM_MOBILE_PAGE_PATH);
		// Applied last, so mobilePagePath wins over a pagePath.mobile parameter when both are
		// given.
		if(mobilePagePath != null && mobilePagePath.length() > 0){
			pagePaths.put(CLIANT_MOBILE, mobilePagePath);
		}
	}

	
	/**
	 * 対象リクエストに対して処理を行います。<br>
	 * 具体的には、
	 * <ul>
	 *   <li>ログイングループの状態をチェックする</li>
	 *   <li>ブロック状態の場合、エラーページを表示する</li>
	 * </ul>
	 * を行います。<br>
	 */
	public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse, final FilterChain filterChain)
		throws ServletException, IOException {
		
		// リクエスト/レスポンスの取得
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;

		// These stay null when neither session nor cookie info exists; loginType is then not
		// "user", so the request passes through.
		String loginGroup = null;
		String loginType = null;
		String clientType = null;
		SessionInfo sessionInfo;
		
		try{
			// セッション情報取得
			
			AccessSecurityManager manager = AccessSecurityManager.getInstance();
			
			sessionInfo = manager.getSessionInfo(request, response);
			if (sessionInfo != null) {
				// SessionInfoからログイングループ情報を取得
				loginGroup = sessionInfo.getLoginGroup();
				loginType  = sessionInfo.getLoginType();		// ユーザ：user / 管理者：super
				clientType = sessionInfo.getClientType();
			
			} else {
				// Cookieからログイン情報を取得
				SessionInfo cookieSessionInfo = manager.getCookieSessionInfo(request);
				if (cookieSessionInfo != null) {
					// SessionInfoからログイングループ情報を取得
					loginGroup = cookieSessionInfo.getLoginGroup();
					loginType  = cookieSessionInfo.getLoginType();
					clientType = cookieSessionInfo.getClientType();
				}
			}

		}catch(AccessSecurityException ase){
			// A failure while reading session or cookie info stops the request as a
			// ServletException.
			throw new ServletException(ase);
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("loginGroup: {}", new Object[]{loginGroup});
			logger.trace("loginType:  {}", new Object[]{loginType});
			logger.trace("clientType: {}", new Object[]{clientType});
		}
		
		// ブロック状態かを判定。
		boolean blockageFlg = false;
		if (loginGroup == null || "".equals(loginGroup)){
			blockageFlg = false;
		}
		// Only login type "user" is checked; "super" or null never blocks. A LoginBlockManager
		// failure is logged at debug level and treated as not blocked.
		if("user".equals(loginType)){
			try{
				// ログインブロックかどうか判断。
				LoginBlockManager controller = new LoginBlockManager(loginGroup);
				blockageFlg = controller.isBlockaded();
				
			}catch(AccessSecurityException asEx){
				logger.debug(asEx.getMessage() + " -> loginGroup: " +  loginGroup, asEx);
			}
		}
		
		// ブロック状態だったら、エラーページへ飛ばす。
		if(blockageFlg){

			// セキュリティログ
			writeSecurityLog(request, loginGroup, loginType, clientType);

			// エラーページへ転送
			String url = getLoginBlockPagePath(clientType);
			
			// On this path the chain is not called, so later filters and the requested resource
			// never run.
			RequestDispatcher rd = request.getRequestDispatcher(url);
			rd.forward(request, response);
			
		}else{
			// フィルタ処理続行
			filterChain.doFilter(request, response);
		}
	}
	
	/**
	 * クライアント種別からログインブロックがかかった場合のページを取得します。
	 * @param clientType クライアント種別
	 * @return ログインブロック時のページパス（クライアント種別の設定が無い場合はデフォルトのページパス）
	 */
	public static String getLoginBlockPagePath(final String clientType) {
		// Looks up the page by client type and falls back to pagePath; a null or unconfigured
		// type, e.g. "pc" with no pagePath.pc, gives the default page.
		String result = pagePaths.get(clientType);
		if (result == null) {
			result = pagePath;
		}
		return result;
	}


	/**
	 * セキュリティログを出力します。<br>
	 * 
	 *  status を -99 (ログインブロック) とする。<br>
	 */
	private void writeSecurityLog(final HttpServletRequest request, final String loginGroup, final String loginType, final String clientType){
		// The entry is written only when the security logger's error level is enabled.
		Logger securityLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.SECURITY_LOG);
		boolean enabledFlg = securityLogger.isErrorEnabled();

		if(enabledFlg){
			try{
				// getSession() creates a session if none exists; the client type is stored under
				// the account key.
				MDC.put("security.id.session",     request.getSession().getId());		// セッションID
				MDC.put("security.id.group",       loginGroup);								// loginID (ログイングループ)
				MDC.put("security.id.account",     clientType);								// loginAccount (クライアント種別)
				MDC.put("security.id.logintype",   loginType);								// ログインタイプ

				int status = -99;
				// Status -99 yields the message key "access.security.certification.log.-99".
				String message = AccessSecurityMessageBundle.getMessage("access.security.certification.log." + String.valueOf(status));
				securityLogger.info(message);
			}finally{
				// Removed in finally so these values don't carry over into later log entries on
				// the same thread.
				MDC.remove("security.id.session");
				MDC.remove("security.id.group");
				MDC.remove("security.id.account");
				MDC.remove("security.id.logintype");
			}
		}
	}
}
