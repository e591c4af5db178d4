/*
 * Exposes the login, session, page lookup, encryption and signature services of the
 * AccessSecurityManager singleton to scripts as static functions. Each function fetches the
 * singleton, delegates one call to it and converts the result where needed: PageUrl and
 * SessionConfig values become read-only ValueObject property bags, and foundation SessionInfo
 * values are wrapped in the script-side SessionInfo model. Every exception is caught and written
 * to Report.error, and the function then returns a fallback (null, false, CR_ERROR, or CR_NG for
 * the login certification) instead of raising a script error. A login flow first builds a request
 * object with createLoginRequestInfo and then passes it to certification, login or forceLogin.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionConfig;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.model.LoginRequestInfoObject;

/**
 * SecurityManagerObjectクラス.
 */
public class SecurityManagerObject extends ScriptableObject  implements Serializable {

	/** セッション設定(クライアントタイプ)名称. */
	static private final String SESSION_CONFIG_CLIENT_TYPE_NAME = "clientTypeName";

	/** セッション設定(カラーパターンID)名称. */
	static private final String SESSION_CONFIG_COLOR_PATTERN_ID_NAME = "colorPatternIdName";


	/** セッション設定(文字コード)名称. */
	static private final String SESSION_CONFIG_ENCODING_NAME = "encodingName";

	/** セッション設定(初期画面URL)名称. */
	static private final String SESSION_CONFIG_INITIAL_URL_NAME = "initialUrlName";

	/** セッション設定(ロケール)名称. */
	static private final String SESSION_CONFIG_LOCALE_NAME = "localeName";



	/** セッション設定(ログイングループ)名称. */
	static private final String SESSION_CONFIG_LOGIN_GROUP_NAME = "loginGroupName";

	/** セッション設定(ログイン日時)名称. */
	static private final String SESSION_CONFIG_LOGIN_TIME_NAME = "loginTimeName";

	/** セッション設定(ログインタイプ)名称. */
	static private final String SESSION_CONFIG_LOGIN_TYPE_NAME = "loginTypeName";



	/** セッション設定(セッションクッキー名)名称. */
	static private final String SESSION_CONFIG_SESSION_COOKIE_NAME = "sessionCookieName";

	/** セッション設定(署名名)名称. */
	static private final String SESSION_CONFIG_SIGNATURE_NAME = "signatureName";

	/** セッション設定(ログインユーザ)名称. */
	static private final String SESSION_CONFIG_USER_NAME = "userName";

	/** ページURL(ページのURL)名称. */
	static private final String PAGE_URL_NAME = "url";

	/** ページURL(リクエストパラメータ一覧)名称. */
	static private final String PAGE_PARAM_NAME = "parameter";

	/* sessionConfig */
	/**
	 * セッション設定の情報を保持するオブジェクト.
	 * 
	 * @param sessionConfig セッション設定
	 * @return SessionConfigオブジェクト
	 */
	private static Scriptable toSessionConfigObject(SessionConfig sessionConfig) {
		// Null in gives null out, so a script sees null rather than an object with empty fields
		// when the manager has no session configuration.
		if (sessionConfig == null) {
			return null;
		} else {
			// All eleven properties are defined READONLY, holding the values the SessionConfig
			// getters return at this moment, so scripts cannot overwrite them.
			ValueObject object = new ValueObject();
			object.defineProperty(SESSION_CONFIG_CLIENT_TYPE_NAME,
				sessionConfig.getClientTypeName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_COLOR_PATTERN_ID_NAME,
				sessionConfig.getColorPatternIdName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_ENCODING_NAME,
				sessionConfig.getEncodingName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_INITIAL_URL_NAME,
				sessionConfig.getInitialUrlName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_LOCALE_NAME,
				sessionConfig.getLocaleName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_LOGIN_GROUP_NAME,
				sessionConfig.getLoginGroupName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_LOGIN_TIME_NAME,
				sessionConfig.getLoginTimeName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_LOGIN_TYPE_NAME,
				sessionConfig.getLoginTypeName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_SESSION_COOKIE_NAME,
				sessionConfig.getSessionCookieName(), ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_SIGNATURE_NAME,
				sessionConfig.getSignatureName(),
				ScriptableObject.READONLY);
			object.defineProperty(SESSION_CONFIG_USER_NAME,
				sessionConfig.getUserName(),
				ScriptableObject.READONLY);
			return object;
		}
	}

