/*
 * Dispatches a menu selection to the page configured for that menu item. Each request takes the
 * last segment of the request URI and pulls a menu id from it with a regex. It then runs an
 * optional signature check on the session, the validators registered for the login group, and a
 * lookup of the item that depends on the login type, with a permission check for group and
 * ordinary users. The item's URL, or the no-permission error page when no item is left, is reached
 * by redirect for the configured client types and by forward otherwise. init must run before any
 * request, because it compiles the pattern and creates the validator manager that doPost reads.
 */
package jp.co.eldeto.foundation.security.servlet;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.menu.AdminMenuManager;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.security.menu.MenuManager;
import jp.co.eldeto.foundation.security.menu.MenuValidatorManager;
import jp.co.eldeto.foundation.security.permission.PermissionManager;
import jp.co.eldeto.system.security.MenuServletRequestWrapper;

/**
 * メニュー選択時に呼び出され、メニュー項目に指定された画面へ遷移させるサーブレット。
 *
 */
public class MenuServlet extends HttpServlet{
	/** セッションチェックidのインジェクター */
	private static final String ID_SESSION_CHECK = "session-check";
	
	/** セッションエラーのリカバリーURLのインジェクター */
	private static final String ID_SESSION_ERROR_URL = "session-error-url";
	
	/** セッションチェックのリクエストパラメータキー */
	private static final String SESSION_CHECK_KEY = "sign";
	
	/** メニューの形式が正規表現であることを意味するように，メニュー文字列から，メニュー項目を解析するためのインジェクター */
	private static final String ID_MENU_REGEXP = "menu-regexp";
	/** リクエストURLからメニュー項目を解析する為の正規表現 */
	private static final String ID_REGEXP = "(.+)\\.";
	/** リクエストURLの階層構造を表す文字列 */
	private static final String ID_URL_DELIMIT = "/";

	/** リダイレクトを行うクライアント種別のインジェクター */
	private static final String REDIRECT_CLIENT_TYPES = "redirect-client-types";
	/** リダイレクト可能なクライアント種別 */
	private Set<Object> redilectClientTypes = new HashSet<Object>();
	
	/** メニューの形式が正規表現であることを意味するように，メニュー文字列から，メニュー項目を解析するための正規表現 */
	private String regExp = ID_REGEXP;
	/**
	 * Stays null until init compiles regExp; doPost calls pattern.matcher without a check.
	 */
	private Pattern pattern = null;
	
	/**
	 * When false, checkSession returns true without reading the sign parameter.
	 */
	private boolean sessionCheck = false;
	private String sessionErrorUrl = "/alert/request_validity_error.jsp";
	
	/**
	 * メンバを初期化します。	
	 */
	public MenuServlet(){
		super();
		
		// Sets the same values as the field initializers, so a new instance carries no
		// configuration until init runs.
		pattern = null;
		
		sessionCheck = false;
		sessionErrorUrl = "/alert/request_validity_error.jsp";
		
		validatorsMng = null;
	}
	//私的メンバ－
	/** メニュー項目を解析する為の正規表現を設定し，Patternクラスのオブジェクトを生成します。 */
	public void init() throws ServletException {
			ServletConfig config = getServletConfig();
			
			//正規表現の設定
			String menuRegexp = config.getInitParameter(ID_MENU_REGEXP);
			// Only an absent parameter keeps the default; an empty value compiles to a pattern
			// with no group, so groupCount is 0 and every menu id stays empty.
			if(menuRegexp != null){
				regExp = menuRegexp;
			}
			// An invalid expression makes Pattern.compile throw PatternSyntaxException, which
			// propagates out of init.
			pattern = Pattern.compile(regExp);
			
			//セッションチェックの設定
			String strSessionCheck = config.getInitParameter(ID_SESSION_CHECK);
			if(strSessionCheck != null) {
				// parseBoolean yields true only for true in any letter case; any other text turns
				// the check off.
				sessionCheck = Boolean.parseBoolean(strSessionCheck);
			}

			//セッションエラーURLの設定
			String errorUrl = config.getInitParameter(ID_SESSION_ERROR_URL);
			// A blank or whitespace-only value keeps the default error page.
			if(errorUrl != null && errorUrl.trim().length() > 0) {
				sessionErrorUrl = errorUrl;
			}
			
			//リダイレクト可能なクライアント種別の設定
			redilectClientTypes.clear();
			// Without the parameter only the system default client type redirects. With a value
			// such as " pc, mobile ,," the set becomes {pc, mobile}, and a blank value leaves the
			// set empty so every response is a forward.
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
			
			// Created once per init and shared by all requests through validation.
			validatorsMng = new MenuValidatorManager();
	}
	
	/**
	 * メニュー項目に指定された画面へ遷移するポストメソッド。
	 * GETもきても実行します。
	 */
	protected void doPost(
			HttpServletRequest request,
			HttpServletResponse response)
	throws ServletException, IOException {
		try {
			String menuId = StringUtil.EMPTY_STRING;
			MenuItem menuItem = null;

			//------------------------------------------------------------------------------------
			//URLからメニュー項目を解析
			String url = request.getRequestURI();
			//URLの階層構造を削除
			int pos = url.lastIndexOf(ID_URL_DELIMIT);
			// lastIndexOf returns -1 when there is no slash, so substring(0) keeps the whole URI;
			// for /app/menu/report.menu, url becomes report.menu.
			url = url.substring(pos + 1);
			//1つだけということしかない正規表現と合致するメニュー項目を検索
			Matcher matcher = pattern.matcher(url);
			// With the default (.+)\. the greedy group runs to the last dot: report.menu gives
			// report and a.b.menu gives a.b. A name with no dot finds nothing, and menuId stays
			// the empty string. groupCount guards custom patterns that have no group.
			if (matcher.find() && matcher.groupCount() > 0) {
				menuId = matcher.group(1);
			}
			
 			SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
 			
 			//------------------------------------------------------------------------------------
 			//セッションチェック - ユーザリクエストの正当性チェック
 			if(checkSession(request, response, sessionInfo) == false) {
 				return;
 			}
 			
 			//------------------------------------------------------------------------------------
 			//入力値検証
 			if(validation(request, response, menuId, sessionInfo) == false) {
 				return;
 			}

			//ログインユーザー種別毎にメニューの検索方法が異なる
			if("super".equals(sessionInfo.getLoginType())){
				//スーパーユーザー種別

				//システムメニューからメニュー項目を検索
				MenuItem[] systemMenus = SystemManager.getInstance().getSystemMenu();
				for(int i = 0; i < systemMenus.length; i++){
					// Linear search in system menu order; the first item whose id equals menuId
					// wins, and no match leaves menuItem null.
					if(systemMenus[i].getId().equals(menuId)){
						menuItem = systemMenus[i];
						break;
					}
				}

			}else if("group".equals(sessionInfo.getLoginType())){
				//グループユーザー種別
				//メニュー項目を検索
				menuItem = AdminMenuManager.getInstance().getMenuItem(menuId);
				if(menuItem != null){
					//ユーザーがこの操作を行える権限があるかを，Permission機構を使用し，メニュー項目搭乗に登録されていることを確認
					PermissionManager pm = new PermissionManager(sessionInfo.getLoginGroup());
					// Group users are allowed only menu ids that the group-menu selection returns
					// for their login group.
					Collection<?> menus = pm.doSelection("group-menu", sessionInfo.getLoginGroup());
					if(menus.contains(menuItem.getId()) == false){
						//条件に一致しない場合は，ログインエラーに遷移させるために，nullを代入
						menuItem = null;
					}
				}

			}else{
				//一般ユーザー種別

				MenuManager manager = new MenuManager(sessionInfo.getLoginGroup());
				//メニュー項目を検索
				menuItem = manager.getMenuItem(menuId);
				if(menuItem != null){
					//ユーザーがこの操作を行える権限があるかを，Permission機構を使用し，メニュー項目搭乗に登録されていることを確認
					PermissionManager pm = new PermissionManager(sessionInfo.getLoginGroup());
					// Ordinary users are checked against the account-menu selection for the user
					// rather than the group.
					Collection<?> menus = pm.doSelection("account-menu", sessionInfo.getUser());
					if(menus.contains(menuItem.getId()) == false){
						//条件に一致しない場合は，ログインエラーに遷移させるために，nullを代入
						menuItem = null;
					}
				}
			}

			//------------------------------------------------------------------------------------
			//メニューが見つかれば，その処理に入る。
			if(menuItem !=null){

				// Only items of type item are dispatched to a URL.
				if(menuItem.getType().equals("item")){
					//アイテムタイプであれば，アイテムに指定したURLに遷移する。
					String page = menuItem.getUrl().trim();
					
					//リダイレクト対象のクライアント種別の場合のみリダイレクトを行う
					if(redilectClientTypes.contains(sessionInfo.getClientType())){
						// On the redirect, the item arguments become request parameters; the
						// forward path instead hands the whole MenuItem to the target through
						// MenuServletRequestWrapper.
						String[] keys = menuItem.getArgumentKeys();
						Map<Object, Object> args = new HashMap<Object, Object>();
						for(int i = 0; i < keys.length; i ++){
							args.put(keys[i], menuItem.getArgument(keys[i]));
						}
						//リダイレクト処理
						AccessSecurityManager.getInstance().secureRedirect(request, response, page, args);
					}else{		
						//フォワード処理
						RequestDispatcher rd = request.getRequestDispatcher(page);
						//メニュー項目をリクエストに付与して渡す
						rd.forward(new MenuServletRequestWrapper(request, menuItem), response);
					}
				}

			}else{
				//ログインエラーに遷移
				PageUrl page = AccessSecurityManager.getInstance().getErrorPageUrl(SecurityConstraint.CR_NO_PERMISSION);

				//リダイレクト対象のクライアント種別の場合のみリダイレクトを行う
				if(redilectClientTypes.contains(sessionInfo.getClientType())){
				//リダイレクト処理
					AccessSecurityManager.getInstance().secureRedirect(request, response, page.getUrl(), page.getParameterMap());
				}else{
				//フォワード処理
					RequestDispatcher rd = request.getRequestDispatcher(page.getUrl());
					// The error page's own parameters are added to the forwarded request through
					// the wrapper.
					rd.forward(new ExtendedParameterHttpServletRequestWrapper(
							request,page.getParameterMap()), response);
				}
			}
		} catch (Exception e) {
			// Every exception, including one from a validator or a dispatch, reaches the container
			// as a ServletException.
			throw new ServletException(e);
		}
	}