	/**
	 * PageUrlの情報を保持するオブジェクト.
	 * 
	 * @param pageUrl PageUrl情報
	 * @return PageUrlObjectオブジェクト
	 */
	private static Scriptable toPageUrlObject(PageUrl pageUrl) {
		// A missing PageUrl is returned as null, so callers can test the result directly before
		// reading url or parameter.
		if (pageUrl == null) {
			return null;
		} else {
			ValueObject object = new ValueObject();
			object.defineProperty(PAGE_URL_NAME, pageUrl.getUrl(), ScriptableObject.READONLY);
			// The parameter map is wrapped in its own nested ValueObject, so the result is two
			// levels deep: url at the top and the request parameters one level below.
			object.defineProperty(PAGE_PARAM_NAME,
				new ValueObject(pageUrl.getParameterMap()),
				ScriptableObject.READONLY);
			return object;
		}
	}

	/**
	 * ログイン認証に使うリクエスト情報を作成します.
	 * 
	 * @param type ログインタイプ
	 * @return LoginRequestInfoObjectオブジェクト
	 */
	public static Scriptable jsStaticFunction_createLoginRequestInfo(String type) {
		// Stays null when the manager throws, so the script receives null instead of a request
		// object. The returned object is the one to hand to certification, login or forceLogin.
		Scriptable result = null;
		try {
			LoginRequestInfo info = AccessSecurityManager.getInstance().createLoginRequestInfo(type);
			result = new LoginRequestInfoObject(info);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * HttpServletRequestに存在する情報を取得して認証を行います.
	 * 
	 * @param requestInfo LoginRequestInfoオブジェクト
	 * @return 認証結果
	 */
	public static int jsStaticFunction_certification(Scriptable requestInfo) {
		// Starts as CR_ERROR (-7), which is what the script receives if the manager throws.
		int result = SecurityConstObject.CR_ERROR;
		LoginRequestInfo info = null;
		// Only a LoginRequestInfoObject is unwrapped. Any other value, including null, leaves info
		// null, and that null is still passed on to the manager rather than being rejected here.
		if (requestInfo instanceof LoginRequestInfoObject) {
			info = ((LoginRequestInfoObject)requestInfo).getLoginRequestInfo();
		}
		try {
			result = AccessSecurityManager.getInstance().certification(info);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * 引数で渡された値による強制ログインを行います.
	 * 
	 * @param requestInfo LoginRequestInfoオブジェクト
	 * @return 認証結果
	 */
	public static int jsStaticFunction_forceLogin(Scriptable requestInfo){
		// Same unwrap-and-delegate steps as certification, but this calls forceLogin. The script
		// receives CR_ERROR whenever the manager throws.
		int result = SecurityConstObject.CR_ERROR;
		LoginRequestInfo info = null;
		if (requestInfo instanceof LoginRequestInfoObject) {
			info = ((LoginRequestInfoObject)requestInfo).getLoginRequestInfo();
		}
		try {
			result = AccessSecurityManager.getInstance().forceLogin(info);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return result;
	}

	/**
	 * 引数で渡された値による通常ログインを行います.
	 * 
	 * @param requestInfo LoginRequestInfoオブジェクト
	 * @return 認証結果
	 */
	public static int jsStaticFunction_login(Scriptable requestInfo){
		// Same steps again, delegating to the normal login. A non-wrapper argument again reaches
		// the manager as null.
		int result = SecurityConstObject.CR_ERROR;
		LoginRequestInfo info = null;
		if (requestInfo instanceof LoginRequestInfoObject) {
			info = ((LoginRequestInfoObject)requestInfo).getLoginRequestInfo();
		}
		try {
			result = AccessSecurityManager.getInstance().login(info);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * URLの署名を生成します.
	 * 
	 * @param targetUrl 署名対象のURL
	 * @param groupKey グループコード
	 * @param userKey ユーザコード
	 * @return 署名文字列
	 */
	public static String jsStaticFunction_createUrlSignature(String targetUrl, String groupKey, String userKey){
		// Null is returned when signing fails; the cause is visible only in the error report.
		String signatureValue = null;

		try {
			signatureValue = AccessSecurityManager.getInstance().createUrlSignature(targetUrl, groupKey, userKey);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}

		return signatureValue;
	}

	/**
	 * Cookieから値を取得してSessionInfoオブジェクトを取得します。<br>
	 * 取得できない場合は null が返ります。<br> 
	 * 
	 * @return SessionInfo情報
	 */
	public static Scriptable jsStaticFunction_getCookieSessionInfo() {
		// The foundation SessionInfo is written with its full name because the script-side model
		// class below has the same simple name.
		jp.co.eldeto.foundation.security.SessionInfo object = null;
		try {
			jp.co.eldeto.foundation.security.AccessSecurityManager manager 
				= jp.co.eldeto.foundation.security.AccessSecurityManager.getInstance();

			object = manager.getCookieSessionInfo();
			
			// A missing cookie session gives null. Otherwise the Java object is wrapped in the
			// script model so scripts can read it.
			if (object == null) {
				return null;
			} else {
				return new jp.co.eldeto.system.javascript.imapi.model.SessionInfo(object);
			}
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * セッション状態に則したエラー処理画面を取得します.
	 * 
	 * @param code エラーコード
	 * @return エラー処理URLデータ
	 */
	public static Object jsStaticFunction_getErrorPageUrl(int code){
		Object result = null;
		try {
			// Unlike getErrorPage, this converts the PageUrl into a read-only script object with
			// url and parameter properties.
			PageUrl pageUrl = AccessSecurityManager.getInstance().getErrorPageUrl(code);
			result = toPageUrlObject(pageUrl);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション状態に則したエラー処理画面を取得します.
	 * 
	 * @param code エラーコード
	 * @return エラー処理ページ名
	 */
	public static Object jsStaticFunction_getErrorPage(int code){
		Object result = null;
		try {
			// The manager's value is returned unconverted, so its script form depends on how the
			// runtime wraps that Java object.
			result = AccessSecurityManager.getInstance().getErrorPage(code);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション状態に則した初期画面を取得します.
	 * 
	 * @return 初期画面URLデータ
	 */
	public static Object jsStaticFunction_getInitialPageUrl(){
		Object result = null;
		try {
			// Same conversion as getErrorPageUrl, applied to the initial page for the current
			// session state.
			PageUrl pageUrl = AccessSecurityManager.getInstance().getInitialPageUrl();
			result = toPageUrlObject(pageUrl);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション状態に則した初期画面を取得します.
	 * 
	 * @return 初期画面ページ
	 */
	public static Object jsStaticFunction_getInitialPage(){
		Object result = null;
		try {
			result = AccessSecurityManager.getInstance().getInitialPage();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * ログイン認証状態を取得します.
	 * 
	 * @return 認証コード
	 */
	public static int jsStaticFunction_getLoginCertification() {
		// Defaults to CR_NG (0), not to CR_ERROR as the login functions do, so a failure here
		// reads as not certified.
		int result = SecurityConstObject.CR_NG;
		try {
			result = AccessSecurityManager.getInstance().getLoginCertification();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション状態に則したメイン画面を取得します.
	 * 
	 * @return メイン画面URLデータ
	 */
	public static Object jsStaticFunction_getMainPageUrl(){
		Object result = null;
		try {
			// Same PageUrl conversion as the other *PageUrl functions; null when there is no main
			// page or the lookup fails.
			PageUrl pageUrl = AccessSecurityManager.getInstance().getMainPageUrl();
			result = toPageUrlObject(pageUrl);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション状態に則したメイン画面を取得します.
	 * 
	 * @return メイン画面ページ
	 */
	public static Object jsStaticFunction_getMainPage(){
		Object result = null;
		try {
			result = AccessSecurityManager.getInstance().getMainPage();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション設定の情報を取得します.
	 * 
	 * @return SessionConfigオブジェクト
	 */
	public static Scriptable jsStaticFunction_getSessionConfig() {
		Scriptable result = null;
		try {
			// Converted by toSessionConfigObject; null both when there is no configuration and
			// when the manager throws.
			SessionConfig sessionConfig = AccessSecurityManager.getInstance().getSessionConfig();
			result = toSessionConfigObject(sessionConfig);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * セッション情報を取得します.
	 * 
	 * @return SessionInfo情報
	 */
	public static Scriptable jsStaticFunction_getSessionInfo() {
		jp.co.eldeto.foundation.security.SessionInfo object = null;
		try {
			jp.co.eldeto.foundation.security.AccessSecurityManager manager 
				= jp.co.eldeto.foundation.security.AccessSecurityManager.getInstance();
			
			object = manager.getSessionInfo();
			
			// Same null check and wrapping as getCookieSessionInfo, but the session comes from the
			// manager's current session rather than the cookie.
			if (object == null) {
				return null;
			} else {
				return new jp.co.eldeto.system.javascript.imapi.model.SessionInfo(object);
			}
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * セッションモードを取得します.
	 * 
	 * @return セッションモード
	 */
	public static int jsStaticFunction_getSessionMode() {
		// CR_ERROR (-7) is returned when the manager throws, so a failure cannot be confused with
		// the authenticated modes 2 and 3.
		int result = SecurityConstObject.CR_ERROR;
		try {
			result = AccessSecurityManager.getInstance().getSessionMode();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * 指定された画面へ移動します.
	 * 
	 * @param pageName 画面URL
	 */
	public static void jsStaticFunction_forward(String pageName)
	{
		// There is no return value, so a failed forward is only logged and the script continues as
		// if it had succeeded.
		try {
			AccessSecurityManager.getInstance().forward(pageName);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
	}

	/**
	 * ログアウトを行います.
	 */
	public static void jsStaticFunction_logout()
	{
		// As with forward, a failed logout is only logged and is invisible to the calling script.
		try {
			AccessSecurityManager.getInstance().logout();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
	}

	/**
	 * モバイルユーザエージェントを取得します。<br> 
	 * @return モバイルユーザエージェント
	 */
	public static String jsStaticFunction_getMobileUserAgent() {
		String result = null;
		try {
			result = jp.co.eldeto.foundation.security.AccessSecurityManager.getInstance().getMobileUserAgent();
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * 暗号化された文字列を復号します.
	 * 
	 * @param cx コンテキスト
	 * @param thisObj 呼出し元スコープへの参照
	 * @param arg 引数リスト
	 * @param funcObj ファンクションオブジェクト
	 * @return 復号された文字列
	 */
	public static String jsStaticFunction_decrypt( Context cx, Scriptable thisObj, Object[] arg, Function funcObj )
	{
		String result = null;
		try {
			// The argument count selects the manager overload: two arguments call the two-argument
			// decrypt, one calls the single-argument form, and any other count returns null
			// without calling the manager. Each argument is converted with toString, so a null
			// element throws, is logged, and the result is null.
			if( arg.length == 2 ){
				result = AccessSecurityManager.getInstance().decrypt( arg[0].toString(), arg[1].toString() );
			}else if( arg.length == 1 ){
				result = AccessSecurityManager.getInstance().decrypt( arg[0].toString() );
			}
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}
	
	/**
	 * 文字列を暗号化します.
	 * 
	 * @param cx コンテキスト
	 * @param thisObj 呼出し元スコープへの参照
	 * @param arg 引数リスト
	 * @param funcObj ファンクションオブジェクト
	 * @return 暗号化された文字列
	 */
	public static String jsStaticFunction_encrypt( Context cx, Scriptable thisObj, Object[] arg, Function funcObj )
	{
		String result = null;
		try {
			// Same dispatch on argument count as decrypt: two or one arguments select the matching
			// encrypt overload, and any other count gives null.
			if( arg.length == 2 ){
				result = AccessSecurityManager.getInstance().encrypt( arg[0].toString(), arg[1].toString() );
			}else if( arg.length == 1 ){
				result = AccessSecurityManager.getInstance().encrypt( arg[0].toString() );
			}
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}
	
	/**
	 * 引数で 与えられた基本文字列の署名を作成します.
	 * 
	 * @param baseStr 基本文字列
	 * @return 署名文字列
	 */
	public static String jsStaticFunction_createSignature(String baseStr) {
		String result = null;
		try {
			// Null on failure, like the other string-returning functions.
			result = AccessSecurityManager.getInstance().createSignature(baseStr);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/**
	 * 引数で受け取った情報の信頼性（改竄されていないか）を確認します.
	 * 
	 * @param baseStr 基本文字列
	 * @param signStr 署名文字列
	 * @return 信頼性
	 */
	public static boolean jsStaticFunction_checkSignature(String baseStr , String signStr){
		// Starts false, so any exception is reported as a failed check rather than as a valid
		// signature.
		boolean result = false;
		try {
			result = AccessSecurityManager.getInstance().checkSignature(baseStr, signStr);
		} catch (Exception e) {
			Report.error.write( e.getMessage(), e );
		}
		return result;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		// This class is registered for scripts under the manager's name rather than under its own
		// Java class name.
		return "AccessSecurityManager";
	}
}