	/**
	 * セッション情報の正当性を確認します。<br>
	 * セッションIDと署名(signパラメータ)の組み合わせによる検証を行います。
	 *
	 * @param request  リクエスト
	 * @param response レスポンス
	 * @param sessionInfo セッション情報
	 *
	 * @return セッション情報の正当性が確認できた場合，trueを返します。
	 */
	private boolean checkSession(HttpServletRequest request, HttpServletResponse response, SessionInfo sessionInfo) throws ServletException{
		// Starts true so that a disabled check passes.
		boolean result = true;
		try {
			if(sessionCheck) {
				String sign = request.getParameter(SESSION_CHECK_KEY);

				HttpSession session = request.getSession(false);
				if(session != null){
					// AccessSecurityManager checks the sign parameter, which may be null, against
					// the current session id.
					result = AccessSecurityManager.getInstance().checkSignature(session.getId(), sign);
				}

				// On failure the response is completed here with sessionErrorUrl, so the caller
				// only has to stop.
				if(result == false) {
					//セッションチェック失敗時の飛び先
					PageUrl page = new PageUrl(sessionErrorUrl);

					if(redilectClientTypes.contains(sessionInfo.getClientType())){
						//リダイレクト処理
						AccessSecurityManager.getInstance().secureRedirect(request, response, page.getUrl(), page.getParameterMap());
					}else{
						//フォワード処理
						RequestDispatcher rd = request.getRequestDispatcher(page.getUrl());
						rd.forward(new ExtendedParameterHttpServletRequestWrapper(request,page.getParameterMap()), response);
					}
				}
			}
		}catch(Exception e) {
			throw new ServletException(e);
		}

		return result;
	}

	
	/** リクエストパラメータによる改ざんチェックを行うバリデータのマネージャーオブジェクト */
	private MenuValidatorManager validatorsMng = null;

	
	/**
	 * メニューに対する正当性の検証を行います。<br>
	 * 
	 * @param request  リクエスト
	 * @param response レスポンス
	 * @param menuId メニューID
	 * @param sessionInfo セッション情報
	 * 
	 * @return 正当性チェックOK：true NG:false
	 */
	private boolean validation(HttpServletRequest request, HttpServletResponse response, 
			String menuId, SessionInfo sessionInfo)
		throws ServletException {
		boolean result = true;
		try {
			//リクエストパラメータによる改ざんチェックを行うバリデータを取得
			List<MenuValidator> validators = validatorsMng.getMenuValidator(sessionInfo.getLoginGroup());
			String clientType = sessionInfo.getClientType();
			for(MenuValidator validator : validators) {
				if(validator.validation(menuId) == false) {
					//不正なリクエストの場合はエラー用画面にフォワードする
					//エラー画面
					String  errorPageUrl = validator.getErrorPage(clientType);
					// The rejected menu id travels to the error page as parameter menuId, by
					// redirect or forward alike.
					Map<String, String> args = new HashMap<String, String>();
					args.put("menuId", menuId);
					//リダイレクト対象のクライアント種別の場合のみリダイレクトを行う
					if(redilectClientTypes.contains(clientType)){
						//リダイレクト処理
						AccessSecurityManager.getInstance().secureRedirect(request, response, errorPageUrl, args);
					}else{
						//フォワード処理
						RequestDispatcher rd = request.getRequestDispatcher(errorPageUrl);
						//メニューIDをリクエストパラメータとして渡す
						rd.forward(new ExtendedParameterHttpServletRequestWrapper(request, args), response);
					}
					
					// Marks that a response has been sent, so doPost returns without its own
					// dispatch.
					result = false;
					break;
				}
			}
		}catch(Exception e) {
			throw new ServletException(e);
		}
		
		return result;
	}
		
	
	/**
	 * doPostを呼び出します。
	 */
	protected void doGet(
			HttpServletRequest request,
			HttpServletResponse response)
	throws ServletException, IOException {
		// GET and POST follow the same path, so a menu link and a form submit behave alike.
		doPost(request, response);
	}
}
