/*
 * Authenticates HTTP requests for the login types "super", "group" and "user" through one lazily
 * created shared instance. The constructor reads SecurityConfig to build one executer per login
 * type and the error-page providers, then loads encryption classes and mobile user-agent providers
 * from XML files served by the common source provider. Public entry points
 * (getInitialCertification, getLoginCertification, login, forceLogin, certification) branch on the
 * login type into private flows. These flows parse the request, look up the group, account or
 * super user, pick an executer, run it, settle locale and color pattern, and write the session.
 * Results are SecurityConstraint codes or bare integers, which getErrorPageUrl turns into pages.
 * Overloads without a request and response take them from HTTPContextManager's current context and
 * throw NoFilterException when there is none.
 */
package jp.co.eldeto.foundation.security;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.Adler32;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.blockage.LoginBlockManager;
import jp.co.eldeto.foundation.security.certification.ErrorPageProvider;
import jp.co.eldeto.foundation.security.certification.ExtendsErrorPageProvider;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.PageUrl;
import jp.co.eldeto.foundation.security.cryption.Cryption;
import jp.co.eldeto.foundation.security.cryption.StandardCryption;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.exception.NoSessionException;
import jp.co.eldeto.foundation.security.filter.LoginBlockFilter;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.foundation.security.mobile.MobileUserAgentProvider;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.security.AccessSecurityHandler;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.security.CommonSourceProvider;
import jp.co.eldeto.system.security.CookieSessionInfoImpl;
import jp.co.eldeto.system.security.ErrorPageProviderAdapter;
import jp.co.eldeto.system.security.LocaleProviderImpl;
import jp.co.eldeto.system.security.LoginInfoImpl;
import jp.co.eldeto.system.security.LoginInfoSerializer;
import jp.co.eldeto.system.security.SecureRedirector;
import jp.co.eldeto.system.security.SecurityConfig;
import jp.co.eldeto.system.security.SessionInfoImpl;
import jp.co.eldeto.system.security.SourceProviderHandler;
import jp.co.eldeto.system.security.SuperAccessSecurityExecuter;
import jp.co.eldeto.system.security.SuperAccessSecurityExecuterImpl;
import jp.co.eldeto.system.security.SuperCertificationExecuter;
import jp.co.eldeto.system.security.UserAccessSecurityExecuter;
import jp.co.eldeto.system.security.UserAccessSecurityExecuterImpl;
import jp.co.eldeto.system.security.UserCertificationExecuter;

// =============================================================================
/**
 * リクエストへの認証機能を提供するシングルトンクラス。<br>
 */
public class AccessSecurityManager
{
    
//==============================================================================
// STATIC MEMBERS
//==============================================================================
	
	// ----------------------------------------------------------
	// 1.STATIC変数
	// ----------------------------------------------------------
    private static AccessSecurityManager securityManager = null;
    /**
     * Joins the three parts in createUrlSignature before checksumming; for example url "/a", group
     * "g1" and user "u1" become "/a|g1|u1".
     */
    private static final String URL_SIGN_SEPARATOR = "|";
    /** モバイル用ユーザーエージェント判別設定ファイル */
    private static final String USER_AGENT_SETTING_FILE = "mobile-user-agent.xml";
    /** モバイル用ユーザーエージェント判別用タグ */
    private static final String USER_AGENT_NODE = "user-agent";
    /** モバイル用ユーザーエージェント判別クラスタグ */
    private static final String USER_AGENT_CLASS_NODE   = "provider-class";
    /** ユーザーエージェントのヘッダー名 */
    private static final String USER_AGENT_HEADER = "user-agent";
    /** 暗号化設定ファイル */
    private static final String CRYPTION_SETTING_FILE   = "cryption-config.xml";
    /** 暗号化設定タグ */
    private static final String CRYPTION_NODE           = "cryption";
    /** 暗号化カテゴリ属性 */
    private static final String CRYPTION_CATEGORY_ATTR  = "category";
    /** 暗号化クラスタグ */
    private static final String CRYPTION_CLASS_NODE     = "cryption-class";
    /** 暗号化設定カテゴリ */
    private static final String CRYPTION_DEFAULT_CATEGORY = "default";
    /** 共通ソースプロバイダー */
    private static final String COMMON_SOURCE_PROVIDER_NAME = "common-source-provider";
    /** ログイン情報リクエスト属性 */
    public  static final String LOGIN_INFO_NAME   = "im_login_info";
    
    
//==============================================================================
// PUBLIC METHOD
//==============================================================================

    // ----------------------------------------------------------
    // 1.メソッド(その他)
    // ----------------------------------------------------------
    /**
     * 状態を初期化する。<br>
     */
    public static void clearInstance()
    {
        // Dropping the reference makes the next getInstance call run the constructor again, so the
        // SecurityConfig, encryption XML and user-agent XML are all read anew.
        securityManager = null;
    }
	// ----------------------------------------------------------
	// 2.メソッド(スタティック)
	// ----------------------------------------------------------
	/**
	 * 唯一のインスタンスを取得する
     * 
     * @return インスタンス
     * @throws AccessSecurityException Security例外
	 */
	public static AccessSecurityManager getInstance()
			throws AccessSecurityException
	{
        // The instance is built on the first call. The constructor throws
        // AccessSecurityConfigException without declaring it, so that exception is unchecked; if
        // it is thrown, the field stays null and the next call tries the construction again.
        if (securityManager == null)
            securityManager = new AccessSecurityManager();
        return securityManager;
	}



//==============================================================================
// MEMBERS
//==============================================================================

	// ----------------------------------------------------------
	// 1.クラス変数
	// ----------------------------------------------------------

    /** 認証実行クラス */
    private SuperAccessSecurityExecuter     superAccessSecurityExecuter; 
    /** 認証実行クラス */                                     
    private SuperAccessSecurityExecuter     groupAccessSecurityExecuter; 
    /** 認証実行クラス */                                     
    private UserAccessSecurityExecuter      userAccessSecurityExecuter;         
    /** エラーページプロバイダー */                                     
    private ExtendsErrorPageProvider[]      errorPageProviders; 
    /** 暗号化設定マップ */
    private Map<String,Cryption> cryptions = new Hashtable<String,Cryption>();
    /** モバイル用判別クラスリスト */
    private List<MobileUserAgentProvider> mobileUserAgentProviders = new ArrayList<MobileUserAgentProvider>();
        
    
    // ----------------------------------------------------------
    // 9.コンストラクタ
    // ----------------------------------------------------------
    /**
     * コンストラクタ<br/>
     */
    private AccessSecurityManager()
    {
        // The handler supplies the parsed SecurityConfig; each of the three executers is built
        // from its own section of it.
        AccessSecurityHandler  accessSecurityHandler = AccessSecurityHandlerBuilder.getInstance();
        SecurityConfig         securityConfig = accessSecurityHandler.getSecurityConfig();
        // The super-user and group-super-user executers share one implementation class but get
        // different config sections, which is why the group flows call groupAccessSecurityExecuter
        // and never superAccessSecurityExecuter.
        superAccessSecurityExecuter = new SuperAccessSecurityExecuterImpl(
                securityConfig.getSuperUserSecurity());
        groupAccessSecurityExecuter = new SuperAccessSecurityExecuterImpl(
                securityConfig.getGroupSuperUserSecurity());
        userAccessSecurityExecuter = new UserAccessSecurityExecuterImpl(
                securityConfig.getUserSecurity());
        // Builds an array with the same length and order as the configured providers;
        // getErrorPageUrl walks this array in that order.
        errorPageProviders = createErrorPageProviders(securityConfig.getErrorPageProviders());
        // Fills the category-to-Cryption map that encrypt and decrypt read; a broken config entry
        // throws here and stops construction.
        setCryptions();
        // Fills the ordered list that getMobileUserAgent scans; like setCryptions, it logs and
        // returns when the file cannot be opened, but throws on a bad entry.
        setMobileUserProvider();
    }
    /**
     * 設定情報からエラーページプロバイダーを生成する
     * 
     * @param errorPageProviders  エラープロバイダー設定
     * @return エラープロバイダー
     */
    private ExtendsErrorPageProvider[] createErrorPageProviders(ClassInfo[] errorPageProviders)
    {
        // Slot i of the result matches configured entry i; a slot whose entry has no class name
        // stays null.
        ExtendsErrorPageProvider[]  list = new ExtendsErrorPageProvider[errorPageProviders.length];
        
        for (int i=0;i<errorPageProviders.length;i++)
        {
            list[i] = null;
            try
            {
                // クラス名が未設定の場合は生成しない
                if (errorPageProviders[i].getClassName() == null)
                    continue;
                // The class is loaded by name and built through its no-argument constructor; a
                // missing class, a failing constructor or a failed cast further down all end in
                // the catch below.
                Object  provider = Class.forName(errorPageProviders[i].getClassName()).newInstance();
                
                // A plain ErrorPageProvider is wrapped in ErrorPageProviderAdapter together with
                // its ClassInfo; any other object is cast to ExtendsErrorPageProvider, and a
                // ClassCastException from that cast is wrapped like any other failure.
                if (provider instanceof ErrorPageProvider)
                    list[i] = new ErrorPageProviderAdapter(
                            (ErrorPageProvider)provider, errorPageProviders[i]);
                else
                    list[i] = (ExtendsErrorPageProvider)provider;
                
                // The init hooks are called on the created object itself, not on the adapter. An
                // object that implements both interfaces gets both calls, first with the raw XML
                // node and then with the parameter map built from that node.
                if (provider instanceof XmlInitParamable)
                    ((XmlInitParamable)provider).init(errorPageProviders[i].getNode());
                
                if (provider instanceof PropertyInitParamable)
                    ((PropertyInitParamable)provider).init(
                            AccessSecurityUtil.createInitParamMap(errorPageProviders[i].getNode()));
            }
            catch (Exception e)
            {
                // Every failure for one entry aborts the whole array and the message names the
                // class; since this runs in the constructor, getInstance fails too.
                throw new AccessSecurityConfigException(
                        AccessSecurityMessageBundle.getMessage(
                                "access.security.config.class.initialize.error",
                                errorPageProviders[i].getClassName()), e);
            }
        }
        
        // The array can hold null slots for entries without a class name.
        return list;
    }
    /**
     * クライアントタイプを取得する。
     * 
     * @param loginInfo ログイン情報
     */
    private void getClientType(LoginRequestInfo loginInfo)
    {
        // Changes the passed object in place: a client type unknown to SystemManager is replaced
        // by the system default, so later checks and the session always see a client type that the
        // system knows.
        SystemManager           systemManager = SystemManager.getInstance();
        if (!systemManager.existClientType(loginInfo.getClientType()))
            loginInfo.setClientType(systemManager.getDefaultClientType());
    }
    /**
     * Returns the request bound to the current HTTP context. It throws NoFilterException when
     * there is none, whether the context chain is missing or the request is null.
     */
    private HttpServletRequest getCurrentRequest()
        throws NoFilterException
    {
        HttpServletRequest  request = null;
        try
        {
            // A missing current context shows up as a NullPointerException somewhere in this
            // chain; it is turned into NoFilterException below.
            request = HTTPContextManager.getInstance().getCurrentContext().getRequest();
        }
        catch (NullPointerException e1)
        {
            throw new NoFilterException(
                    AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
        }
        
        if (request == null)
            throw new NoFilterException(
                    AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
        
        return request;
    }
    /**
     * Works like getCurrentRequest but returns the response of the current context.
     */
    private HttpServletResponse getCurrentResponse()
    throws NoFilterException
    {
        HttpServletResponse  response = null;
        try
        {
            // A NullPointerException from this chain means no current context and becomes
            // NoFilterException.
            response = HTTPContextManager.getInstance().getCurrentContext().getResponse();
        }
        catch (NullPointerException e1)
        {
            throw new NoFilterException(
                    AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
        }
        if (response == null)
            throw new NoFilterException(
                    AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
        return response;
    }
    /**
     * グループスーパーユーザー初期認証を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getGroupSuperUserInitialCertification(
            LoginRequestInfo loginRequestInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        //------------------------------
        // セッションのクリア
        //------------------------------
        HttpSession  session = httpRequest.getSession(false);
        // Any earlier container session is dropped before a fresh initial login begins, so nothing
        // from a previous login survives.
        if (session != null)
            session.invalidate();

        // This two-argument SessionInfoImpl is the session that this flow writes on every exit,
        // with setSession(loginInfo, false) for not logged in and true for logged in.
        SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
        sessionInfo.clearSession();

        //------------------------------
        // リクエストのパースを行う
        //------------------------------
        //イニシャルページの設定
        loginRequestInfo.setInitialUrl(httpRequest.getContextPath() + httpRequest.getServletPath());
        // The request is parsed with the group executer. The object it returns is used from here
        // on, and a serialized copy of it is stored in the request attribute LOGIN_INFO_NAME.
        LoginRequestInfo  loginInfo = groupAccessSecurityExecuter.initialParseRequest(loginRequestInfo, httpRequest);

        // リクエスト場にログイン情報を保存する
        httpRequest.setAttribute(LOGIN_INFO_NAME, LoginInfoSerializer.store(loginInfo));
        
        //クライアントタイプの取得
        getClientType(loginInfo);

        //------------------------------
        // ログイングループの取得
        //------------------------------
        LoginGroup  loginGroup = getLoginGroup(loginInfo);
        // An empty or unknown group stops the flow. Only the request-level locale sources are
        // used, and the session is still written as not logged in so that error pages have a
        // locale.
        if (loginGroup == null)
        {
            // グループが存在しなければ、以降の処理を行わない
            // Localeの取得
            getLocale(loginInfo, loginInfo, null, null, httpRequest);
            // セッションの設定
            sessionInfo.setSession(loginInfo, false);
            // Returned after the session is written, so getErrorPageUrl can map CR_NO_GROUP to the
            // group error page.
            return SecurityConstraint.CR_NO_GROUP;
        }

        // The group's super user may be null; getLocale ignores a null user source, and the
        // executer receives null as is.
        LoginGroupManager   loginGroupManager = LoginGroupManager.getInstance();
        SuperUser           superUser = loginGroupManager.getSuperUser(loginInfo.getLoginGroup());

        //------------------------------
        // Localeの取得
        //------------------------------
        getLocale(loginInfo, loginInfo, loginGroup, superUser, httpRequest);
        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, loginInfo.getColorPattern(), loginGroup.getColorPatternId(), null);

        //------------------------------
        // 認証実行クラスの取得
        //------------------------------
        int     initState;
        // The executer is picked before isDoneCertification is checked, because the selection
        // itself can mark the info as already certified.
        SuperCertificationExecuter
                executer = groupAccessSecurityExecuter.selectAutoCertification(loginInfo, superUser, httpRequest, httpResponse);
        // Already certified means the executer is not run again; when one was picked, its listener
        // still runs after a successful session write.
        if (loginInfo.isDoneCertification())
            // 認証は実行済み
            initState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // With no executer available, the caller gets CR_SESSION_INITIAL, meaning the
                // session is set up but the user still has to log in.
                return SecurityConstraint.CR_SESSION_INITIAL;
            }

            //------------------------------
            // 認証を行う 
            //------------------------------
            initState = executer.certification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証エラー
            //------------------------------
            if (initState != SecurityConstraint.CR_OK)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // A failed automatic certification also returns CR_SESSION_INITIAL, not the
                // executer's own code, so the caller treats it as "show the login screen".
                return SecurityConstraint.CR_SESSION_INITIAL;
            }
        }

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
            return SecurityConstraint.CR_ERROR;

        //------------------------------
        // セッションの設定
        //------------------------------
        sessionInfo.setSession(loginInfo, true);
        //------------------------------
        // 認証実行の後処理(成功)
        //------------------------------
        if (executer != null)
            executer.callSuperCertificationListener(initState, loginInfo, superUser, httpRequest, httpResponse);

        // Reached only after getLoginRequestMode passed and the session was written as logged in;
        // a failure there returns CR_ERROR without writing the session.
        return SecurityConstraint.CR_SESSION_LOGON;
    }
    /**
     * グループスーパーユーザーログイン認証を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getGroupSuperUserLoginCertification(
            LoginRequestInfo loginRequestInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        //------------------------------
        // セッション情報の取得
        //------------------------------
        SessionInfo       sessionInfo = getSessionInfo(httpRequest, httpResponse);

        //------------------------------
        // セッションのモードによる判定
        //------------------------------
        int     sessionMode = getSessionMode(sessionInfo);
        // Only a session that is waiting for login or is already logged in goes on;
        // CR_SESSION_TIMEOUT (no session) and CR_SESSION_UNMATCH go straight back to the caller.
        switch (sessionMode)
        {
        // ログイン要求モード・再認証モード
        case SecurityConstraint.CR_SESSION_INITIAL:
        // 認証済みモード
        case SecurityConstraint.CR_SESSION_LOGON:
            // Both allowed modes fall through to the same re-certification steps.
            break;
        // その他のモード
        default:
            // Returned as is, so getErrorPageUrl can pick the timeout or session error page.
            return sessionMode;
        }

        //------------------------------
        // ログイン情報を記録
        //------------------------------
        ((LoginInfoImpl)loginRequestInfo).copySession(sessionInfo);
        //------------------------------
        // リクエストのパースを行う
        //------------------------------
        LoginRequestInfo  loginInfo = groupAccessSecurityExecuter.loginParseRequest(loginRequestInfo, httpRequest);
        //------------------------------
        // ログイングループ情報の取得
        //------------------------------
        if (!sessionInfo.getLoginGroup().equals(loginInfo.getLoginGroup()))
        {
            // The group is checked only when the request names a group other than the session's.
            // If the two match, the group is taken as checked when the session was set up.
            LoginGroup  loginGroup = getLoginGroup(loginInfo);
            // An unknown group leaves the session as it is and ends with CR_NO_GROUP.
            if (loginGroup == null)
                // グループが存在しなければ、以降の処理を行わない
                return SecurityConstraint.CR_NO_GROUP;
        }

        // The super user comes from the group named by the parsed request, which can differ from
        // the session's group.
        LoginGroupManager   loginGroupManager = LoginGroupManager.getInstance();
        SuperUser           superUser = loginGroupManager.getSuperUser(loginInfo.getLoginGroup());
        // A group without a super user yields CR_NO_USER; the super-user flow returns CR_NG in the
        // same case.
        if (superUser == null)
            // ユーザーが存在しなければ、以降の処理を行わない
            return SecurityConstraint.CR_NO_USER;

        //------------------------------
        // 認証実行クラスの取得
        //------------------------------
        int     loginState;
        // Here selectCertification is used, not selectAutoCertification, because this path handles
        // a submitted login and not the first visit.
        SuperCertificationExecuter
                executer = groupAccessSecurityExecuter.selectCertification(loginInfo, superUser, httpRequest, httpResponse);
        // When selection already marked the info as certified, loginState becomes CR_OK and no
        // executer is run.
        if (loginInfo.isDoneCertification())
            loginState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;

            //------------------------------
            // 認証を行う 
            //------------------------------
            loginState = executer.certification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証失敗状況の設定を行う
            //------------------------------
            if (loginState != SecurityConstraint.CR_OK)
            {
                // On failure the listener gets the failing code and the same code goes back to the
                // caller, unlike the initial flow, which turns failures into CR_SESSION_INITIAL.
                if (executer != null)
                    executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);
                // The session is not rewritten, so the user keeps whatever mode the session had
                // before this attempt.
                return loginState;
            }
        }

        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, loginInfo.getColorPattern(), sessionInfo.getColorPatternId(), null);

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
        {
            // Missing login fields tell the listener with the current loginState before the caller
            // gets CR_ERROR.
            if (executer != null)
                executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);
            // The session is left as it was; only a full pass reaches setSession(loginInfo, true)
            // below.
            return SecurityConstraint.CR_ERROR;
        }
        //------------------------------
        // セッションの設定
        //------------------------------
        ((SessionInfoImpl)sessionInfo).setSession(loginInfo, true);

        //------------------------------
        // 認証実行の後処理(成功)
        //------------------------------
        if (executer != null)
            executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);

        // The session now carries the logged-in state, so getSessionMode will report
        // CR_SESSION_LOGON if the signature check passes.
        return SecurityConstraint.CR_SESSION_LOGON;
    }
    /**
     * ログインのロケールを取得する。<br>
     * 優先順位：<br>
     * リクエスト結果＞ユーザー＞グループ
     * <pre>
     * 1.リクエスト結果にロケールが設定されていればOK
     * 2.ユーザーにロケールが設定されていればOK
     * 3.グループにロケールが設定されていればOK
     * 4.クライアントのロケールがあればOK
     * 5.デフォルトのロケールを設定
     * </pre>
     * @param loginInfo       設定先のログイン情報
     * @param resultLocale    リクエスト結果
     * @param groupLocale     グループ
     * @param userLocale      ユーザー設定
     * @param httpRequest     HTTPリクエスト
     * @throws AccessSecurityException セキュリティ例外
     */
    private void getLocale(LoginInfo loginInfo, LocaleProvider resultLocale, LocaleProvider groupLocale, LocaleProvider userLocale, HttpServletRequest httpRequest)
        throws AccessSecurityException
    {
        // Picks the first non-null locale source in priority order, lines it up with the locales
        // the system knows, and fills in a missing encoding. The result is written into loginInfo,
        // which must be a LoginInfoImpl, or the final casts throw ClassCastException. Example:
        // type "user", no locale in the result or user source, group locale Japanese, so the group
        // locale is taken with the group's encoding.
        LocaleProviderImpl  localeProvider = new LocaleProviderImpl();        

        //リクエスト結果にロケールがある場合
        if (resultLocale != null && resultLocale.getLocale() != null)
        {
            // The result source wins for every login type and brings its own encoding.
            localeProvider.setLocale(resultLocale.getLocale());
            localeProvider.setEncoding(resultLocale.getEncoding());
        }
        else if (loginInfo.getLoginType().equals("user"))
        {
            // For "user", the user source comes before the group source, then the request's
            // Accept-Language locale.
            if (userLocale != null && userLocale.getLocale() != null)
            {
                localeProvider.setLocale(userLocale.getLocale());
                localeProvider.setEncoding(userLocale.getEncoding());
            }
            else if (groupLocale != null && groupLocale.getLocale() != null)
            {
                localeProvider.setLocale(groupLocale.getLocale());
                localeProvider.setEncoding(groupLocale.getEncoding());
            }
            else if (httpRequest != null && httpRequest.getLocale() != null)
            {
                localeProvider.setLocale(httpRequest.getLocale());
                // A locale taken from the request has no encoding, so it is set empty here and
                // filled in by the encoding step at the end.
                localeProvider.setEncoding(StringUtil.EMPTY_STRING);
            }
        }
        else if (loginInfo.getLoginType().equals("group")
                 || loginInfo.getLoginType().equals("super"))
        {
            // "group" and "super" use the same order; here httpRequest is used without a null
            // check, so callers must pass a request.
            if (userLocale != null && userLocale.getLocale() != null)
            {
                localeProvider.setLocale(userLocale.getLocale());
                localeProvider.setEncoding(userLocale.getEncoding());
            }
            else if (groupLocale != null && groupLocale.getLocale() != null)
            {
                localeProvider.setLocale(groupLocale.getLocale());
                localeProvider.setEncoding(groupLocale.getEncoding());
            }
            else if (httpRequest.getLocale() != null)
            {
                localeProvider.setLocale(httpRequest.getLocale());
                localeProvider.setEncoding(StringUtil.EMPTY_STRING);
            }
        }
        //-----------------------------
        // システム設定にあっていること
        // ールケールがまだnullの場合、デフォルトロケールに置き換え
        //-----------------------------
        if (localeProvider.getLocale() == null)
        {
            // No source gave a locale, including any login type other than the three: the system
            // default locale is used with an empty encoding, which is then filled from system
            // settings.
            SystemManager   systemManager = SystemManager.getInstance();
            localeProvider.setLocale(systemManager.getDefaultLocale());
            localeProvider.setEncoding(StringUtil.EMPTY_STRING);
        }
        else
        {
            // SystemManager maps the chosen locale to the LocaleInfo it supports.
            SystemManager   systemManager = SystemManager.getInstance();
            // The same locale is passed as both arguments.
            LocaleInfo      localeInfo = systemManager.getLocale(localeProvider.getLocale(), localeProvider.getLocale());
            // When the system returns a different locale, both the locale and the encoding are
            // replaced, so an unsupported locale never reaches the session.
            if (!localeProvider.getLocale().equals(localeInfo.getLocale()))
            {
                // The encoding is replaced together with the locale so the two keep matching.
                localeProvider.setLocale(localeInfo.getLocale());
                localeProvider.setEncoding(localeInfo.getEncoding());
            }
        }
        // エンコーディングが未設定の場合、システム設定から補完
        if (localeProvider.getEncoding().length() == 0)
        {
            // Runs when no source supplied an encoding, for example a locale taken from the
            // request or from the default.
            SystemManager   systemManager = SystemManager.getInstance();
            LocaleInfo      localeInfo = systemManager.getLocale(localeProvider.getLocale(), localeProvider.getLocale());
            // The locale is set again from the same lookup, which keeps locale and encoding from
            // one LocaleInfo.
            localeProvider.setLocale(localeInfo.getLocale());
            localeProvider.setEncoding(localeInfo.getEncoding());
        }

        ((LoginInfoImpl)loginInfo).setLocale(localeProvider.getLocale());
        ((LoginInfoImpl)loginInfo).setEncoding(localeProvider.getEncoding());
    }

    /**
     * カラーパターンを取得する。<br>
     * 優先順位：<br>
     * リクエスト結果＞ユーザー＞グループ
     * <pre>
     * 1.リクエスト結果カラーパターンが設定されていればOK
     * 2.ユーザーカラーパターンが設定されていればOK
     * 3.グループカラーパターンが設定されていればOK
     * 4.デフォルトカラーパターンを設定
     * </pre>
     * @param loginInfo             設定先のログイン情報
     * @param resultColorPattren    リクエスト結果
     * @param groupColorPattren     グループ
     * @param userColorPattren      ユーザー設定
     * @throws AccessSecurityException セキュリティ例外
     */
    private void getColorPattren(LoginRequestInfo loginInfo, String resultColorPattren, String groupColorPattren, String userColorPattren)
        throws AccessSecurityException
    {
        // Picks the first non-blank pattern in the order result, user, group. Whitespace-only
        // values count as missing. The choice is then checked against SystemManager; if nothing
        // was found, the system default pattern is used.
        String  colorPattren = null;
        //リクエスト結果にカラーパターンがある場合
        if (resultColorPattren != null && resultColorPattren.trim().length() > 0)
            colorPattren = resultColorPattren;
        else if (loginInfo.getLoginType().equals("user"))
        {
            // For "user", the user pattern beats the group pattern; callers pass the account's
            // pattern here only after an account is known.
            if (userColorPattren != null && userColorPattren.trim().length() > 0)
                colorPattren = userColorPattren;
            else if (groupColorPattren != null && groupColorPattren.trim().length() > 0)
                colorPattren = groupColorPattren;
        }
        else if (loginInfo.getLoginType().equals("group")
                 || loginInfo.getLoginType().equals("super"))
        {
            // For "group" and "super" the order is the same; callers pass null as the user pattern
            // for these types, so the group value decides.
            if (userColorPattren != null && userColorPattren.trim().length() > 0)
                colorPattren = userColorPattren;
            else if (groupColorPattren != null && groupColorPattren.trim().length() > 0)
                colorPattren = groupColorPattren;
        }
        //-----------------------------
        // システム設定にあっていること
        // カラーパターンが未設定の場合、デフォルトカラーパターンに置き換え
        //-----------------------------
        if (colorPattren == null || colorPattren.trim().length() == 0)
        {
            // With no candidate at all, or with an unknown login type, the system default pattern
            // is used without further checks.
            SystemManager   systemManager = SystemManager.getInstance();
            colorPattren = systemManager.getDefaultColorPatternId();
        }
        else
        {
            // The candidate is looked up under the system default locale, whatever locale the
            // login ended up with.
            SystemManager      systemManager = SystemManager.getInstance();
            // The lookup always returns a ColorPatternInfo; its id replaces the candidate when the
            // two differ, which lines an unknown id up with one the system knows.
            ColorPatternInfo   colorPatternInfo = systemManager.getColorPattern(systemManager.getDefaultLocale(), colorPattren);
            // Only the id is compared; equal ids keep the candidate string as it was.
            if (!colorPatternInfo.getColorPatternId().equals(colorPattren))
                colorPattren = colorPatternInfo.getColorPatternId();
        }
        // The chosen pattern is written into loginInfo, and setSession later copies it to the
        // session.
        loginInfo.setColorPattern(colorPattren);
    }
	/**
     * ログイン情報に基づきログイングループを取得する。 <br>
     * 
     * @param loginInfo ログイン情報
     * @return ログイングループ
     * @throws AccessSecurityException セキュリティ例外
     */
    private LoginGroup getLoginGroup(LoginInfo loginInfo)
        throws AccessSecurityException
    {
        // Returns null without a lookup when the group id is empty; every caller treats null as
        // CR_NO_GROUP.
        LoginGroup  loginGroup = null;
        // Any non-empty id is looked up in LoginGroupManager, and an unknown id also yields null.
        LoginGroupManager   loginGroupManager = LoginGroupManager.getInstance();
        // Only a non-empty id is looked up; an empty string is taken to mean that no group was
        // named.
        if (loginInfo.getLoginGroup().length() > 0)
            loginGroup = loginGroupManager.getLoginGroup(loginInfo.getLoginGroup());
        return loginGroup;
    }
	/**
     * ログインユーザーのログイン要求モードを取得。<br>
     * 
     * @param loginInfo ログイン情報
     * @return ログイン要求が有効な場合true
     */
    private boolean getLoginRequestMode(LoginInfo loginInfo)
    {
        // Checks that the info holds every field a logged-in session needs; a false result makes
        // every caller return CR_ERROR without writing a logged-in session.
        if (loginInfo.getLoginType() == null
            || loginInfo.getLoginType().length() == 0)
            return false;
        // Paired with the login type check above; the client type must be present.
        if (loginInfo.getClientType() == null
            || loginInfo.getLoginType().length() == 0)
            return false;
        // getLocale always sets a locale, so this check only fails if that step was skipped.
        if (loginInfo.getLocale() == null)
            return false;
       
        //------------------------------
        // スーパーユーザー
        //------------------------------
        if (loginInfo.getLoginType().equals("super"))
        {
            // A super user belongs to no group, so only the user id is required.
            if (loginInfo.getUser() == null
                || loginInfo.getUser().length() == 0)
                return false;
        }
        //------------------------------
        // ユーザー
        //------------------------------
        else
        {
            // Every other type, "group" and "user", needs a group id as well as a user id.
            if (loginInfo.getLoginGroup() == null
                || loginInfo.getLoginGroup().length() == 0)
                return false;
            // An empty user id fails even when the executer reported success.
            if (loginInfo.getUser() == null
                || loginInfo.getUser().length() == 0)
                return false;
        }
        // All required fields are present.
        return true;
    }
    /**
     * スーパーユーザー初期認証を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getSuperUserInitialCertification(
            LoginRequestInfo loginRequestInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        //------------------------------
        // セッションのクリア
        //------------------------------
        HttpSession  session = httpRequest.getSession(false);
        // Drops the old container session, as every initial login does.
        if (session != null)
            session.invalidate();

        //------------------------------
        // リクエストのパースを行う
        //------------------------------
        //イニシャルページの設定
        loginRequestInfo.setInitialUrl(httpRequest.getContextPath() + httpRequest.getServletPath());
        // The request is parsed by the super-user executer, and a serialized copy of the result is
        // stored in the request attribute LOGIN_INFO_NAME.
        LoginRequestInfo  loginInfo = superAccessSecurityExecuter.initialParseRequest(loginRequestInfo, httpRequest);

        // リクエスト場にログイン情報を保存する
        httpRequest.setAttribute(LOGIN_INFO_NAME, LoginInfoSerializer.store(loginInfo));
        
        //クライアントタイプの取得
        getClientType(loginInfo);

        // The only super user comes from SystemManager rather than from a group.
        SystemManager   systemManager = SystemManager.getInstance();
        // The super user acts as the user locale source; no group source exists in this flow.
        SuperUser       superUser = systemManager.getSuperUser();

        //------------------------------
        // Localeの取得
        //------------------------------
        getLocale(loginInfo, loginInfo, null, superUser, httpRequest);

        //------------------------------
        // セッションのクリア
        //------------------------------
        SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
        // Here the session is cleared after the locale was settled, unlike the group and user
        // flows, which clear it first.
        sessionInfo.clearSession();

        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, loginInfo.getColorPattern(), null, null);

        //------------------------------
        // 認証実行クラスの取得
        //------------------------------
        int     loginState;
        // Automatic selection can mark loginInfo as already certified, which is checked right
        // after.
        SuperCertificationExecuter
                executer = superAccessSecurityExecuter.selectAutoCertification(loginInfo, superUser, httpRequest, httpResponse);
        if (loginInfo.isDoneCertification())
            loginState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // No executer means the login screen is expected, so the session is saved as not
                // logged in.
                return SecurityConstraint.CR_SESSION_INITIAL;
            }

            //------------------------------
            // 認証を行う 
            //------------------------------
            loginState = executer.certification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証エラー
            //------------------------------
            if (loginState != SecurityConstraint.CR_OK)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // A failed automatic certification is also reported as CR_SESSION_INITIAL.
                return SecurityConstraint.CR_SESSION_INITIAL;
            }
        }

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
            return SecurityConstraint.CR_ERROR;

        //------------------------------
        // セッションの設定
        //------------------------------
        sessionInfo.setSession(loginInfo, true);
        //------------------------------
        // 認証実行の後処理(成功)
        //------------------------------
        if (executer != null)
            executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);
        
        // Reached only when every required field passed and the session was saved as logged in.
        return SecurityConstraint.CR_SESSION_LOGON;
    }
    /**
     * ログイン認証(再認証)を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getSuperUserLoginCertification(
            LoginRequestInfo loginRequestInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        //------------------------------
        // セッション情報の取得
        //------------------------------
        SessionInfo       sessionInfo = getSessionInfo(httpRequest, httpResponse);

        //------------------------------
        // セッションのモードによる判定
        //------------------------------
        int     sessionMode = getSessionMode(sessionInfo);
        // Only a session that is waiting for login or is already logged in may re-certify; other
        // modes go back as is.
        switch (sessionMode)
        {
        // ログイン要求モード・再認証モード
        case SecurityConstraint.CR_SESSION_INITIAL:
        // 認証済みモード
        case SecurityConstraint.CR_SESSION_LOGON:
            // Both allowed modes continue to parsing.
            break;
        // その他のモード
        default:
            // For example, a missing session returns CR_SESSION_TIMEOUT from getSessionMode.
            return sessionMode;
        }

        //------------------------------
        // ログイン情報を記録
        //------------------------------
        ((LoginInfoImpl)loginRequestInfo).copySession(sessionInfo);
        //------------------------------
        // リクエストのパースを行う
        //------------------------------
        LoginRequestInfo  loginInfo = superAccessSecurityExecuter.loginParseRequest(loginRequestInfo, httpRequest);

        //------------------------------
        // ユーザーの取得
        //------------------------------
        SystemManager   systemManager = SystemManager.getInstance();
        // The super user is looked up again on each login attempt.
        SuperUser       superUser = systemManager.getSuperUser();
        // A missing super user yields CR_NG here, whereas the group flow returns CR_NO_USER.
        if (superUser == null)
            // ユーザーが存在しなければ、以降の処理を行わない
            return SecurityConstraint.CR_NG;
        
        //------------------------------
        // 認証実行クラスの取得
        //------------------------------
        int     loginState;
        // A submitted login uses selectCertification, not the automatic variant.
        SuperCertificationExecuter
                executer = superAccessSecurityExecuter.selectCertification(loginInfo, superUser, httpRequest, httpResponse);
        // An info already marked certified skips running the executer.
        if (loginInfo.isDoneCertification())
            loginState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;

            //------------------------------
            // 認証を行う 
            //------------------------------
            loginState = executer.certification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証失敗状況の設定を行う
            //------------------------------
            if (loginState != SecurityConstraint.CR_OK)
            {
                // The listener sees the failing code, which the caller then gets unchanged.
                if (executer != null)
                    executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);
                // The session is not touched on failure.
                return loginState;
            }
        }

        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, loginInfo.getColorPattern(), sessionInfo.getColorPatternId(), null);

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
        {
            // The listener is called before CR_ERROR is returned, with the loginState set earlier.
            if (executer != null)
                executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);
            // The session stays in its previous mode.
            return SecurityConstraint.CR_ERROR;
        }
        //------------------------------
        // セッションの設定
        //------------------------------
        ((SessionInfoImpl)sessionInfo).setSession(loginInfo, true);

        //------------------------------
        // 認証実行の後処理(成功)
        //------------------------------
        if (executer != null)
            executer.callSuperCertificationListener(loginState, loginInfo, superUser, httpRequest, httpResponse);

        // The session now carries the user and, through SessionInfoImpl, a signature, so later
        // getSessionMode calls return CR_SESSION_LOGON.
        return SecurityConstraint.CR_SESSION_LOGON;
    }
    /**
     * 一般ユーザー初期認証を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getUserInitialCertification(
        LoginRequestInfo loginRequestInfo,
        HttpServletRequest httpRequest,
        HttpServletResponse httpResponse)
    throws AccessSecurityException
    {
	    //------------------------------
	    // セッションのクリア
	    //------------------------------
        HttpSession  session = httpRequest.getSession(false);
        // Every user initial login starts without a container session.
        if (session != null)
            session.invalidate();
        // This SessionInfoImpl is written on every exit, including the early blocked and license
        // cases.
        SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
        sessionInfo.clearSession();
        
        //------------------------------
        // リクエストのパースを行う
        //------------------------------	    
        //イニシャルページの設定
        loginRequestInfo.setInitialUrl(httpRequest.getContextPath() + httpRequest.getServletPath());
        // Unlike the super and group flows, the client type is settled before the snapshot is
        // stored, so the stored copy already holds a known client type.
        LoginRequestInfo  loginInfo = userAccessSecurityExecuter.initialParseRequest(loginRequestInfo, httpRequest);
        
        //クライアントタイプの取得
        getClientType(loginInfo);
        
        // リクエスト場にログイン情報を保存する
        httpRequest.setAttribute(LOGIN_INFO_NAME, LoginInfoSerializer.store(loginInfo));

        //------------------------------
        // ログイングループの取得
        //------------------------------
	    LoginGroup  loginGroup = getLoginGroup(loginInfo);
        // An unknown group still gets a session with a request-level locale so that the group
        // error page can be shown in it.
        if (loginGroup == null)
        {
	        // グループが存在しなければ、以降の処理を行わない
	        // Localeの取得
	        getLocale(loginInfo, loginInfo, null, null, httpRequest);
	        // セッションの設定
	        sessionInfo.setSession(loginInfo, false);
	        // Ends before any account, block or license check.
	        return SecurityConstraint.CR_NO_GROUP;
	    }

	    //------------------------------
	    // アカウントの取得
	    //------------------------------
	    AccountManager  accountManager = new AccountManager(loginInfo.getLoginGroup());
	    // The account may be null; it is still passed to getLocale, which ignores a null user
	    // source, and is checked further down.
	    Account         account = accountManager.getAccount(loginInfo.getUser());
	    	    
	    //------------------------------
        // Localeの取得
	    //------------------------------
	    getLocale(loginInfo, loginInfo, loginGroup, account, httpRequest);
	    //------------------------------
        // ColorPattrenの取得
	    //------------------------------
	    getColorPattren(loginInfo, loginInfo.getColorPattern(), loginGroup.getColorPatternId(), null);

	    //------------------------------
        // 不正ログイン確認
	    //------------------------------
        LoginBlockManager   loginBlockManager = new LoginBlockManager(loginGroup.getLoginGroupId());
        // The block check runs before the account check, so a blocked group returns this code even
        // for an unknown user.
        boolean             blockageFlg = loginBlockManager.isBlockaded();
        if (blockageFlg) 
        {
            // セッションの設定を行う
            sessionInfo.setSession(loginInfo, false);
            // getErrorPageUrl maps this same value to the login-block page for the session's
            // client type.
            return -99;
        }
        
	    //------------------------------
        // アカウントの確認
	    //------------------------------
        if (account == null)
        {
	        //セッションの設定を行う
	        sessionInfo.setSession(loginInfo, false);
	        // A missing account is answered like a missing executer, with CR_SESSION_INITIAL, not
	        // CR_NO_USER.
	        return SecurityConstraint.CR_SESSION_INITIAL;
        }
        
        //------------------------------
        // ライセンスの取得
        //------------------------------
        int lisenceState = getLicense(loginInfo);
        // getLicense returns 1 when the account passes every check; any other result is replaced
        // by the value 2 below instead of being passed on.
        if (lisenceState != 1)
        {
            //セッションの設定を行う
            sessionInfo.setSession(loginInfo, false);
            // The session is written as not logged in before this value is returned.
            return 2;
        }
        //------------------------------
        // 認証実行クラスの取得
        //------------------------------
        int loginState;
        // After certification succeeds, here or by automatic selection, the snapshot stored before
        // certification is read back from the request attribute. It becomes the top locale and
        // color source and the account's color pattern is added, so values the request carried win
        // over what the executer may have put into loginInfo.
        UserCertificationExecuter 
                executer = userAccessSecurityExecuter.selectAutoCertification(loginInfo, account, httpRequest, httpResponse);
        // Automatic selection may already have certified the info, in which case no executer run
        // is needed.
        if (loginInfo.isDoneCertification())
            // 認証は実行済み
            loginState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // No automatic executer means the user must submit the login form.
                return SecurityConstraint.CR_SESSION_INITIAL;
            }
            //------------------------------
            // 認証を行う 
            //------------------------------
            loginState = executer.certification(loginInfo, account, httpRequest, httpResponse);
            //------------------------------
            // 認証エラー
            //------------------------------
            if (loginState != SecurityConstraint.CR_OK)
            {
                //セッションの設定を行う
                sessionInfo.setSession(loginInfo, false);
                // A failed automatic attempt also returns CR_SESSION_INITIAL; the failure count is
                // not raised on this path.
                return SecurityConstraint.CR_SESSION_INITIAL;
           }
        }

        //------------------------------
	    // 保存しておいたログイン情報を読み込む ***重要***
        //------------------------------
        LoginInfo  initLoginInfo = LoginInfoSerializer.load((String)httpRequest.getAttribute(LOGIN_INFO_NAME));
        //------------------------------
        // Localeの再取得***重要***
        //------------------------------
        getLocale(loginInfo, initLoginInfo, loginGroup, account, httpRequest);
        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, initLoginInfo.getColorPattern(), loginGroup.getColorPatternId(), account.getColorPatternId());

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
            return SecurityConstraint.CR_ERROR;
        
        //------------------------------
        // セッションの設定
        //------------------------------
        sessionInfo.setSession(loginInfo, true);
        //------------------------------
        // 認証実行の後処理
        //------------------------------
     	// ログイン失敗回数が1以上の場合にのみ、リセットを実行
     	if (account.getLoginFailureCount() > 0)
     	{
     		// Runs only for accounts with at least one earlier failure, which avoids a database
     		// write on every clean login.
     		account.resetLock();   //ロック関係をクリア
     		// updateAccount manages its own transaction when none is open.
     		updateAccount(loginGroup, account);
     	}
     	
        // The listener runs after the session is saved and any lock state was reset.
        if (executer != null)
            executer.callUserCertificationListener(loginState, loginInfo, account, httpRequest, httpResponse);
        
    	// The caller gets CR_SESSION_LOGON, not CR_OK, to show that the session now holds the
    	// login.
    	return SecurityConstraint.CR_SESSION_LOGON;
    }
    
    /**
     * ログイン認証(再認証)を行う。<br>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    private int getUserLoginCertification(
            LoginRequestInfo loginRequestInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        //------------------------------
        // セッション情報の取得
        //------------------------------
        SessionInfo  sessionInfo = getSessionInfo(httpRequest, httpResponse);

        //------------------------------
        // セッションのモードによる判定
        //------------------------------
        int     sessionMode = getSessionMode(sessionInfo);
        // Only INITIAL and LOGON sessions continue; any other mode goes back unchanged.
        switch (sessionMode)
        {
        //Log-in Request Mode / re-certification
        case SecurityConstraint.CR_SESSION_INITIAL:
        //certified Mode
        case SecurityConstraint.CR_SESSION_LOGON:
            // Both modes are handled alike from here.
            break;
        //Other Mode
        default:
            // For example, CR_SESSION_UNMATCH for a session whose signature check failed.
            return sessionMode;
        }
       
        //------------------------------
        // set up Log-in info
        //------------------------------
        ((LoginInfoImpl)loginRequestInfo).copySession(sessionInfo);
        //------------------------------
        // clear locale and parse Request
        //------------------------------
        loginRequestInfo.setLocale(null);
        // copySession copied the session's locale into the request info. It is cleared before
        // parsing so that only a locale sent with this request ends up as the top locale source,
        // with the session and account ranked below it in the getLocale call further down.
        loginRequestInfo.setEncoding(StringUtil.EMPTY_STRING);
        // The parsed info is what the group, account, license and executer steps below use.
        LoginRequestInfo  loginInfo = userAccessSecurityExecuter.loginParseRequest(loginRequestInfo, httpRequest);

        //------------------------------
        // select log-in group info
        //------------------------------
        if (!sessionInfo.getLoginGroup().equals(loginInfo.getLoginGroup()))
        {
            //------------------------------
	        // グループ情報を確認
	        //------------------------------
            LoginGroup  loginGroup = getLoginGroup(loginInfo);
            // The session is not changed when the newly named group does not exist.
            if (loginGroup == null)
                // グループが存在しなければ、以降の処理を行わない
                return SecurityConstraint.CR_NO_GROUP;
        }

        //------------------------------
        // アカウント情報の確認
        //------------------------------
	    AccountManager  accountManager = new AccountManager(loginInfo.getLoginGroup());
	    // The account is looked up in the group named by the parsed request.
	    Account         account = accountManager.getAccount(loginInfo.getUser());
        // A missing account ends with CR_NO_USER, which getErrorPageUrl sends to the certification
        // error page.
        if (account == null)
            // ユーザーが存在しなければ、以降の処理を行わない
            return SecurityConstraint.CR_NO_USER;

	    //------------------------------
	    // Localeの取得
	    //------------------------------
	    getLocale(loginInfo, loginInfo, sessionInfo, account, httpRequest);

        //------------------------------
        // ライセンスの取得
        //------------------------------
        int lisenceState = getLicense(loginInfo);
        // The license code is returned unchanged here, for example -1 for an unregistered account,
        // while the initial flow replaces it with 2.
        if (lisenceState != 1)
            return lisenceState;

        //------------------------------
        // get auth implement Class
        //------------------------------
        int     loginState;
        // The executer is chosen for a submitted login, not for automatic certification.
        UserCertificationExecuter
        executer = userAccessSecurityExecuter.selectCertification(loginInfo, account, httpRequest, httpResponse);
        // Selection may already have certified the info.
        if (loginInfo.isDoneCertification())
            loginState = SecurityConstraint.CR_OK;
        else
        {
            //------------------------------
            // not have auth implement class
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;

            //------------------------------
            // auth processing
            //------------------------------
            loginState = executer.certification(loginInfo, account, httpRequest, httpResponse);
            //------------------------------
            // failed log-in state
            //------------------------------
            if (loginState != SecurityConstraint.CR_OK)
            {
                // Add count up log-in  failure number
                account.increaseLoginFailureCount();
                // Lock account  
            	updateAccount(getLoginGroup(loginInfo), account);

                // failed auth
                executer.callUserCertificationListener(loginState, loginInfo, account, httpRequest, httpResponse);
                // Failed attempts raise the failure count and persist it before this return.
                // updateAccount stamps the lock date once the count reaches the group's lock
                // count; for example, with lock count 3, the third failure sets the lock date.
                return loginState;
            }
        }

        //------------------------------
        // ColorPattrenの取得
        //------------------------------
        getColorPattren(loginInfo, loginInfo.getColorPattern(), sessionInfo.getColorPatternId(), account.getColorPatternId());

        //------------------------------
        // ログインユーザーログイン要求
        //------------------------------
        if (!getLoginRequestMode(loginInfo))
        {
            // The listener gets CR_ERROR here, unlike the super and group login flows, which pass
            // their current loginState.
            if (executer != null)
                executer.callUserCertificationListener(SecurityConstraint.CR_ERROR, loginInfo, account, httpRequest, httpResponse);
            // The session stays as it was.
            return SecurityConstraint.CR_ERROR;
        }
        //------------------------------
        // セッションの設定
        //------------------------------
        ((SessionInfoImpl)sessionInfo).setSession(loginInfo, true);

        // Reset Failure number
        if (account.getLoginFailureCount() > 0)
        {
            // A successful login clears the lock state and failures counted earlier.
            account.resetLock();   //ロック関係をクリア
            // The group is looked up again from the parsed info, since no group object is kept on
            // the path where the group did not change.
            updateAccount(getLoginGroup(loginInfo), account);
        }

        //------------------------------
        // 認証実行後処理(成功)
        //------------------------------
        if (executer != null)
            executer.callUserCertificationListener(loginState, loginInfo, account, httpRequest, httpResponse);

        // The session now holds the logged-in state.
        return SecurityConstraint.CR_SESSION_LOGON;
    }
    
    /**
     * 暗号化設定を取得する
     */
    private void setCryptions()
    {
        // Rebuilds the category map from the XML file. Entries without a category or class are
        // skipped, a bad class aborts construction, and "default" always gets a StandardCryption
        // unless the file supplies one or cannot be opened.
        InputStream in = null;
        cryptions.clear();
        CommonSourceProvider provider = null;
        try {
            // The common source provider is looked up by name; failing to get it is fatal for
            // construction.
            provider = (CommonSourceProvider)
                SourceProviderHandler.getInstance().getClassInstance(COMMON_SOURCE_PROVIDER_NAME);
        } catch (AccessSecurityException e1) {
            // The checked exception is rethrown wrapped in the unchecked config exception, so the
            // constructor needs no throws clause.
            throw new AccessSecurityConfigException(e1);
        }
        // The file is opened through the same provider that setMobileUserProvider uses.
        try {
            in = provider.getInputStream(CRYPTION_SETTING_FILE);
        } catch (Exception e) {
            // A file that cannot be opened is only logged.
            Logger.getLogger().error(AccessSecurityMessageBundle.getMessage(
                    "access.security.file.not.found",
                    CRYPTION_SETTING_FILE), e);
            // Returning here also skips the default-category step at the end of this method.
            return;
        }

        try
        {
            // The stream is parsed into a DOM whose root wraps into XmlNode.
            DOMInfo domInfo = DOMBuilder.newInstance(in);
            // Entries are selected from the root by tag name.
            XmlNode root = new XmlNode(domInfo.getRootNode());

            // Each matching child becomes one map entry.
            XmlNode[]   cryptionNode = root.select(CRYPTION_NODE);
            // Entries are handled in document order, so a later entry with the same category
            // replaces an earlier one in the map.
            for (int i = 0; i < cryptionNode.length; i++)
            {
                String  className = null;
                String category = null;
                try
                {
                    // The category attribute is read first; an empty or missing category skips the
                    // entry without an error.
                    category = cryptionNode[i].getString(CRYPTION_CATEGORY_ATTR);
                    if (category != null && category.length() > 0)
                    {
                        // A category with an empty class name is also skipped quietly.
                        className = cryptionNode[i].getString(CRYPTION_CLASS_NODE);
                        if (className != null && className.length() > 0)
                        {
                            // The class must have a no-argument constructor and implement
                            // Cryption, or the catch below aborts loading.
                            Cryption cryption = (Cryption)Class.forName(className).newInstance();
                            cryptions.put(category, cryption);
                        }
                    }
                }
                catch (Exception e)
                {
                    // The message names the class; it can be null when reading the category itself
                    // failed.
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
                                                        "access.security.config.class.initialize.error",
                                                        className), e);
                }
            }
        }
        catch (AccessSecurityConfigException ase)
        {
            // Rethrown as is so that the specific class error is not rewrapped as a general read
            // error.
            throw ase;
        }
        catch (Exception e)
        {
            // Any other parse or read failure becomes a general config read error.
            throw new AccessSecurityConfigException(
                    AccessSecurityMessageBundle.getMessage("access.security.config.read.error"), e);
        }
        
        // Makes sure the category that the one-argument encrypt and decrypt look up is always
        // present after a successful read.
        if (!cryptions.containsKey(CRYPTION_DEFAULT_CATEGORY))
            cryptions.put(CRYPTION_DEFAULT_CATEGORY, new StandardCryption());
    }

    
    /**
     * モバイル用判別クラスを取得する。<br>
     */
    private void setMobileUserProvider()
    {
        // Reads the user-agent XML into an ordered provider list; each entry's provider is
        // created, given its XML node and added in file order.
        InputStream in = null;
        mobileUserAgentProviders.clear();

        CommonSourceProvider sourceProvider = null;
        try {
            // Same lookup as in setCryptions; failure is fatal.
            sourceProvider = (CommonSourceProvider)
                SourceProviderHandler.getInstance().getClassInstance(COMMON_SOURCE_PROVIDER_NAME);
        } catch (AccessSecurityException e1) {
            throw new AccessSecurityConfigException(e1);
        }

        // The file is opened through the common source provider.
        try
        {
            in = sourceProvider.getInputStream(USER_AGENT_SETTING_FILE);
        }
        catch (Exception e)
        {
            // A file that cannot be opened leaves the provider list empty, so getMobileUserAgent
            // returns null for every request.
            Logger.getLogger().error(AccessSecurityMessageBundle.getMessage(
                                        "access.security.file.not.found",
                                        USER_AGENT_SETTING_FILE), e);
            // Construction goes on without mobile detection.
            return;
        }


        try
        {
            // The file is parsed into a DOM.
            DOMInfo domInfo = DOMBuilder.newInstance(in);
            XmlNode root = new XmlNode(domInfo.getRootNode());

            // One provider per matching element.
            XmlNode[]   userAgents = root.select(USER_AGENT_NODE);
            // Document order becomes scan order, and the first matching provider in
            // getMobileUserAgent wins.
            for (int i = 0; i < userAgents.length; i++)
            {
                String  className = null;
                try
                {
                    // Entries without a class name are skipped.
                    className = userAgents[i].getString(USER_AGENT_CLASS_NODE);
                    if (className != null && className.length() > 0)
                    {
                        // The no-argument constructor is used; the class must implement
                        // MobileUserAgentProvider.
                        MobileUserAgentProvider provider = (MobileUserAgentProvider)Class.forName(className).newInstance();
                        // Each provider gets its own element so it can read its settings from it.
                        provider.init(userAgents[i].getNode());
                        // Added only after init succeeded.
                        mobileUserAgentProviders.add(provider);
                    }
                }
                catch (Exception e)
                {
                    // A failing entry aborts loading, and the message names its class.
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage(
                                                        "access.security.config.class.initialize.error",
                                                        className), e);
                }
            }
        }
        catch (AccessSecurityConfigException ase)
        {
            // Kept as is so the class-specific message survives.
            throw ase;
        }
        catch (Exception e)
        {
            // Other read failures become a general config read error.
            throw new AccessSecurityConfigException(
                    AccessSecurityMessageBundle.getMessage("access.security.config.read.error"), e);
        }
    }
    
    /**
     * アカウント情報を更新する
     * @param loginGroup ログイングループ
     * @param account アカウント
     * @throws AccessSecurityException セキュリティ例外
     */
    private void updateAccount(LoginGroup loginGroup, Account account)
    throws AccessSecurityException 
    {
        
        // Tracks whether this method opened the transaction; only then does it roll back or
        // commit, and a caller's open transaction is left for the caller to end.
        boolean isTransaction = false;
        try {
            // Starts a transaction only when none is active on the DatabaseManager.
            if (!DatabaseManager.getInstance().isTransaction())
            {
                // Opened here, so this method must end it.
                DatabaseManager.getInstance().beginTransaction();
                // Set only after beginTransaction returned, so a failed begin is not rolled back.
                isTransaction = true;
            }

            // A lock count of 0 or less turns locking off; the failure count is still stored.
            if (loginGroup.getLockCount() > 0)
            {
                //ロックリミットに達した場合に
                if (account.getLoginFailureCount() >= loginGroup.getLockCount())
                	account.setLockDate(new Date());
            }
            // The manager is built for the account's group, taken from the passed LoginGroup.
            AccountManager  accountManager = new AccountManager(loginGroup.getLoginGroupId());
            // Writes the account's changed failure count, lock date or reset state.
            accountManager.updateAccount(account);
        } catch (Exception e) {
            // Only a transaction opened here is rolled back; errors during rollback are ignored.
            if (isTransaction)
            {
                try
                {
                    // Failure inside rollback is swallowed so that the original exception reaches
                    // the caller.
                    DatabaseManager.getInstance().rollback();
                }
                catch (Exception ex)
                {
                    // 何もしない
                }
            }
            // Security exceptions pass through unchanged; any other exception is wrapped with its
            // message.
            if (e instanceof AccessSecurityException)
                throw (AccessSecurityException)e;
            else
                throw new AccessSecurityException(e.getMessage(), e);
        } finally {
            // The transaction opened here reaches commit in finally on every path, and errors from
            // commit are ignored.
            if (isTransaction)
            {
                try
                {
                    // Runs after a rollback too, because finally runs after the catch.
                    DatabaseManager.getInstance().commit();
                }
                catch (Exception ex)
                {
                    // 何もしない
                }
            }
        }
    }

    /**
     * セキュリティーログを出力する
     * @param loginState 認証結果
     * @param loginInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     */
    private void writeSecurityLog(
            int loginState,
            LoginInfo loginInfo,
            HttpServletRequest httpRequest)
    {
        // Writes one line per result to the security logger, with session, group, account and
        // login type put into MDC while the line is written.
        Logger  securityLogger =
            SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.SECURITY_LOG);

        // The whole method is skipped unless error level is on, so success lines written at info
        // level are also skipped when error logging is off.
        if (!securityLogger.isErrorEnabled())
            return;

        //------------------------------
        // セッション情報をセット
        //------------------------------
        HttpSession     session = httpRequest.getSession(false);
        // With no container session, a dashes placeholder is put in place of the session id.
        if (session != null)
            MDC.put(
                "security.id.session",
                session.getId());
        else
            MDC.put(
                "security.id.session",
                "----------");
        //------------------------------
        // 認証情報をセット
        //------------------------------
        MDC.put(
            "security.id.group",
            loginInfo.getLoginGroup());
        // The user id from the login info, which may be empty for failed or initial attempts.
        MDC.put(
            "security.id.account",
            loginInfo.getUser());
        // The login type lets log lines tell super, group and user attempts apart.
        MDC.put(
            "security.id.logintype",
            loginInfo.getLoginType());
        //------------------------------
        // エラーログ出力
        //------------------------------
        String  securityMessage;
        // The result code picks both the message key and the log level.
        switch (loginState)
        {
        // ログイン成功
        case SecurityConstraint.CR_OK:
        // CR_SESSION_LOGON is logged like CR_OK, so both login and the certification flows log
        // success alike.
        case SecurityConstraint.CR_SESSION_LOGON:
            // One fixed success message for both codes.
            securityMessage = AccessSecurityMessageBundle.getMessage(
                    "access.security.certification.success.message");
            // Success is logged at info level.
            securityLogger.info(securityMessage);
            // Ends the success branch.
            break;
        // ログイン要求
        case SecurityConstraint.CR_ERROR:
            // The key is built from the code itself; for example a code of 5 would read
            // "access.security.certification.log.5".
            securityMessage = AccessSecurityMessageBundle.getMessage(
                    "access.security.certification.log." + String.valueOf(loginState));
            // Only CR_ERROR is logged at error level.
            securityLogger.error(securityMessage);
            // Ends the error branch.
            break;
        // Other codes are logged only when zero or negative; for example -99 uses key
        // "access.security.certification.log.-99", while other positive codes write nothing.
        default:
            // Positive codes not named above produce no line.
            if (loginState <= 0)
            {
                // The message key ends with the code, minus sign included.
                securityMessage = AccessSecurityMessageBundle.getMessage(
                        "access.security.certification.log." + String.valueOf(loginState));
                // Logged at info level, even though these codes are failures.
                securityLogger.info(securityMessage);
            }
            // Every other code ends here without output.
            break;
        }
        //------------------------------
        // mappingをクリア
        //------------------------------
        MDC.remove("security.id.session");
        // The four MDC keys are removed after the line is written so later log lines do not carry
        // this login's values.
        MDC.remove("security.id.group");
        // Removed like the others.
        MDC.remove("security.id.account");
        // Last of the four keys put at the start.
        MDC.remove("security.id.logintype");
    }


	// ----------------------------------------------------------
	// 2.メソッド(その他)
	// ----------------------------------------------------------

    /**
     * ログインリクエスト情報を生成する
     * 
     * @param loginType ログイン種別
     * @return ログインリクエスト情報
     */
    public LoginRequestInfo createLoginRequestInfo(
            String loginType)
    {
        // The login type given here decides which flow getInitialCertification and the others
        // take; LoginInfoImpl is the class that getLocale and the login flows cast to.
        return new LoginInfoImpl(loginType);
    }

    /**
     * パラメータを付与した署名を作成する。<br>
     * 
     * @param url 対象URL
     * @param groupId ログイングループID
     * @param userId ユーザーID
     * @return 署名情報
     * @throws AccessSecurityException セキュリティ例外
     */
    public String createUrlSignature(
        String url,
        String groupId,
        String userId)
        throws AccessSecurityException
    {
        // Each part must be non-null; an empty string is accepted.
        if (url == null)
            throw new IllegalArgumentException("url", "createUrlSignature()");
        // A null group id is rejected.
        if (groupId == null)
            throw new IllegalArgumentException("groupId", "createUrlSignature()");
        // A null user id is rejected.
        if (userId == null)
            throw new IllegalArgumentException("userId", "createUrlSignature()");

        // Builds "url|group|user" and checksums it with createSignature; checkSignature with the
        // same joined string confirms it.
        StringBuffer  source = new StringBuffer();
        // The url comes first.
        source.append(url);
        source.append(URL_SIGN_SEPARATOR);
        // The group id sits between the two separators.
        source.append(groupId);
        source.append(URL_SIGN_SEPARATOR);
        source.append(userId);
        // The result is the base-36 Adler32 string.
        return createSignature(source.toString());
    }
    /**
     * カレントのRequest/Responseで認証状態を確認する。<br>
     * 
     * @param loginInfo ログイン情報
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されていない場合エラー
     */
    public int certification(LoginRequestInfo loginInfo)
    throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response, throwing NoFilterException without one.
        return certification(loginInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 認証状態を確認する。
     * 
     * @param loginInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    public int certification(
        LoginRequestInfo loginInfo,
        HttpServletRequest httpRequest,
        HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // All three arguments are required.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginInfo", "certification()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "certification()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "certification()");
        //------------------------------
        // スーパーユーザーチェック
        //------------------------------
        if ("super".equals(loginInfo.getLoginType()))
        {
            // Only checks credentials: the executer's result code is returned and no session is
            // written; login builds on this method and adds the session step.
            SystemManager           systemManger = SystemManager.getInstance();
            // The system super user, which may be null and is passed to the executer as is.
            SuperUser               superUser = systemManger.getSuperUser();
            SuperCertificationExecuter
                         executer = superAccessSecurityExecuter.selectCertification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;
            //------------------------------
            // 認証を行う 
            //------------------------------
            return executer.certification(loginInfo, superUser, httpRequest, httpResponse);
        }
        //------------------------------
        // グループスーパーユーザーチェック
        //------------------------------
        else if ("group".equals(loginInfo.getLoginType()))
        {
            //-----------------------------
            // グループチェック
            //-----------------------------
            LoginGroup                 loginGroup = LoginGroupManager.getInstance().getLoginGroup(loginInfo.getLoginGroup());
            // Here the group is looked up without the empty-id shortcut of getLoginGroup.
            if (loginGroup == null)
                return SecurityConstraint.CR_NO_GROUP;

            //------------------------------
            // 認証実行クラスの取得
            //------------------------------
            LoginGroupManager           loginGroupManager = LoginGroupManager.getInstance();
            // The group super user is required before an executer is chosen.
            SuperUser                   superUser = loginGroupManager.getSuperUser(loginInfo.getLoginGroup());
            // A missing group super user yields CR_NO_USER.
            if (superUser == null)
                return SecurityConstraint.CR_NO_USER;
            SuperCertificationExecuter
                         executer = groupAccessSecurityExecuter.selectCertification(loginInfo, superUser, httpRequest, httpResponse);
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;
            //------------------------------
            // 認証を行う 
            //------------------------------
            return executer.certification(loginInfo, superUser, httpRequest, httpResponse);
        }
        //------------------------------
        // ユーザーチェック
        //------------------------------
        else if ("user".equals(loginInfo.getLoginType()))
        {
            //-----------------------------
            // グループチェック
            //-----------------------------
            LoginGroup                 loginGroup = LoginGroupManager.getInstance().getLoginGroup(loginInfo.getLoginGroup());
            // The group is checked before the account.
            if (loginGroup == null)
                return SecurityConstraint.CR_NO_GROUP;
            //-----------------------------
            // ユーザチェック
            //-----------------------------
            AccountManager  accountManager = new AccountManager(loginInfo.getLoginGroup());
            // The account must exist in that group.
            Account         account = accountManager.getAccount(loginInfo.getUser());            
            // Unknown accounts yield CR_NO_USER.
            if (account == null)
                return SecurityConstraint.CR_NO_USER;
            //------------------------------
            // ライセンスの取得
            //------------------------------
            int lisenceState = getLicense(loginInfo);
            // The license code is passed back unchanged, for example -1 or -3 from getLicense; a
            // lock that has run out is cleared there as a side effect.
            if (lisenceState != 1)
                return lisenceState;
            //------------------------------
            // 認証実行クラスの取得
            //------------------------------
            UserCertificationExecuter executer = userAccessSecurityExecuter.selectCertification(loginInfo, account, httpRequest, httpResponse);
            //------------------------------
            // 認証実行クラスがない
            //------------------------------
            if (executer == null)
                return SecurityConstraint.CR_ERROR;
            //------------------------------
            // 認証を行う 
            //------------------------------
            return executer.certification(loginInfo, account, httpRequest, httpResponse);
        }
        //------------------------------
        // ログイン失敗
        //------------------------------
        return SecurityConstraint.CR_ERROR;
    }

    /**
     * デフォルトの暗号化設定で復号化を実施する。
     * 
     * @param secret 暗号文
     * @return 平文
     */
    public String decrypt(String secret)
    {
        // Looks up the "default" category, which setCryptions registers after a successful read.
        Cryption cryption = cryptions.get(CRYPTION_DEFAULT_CATEGORY);
        // Uses whatever Cryption is registered for "default".
        return cryption.decrypt(secret);
    }

    /**
     * カテゴリーごとの暗号化設定で復号化を実施する。
     * 
     * @param category カテゴリー
     * @param secret 暗号文
     * @return 平文
     */
    public String decrypt(String category, String secret)
    {
        // An unknown or null category falls back to the default category rather than failing.
        Cryption cryption = cryptions.get(category);
        if (cryption != null)
            return cryption.decrypt(secret);
        // Falls back to the one-argument overload, which uses the "default" category.
        return decrypt(secret);
    }

    /**
     * デフォルトの暗号化設定で暗号化を実施する。
     * 
     * @param plane 平文
     * @return 暗号文
     */
    public String encrypt(String plane)
    {
        // The "default" category is used here.
        Cryption cryption = cryptions.get(CRYPTION_DEFAULT_CATEGORY);
        // Uses the Cryption registered for "default".
        return cryption.encrypt(plane);
    }

    /**
     * カテゴリーごとの暗号化設定で暗号化を実施する。
     * 
     * @param category カテゴリー
     * @param plane 平文
     * @return 暗号文
     */
    public String encrypt(String category, String plane)
    {
        // An unknown category falls back to the default category.
        Cryption cryption = cryptions.get(category);
        if (cryption != null)
            return cryption.encrypt(plane);
        // Falls back to the one-argument overload.
        return encrypt(plane);
    }


    /**
     * 強制ログインを実行する。<br>
     * カレントのRequest/Responseを使用する。
     * 
     * @param loginInfo ログイン情報
     * @return 認証結果
     * @throws NoFilterException フィルタ例外
     * @throws AccessSecurityException セキュリティ例外
     */
    public int forceLogin(LoginRequestInfo loginInfo)
    throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return forceLogin(loginInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 強制ログインを実行する。
     * 
     * @param loginInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    public int forceLogin(
        LoginRequestInfo loginInfo,
        HttpServletRequest httpRequest,
        HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // Writes a logged-in session without any credential check. Only the group is checked; an
        // unknown login type is replaced by the system default type first.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginRequestInfo", "forceLogin()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "forceLogin()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "forceLogin()");

        //--------------------------------------------
        // LoginTypeの妥当性確認
        //--------------------------------------------
        if (!SystemManager.getInstance().existLoginType(loginInfo.getLoginType()))
            loginInfo.setLoginType(SystemManager.getInstance().getDefaultLoginType());
        //クライアントタイプの取得
        getClientType(loginInfo);
        
        //--------------------------------------------
        // Locale/Color情報の設定
        //--------------------------------------------
        LocaleProvider  loginLocale     = loginInfo;
        // Locale and color sources start out empty and are filled below according to the login
        // type.
        LocaleProvider  groupLocale     = null;
        LocaleProvider  userLocale      = null;
        String          loginColor      = loginInfo.getColorPattern();
        String          groupColor      = null;
        String          userColor       = null;
        // For "super", only the system super user's locale counts; no group color exists.
        if (loginInfo.getLoginType().equals("super"))
        {
            // The super user is used as the user locale source.
            userLocale  = SystemManager.getInstance().getSuperUser();
        }
        else if (loginInfo.getLoginType().equals("group"))
        {
            LoginGroup      loginGroup = getLoginGroup(loginInfo);
            // A missing group is the only way this method refuses, and the refusal is logged.
            if (loginGroup == null)
            {
                // The same code that certification returns for an unknown group.
                int             result = SecurityConstraint.CR_NO_GROUP;
                // Failed forced logins are logged too.
                writeSecurityLog(result, loginInfo, httpRequest);
                // No session is written.
                return result;
            }
            // The group provides the group-level locale and color.
            groupLocale = loginGroup;
            groupColor  = loginGroup.getColorPatternId();
            // The group super user is the user source and may be null.
            userLocale  = LoginGroupManager.getInstance().getSuperUser(loginGroup.getLoginGroupId());
        }
        else if (loginInfo.getLoginType().equals("user"))
        {
            // The group is required for "user" as well.
            LoginGroup      loginGroup = getLoginGroup(loginInfo);
            if (loginGroup == null)
            {
                // Same refusal as for "group".
                int             result = SecurityConstraint.CR_NO_GROUP;
                writeSecurityLog(result, loginInfo, httpRequest);
                return result;
            }
            // The group provides the group-level locale and color.
            groupLocale = loginGroup;
            groupColor  = loginGroup.getColorPatternId();
            // A missing account does not stop the forced login; only group and request values then
            // shape locale and color.
            Account user = new AccountManager(loginGroup.getLoginGroupId()).getAccount(loginInfo.getUser());
            if (user != null)
            {
                // The account's locale comes before the group's.
                userLocale = user;
                // The account's color pattern comes before the group's.
                userColor  = user.getColorPatternId();
            }
        }

        //--------------------------------------------
        // Locale/Color情報の調整
        //--------------------------------------------
        getLocale(loginInfo, loginLocale, groupLocale, userLocale, httpRequest);
        // Same priority rules as a regular login.
        getColorPattren(loginInfo, loginColor, groupColor, userColor);
        
        //--------------------------------------------
        // セッション情報の設定
        //--------------------------------------------
        SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
        // true marks the session as logged in.
        sessionInfo.setSession(loginInfo, true);

        // Reported as CR_SESSION_LOGON, the code that a full login also returns.
        int             result = SecurityConstraint.CR_SESSION_LOGON;
        // The success line is written before returning.
        writeSecurityLog(result, loginInfo, httpRequest);
        
        return result;
    }


    /**
     * 管理しているコンテキストを別シーンへフォワードさせる。<br>
     * このときrequestはフィルタ済みのものでなく、現在のものが使用される。<br>
     *
     * @param request  HTTPリクエスト
     * @param response HTTPレスポンス
     * @param url      フォワード先URL
     * @throws ServletException サーブレット例外
     * @throws IOException IO例外
     * @throws AccessSecurityException セキュリティ例外
     */
    public void forward(HttpServletRequest request, HttpServletResponse response, String url)
    throws ServletException, IOException, AccessSecurityException
    {
        // フィルタ回避
        request.setAttribute("jp.co.intr_mart.session.filter.do", StringUtil.EMPTY_STRING);
        
        // Checked after the request attribute was set above.
        if (request == null)
            throw new IllegalArgumentException("request", "forward()");
        if (response == null)
            throw new IllegalArgumentException("response", "forward()");
        // The url is required.
        if (url == null)
            throw new IllegalArgumentException("url", "forward()");

		// The dispatcher comes from the passed request, so the url is resolved against it.
		RequestDispatcher rd = request.getRequestDispatcher(url);
		// The forward uses the given request and response, not the ones stored in the current
		// context.
		rd.forward(request, response);
    }
    
    /**
     * フィルタに管理されているコンテキストを別シーンへフォワードさせる。<br>
     * このときrequestはフィルタ済みのものが使用される。<br>
     *
     * @param url      フォワード先URL
     * @throws ServletException    サーブレット例外
     * @throws IOException         IO例外
     * @throws NoFilterException   フィルタが適用されていない場合の例外
     * @throws AccessSecurityException セキュリティ例外
     */
    public void forward(String url)
        throws NoFilterException, ServletException, IOException, AccessSecurityException
    {
        // The url is checked before the current context is looked up.
        if (url == null)
            throw new IllegalArgumentException("url", "forward()");

        // The current context's request and response are handed to the three-argument forward.
        forward(getCurrentRequest(), getCurrentResponse(), url);
    }
    /**
     * エラーページのURLを取得する。
     * 
     * @param errorCode エラーコード
     * @return    エラーページURL
     */
    public String getErrorPage(int errorCode)
    throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getErrorPage(errorCode, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * エラーページのURLを取得する。<br/>
     * 
     * @param errorCode         エラーコード
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return エラーページURL
     * @throws AccessSecurityException セキュリティ例外
     */
    public String getErrorPage(
            int errorCode,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // Returns only the URL string of the matching page, or null when no provider gave one.
        PageUrl result = getErrorPageUrl(errorCode, httpRequest, httpResponse);
        if (result != null)
            return result.getUrl();
        // No provider returned a non-empty URL.
        return null;
    }

    /**
     * エラーページのURLを取得する。
     * 
     * @param errorCode エラーコード
     * @return    エラーページURL
     */
    public PageUrl getErrorPageUrl(int errorCode)
    throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getErrorPageUrl(errorCode, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * エラーページのURLを取得する。<br/>
     * 
     * @param errorCode         エラーコード
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return PageUrl
     * @throws AccessSecurityException セキュリティ例外
     */
    public PageUrl getErrorPageUrl(
            int errorCode,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // Both request and response are required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getErrorPageUrl()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getErrorPageUrl()");

        PageUrl                 provider = null;

        // The session is read through the current context, not from the passed request, so this
        // call needs a current context even when a request was passed.
        SessionInfo  sessionInfo = getSessionInfo();
        if (sessionInfo == null)
        {
            // When no session exists, a SessionInfoImpl for this request is created and filled
            // from the cookie, or failing that with the default locale, its encoding and the
            // default color pattern.
            SessionInfoImpl sessionImpl = new SessionInfoImpl(httpRequest, httpResponse);
            // A cookie that cannot be read yields null here.
            SessionInfo     cookieInfo = getCookieSessionInfo(httpRequest);
            if (cookieInfo != null)
            {
                // Copies the cookie's login type, client type, locale, encoding, group, color and
                // initial URL one field at a time.
                sessionImpl.setLoginType(cookieInfo.getLoginType());
                sessionImpl.setClientType(cookieInfo.getClientType());
                sessionImpl.setLocale(cookieInfo.getLocale());
                sessionImpl.setEncoding(cookieInfo.getEncoding());
                sessionImpl.setLoginGroup(cookieInfo.getLoginGroup());
                sessionImpl.setColorPattenId(cookieInfo.getColorPatternId());
                sessionImpl.setInitialUrl(cookieInfo.getInitialUrl());
            }
            else
            {
                // Without a cookie, the system default locale is used.
                Locale          defaultLocale = SystemManager.getInstance().getDefaultLocale();
                sessionImpl.setLocale(defaultLocale);
                // The encoding comes from SystemManager's LocaleInfo for the default locale.
                LocaleInfo localeInfo = SystemManager.getInstance().getLocale(defaultLocale, defaultLocale);
                sessionImpl.setEncoding(localeInfo.getEncoding());
                // The default color pattern completes the fallback.
                sessionImpl.setColorPattenId(SystemManager.getInstance().getDefaultColorPatternId());
            }
                
        }

        // Providers are asked in configuration order, and the first non-empty URL wins.
        for (int i=0;i<errorPageProviders.length;i++)
        {
            // Slots come from createErrorPageProviders in the same order.
            ExtendsErrorPageProvider    errorPageProvider = errorPageProviders[i];
            
            // The error code picks which provider method is called.
            switch (errorCode)
            {
            // セッションタイムアウトエラー
            case SecurityConstraint.CR_SESSION_TIMEOUT:
                // The timeout page gets no session info, since this code is used when no session
                // exists.
                provider = errorPageProvider.getSessionTimeoutErrorPage(
                        httpRequest, httpResponse);
                break;
            // セッションエラー
            case SecurityConstraint.CR_SESSION_UNMATCH:
                // The other page methods get a SessionInfoImpl built from the request with flag
                // false, which fails with NoSessionException when no session exists.
                provider = errorPageProvider.getSessionErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                break;
            // ロック済み
            case SecurityConstraint.CR_LOCKED:
                // Locked accounts get their own page.
                provider = errorPageProvider.getLockedErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                break;
            // ライセンス認証エラー
            case -1:
                // -1 is the value getLicense returns for an unregistered account or an expired
                // validity window.
                provider = errorPageProvider.getLicenceErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                break;
            // ログイングループエラー
            case SecurityConstraint.CR_NO_GROUP:
                // Also used for the CR_NO_GROUP returned by the group checks.
                provider = errorPageProvider.getGroupErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                break;
            // 権限エラー
            case SecurityConstraint.CR_NO_PERMISSION:
                // A separate page for permission errors.
                provider = errorPageProvider.getNoPermissionErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                break;
            // 不正ログインブロック
            case -99:
            {
                // The same value the user initial flow returns for a blockaded group. It ignores
                // the providers and builds the page from LoginBlockFilter for the session's client
                // type, so the first pass of the loop already returns it when that path is
                // non-empty.
                SessionInfo  blockerSessionInfo = new SessionInfoImpl(httpRequest, httpResponse, false);
                // The path depends only on the client type stored in the session.
                String  path = LoginBlockFilter.getLoginBlockPagePath(blockerSessionInfo.getClientType());
                // Wrapped in a PageUrl like the provider results.
                provider = new PageUrl(path);
            }
                // Ends the block case.
                break;
            // 認証エラー
            case SecurityConstraint.CR_NO_USER:
            // An unknown user and a failed check share the certification error page.
            case SecurityConstraint.CR_NG:
                // The certification page is shown for both codes.
                provider = errorPageProvider.getCertificationErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                // Ends the certification case.
                break;
            // システムエラー
            default:
                // Every code not listed, including positive values, gets the system error page.
                provider = errorPageProvider.getSystemErrorPage(
                        new SessionInfoImpl(httpRequest, httpResponse, false), httpRequest, httpResponse);
                // Ends the default case.
                break;
            }
            
            // A provider's result counts only with a non-null, non-empty URL; otherwise the next
            // provider is asked.
            if (provider != null &&
                provider.getUrl() != null &&
                provider.getUrl().length() > 0)
                return provider;
        }
        
        // No provider produced a usable URL.
        return null;
    }

    /**
     * 現在の初期画面を取得する。<br>
     * カレントのRequest/Resoponseおよびsessionを使用する。<br>
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public String getInitialPage()
        throws NoFilterException,
            AccessSecurityException
    {
        // With no active session, getSessionInfo returns null and the called overload throws
        // IllegalArgumentException.
        return getInitialPage(null, getSessionInfo(), getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在の初期画面を取得する。<br>
     * カレントのRequest/Resoponseを使用する。<br>
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @param loginInfo ログイン情報
     * @param sessionInfo セッション情報
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public String getInitialPage(LoginInfo loginInfo, SessionInfo sessionInfo)
        throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getInitialPage(loginInfo, sessionInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在の初期画面を取得する。<br>
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @param loginInfo ログイン情報
     * @param sessionInfo セッション情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     */
    public String getInitialPage(
            LoginInfo loginInfo,
            SessionInfo sessionInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
    throws AccessSecurityException
    {
        // Returns only the URL string.
        PageUrl result = getInitialPageUrl(loginInfo, sessionInfo, httpRequest, httpResponse);
        if (result != null)
            return result.getUrl();
        // For a login type other than the three, the result is null.
        return null;
    }

    /**
     * 現在の初期画面を取得する。<br>
     * カレントのRequest/Resoponseおよびsessionを使用する。<br>
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public PageUrl getInitialPageUrl()
        throws NoFilterException,
            AccessSecurityException
    {
        // Passes null login info, which the called overload replaces with a new info of the
        // session's login type.
        return getInitialPageUrl(null, getSessionInfo(), getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在の初期画面を取得する。<br>
     * カレントのRequest/Resoponseを使用する。<br>
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @param loginInfo ログイン情報（nullの場合取得できない場合あり）
     * @param sessionInfo セッション情報
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public PageUrl getInitialPageUrl(LoginInfo loginInfo, SessionInfo sessionInfo)
        throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getInitialPageUrl(loginInfo, sessionInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在の初期画面を取得する。<br>
     * 
     * <pre>
     * ユーザーの場合以下の順に取得される。
     * 1..ログイングループの認証画面が取得される。
     * 2..ログイングループの認証画面が取得されない場合、ログイングループのメイン画面が取得される。
     * 3..ログイングループのメイン画面が取得されない場合、システムのメイン画面が取得される。
     * スーパーユーザーの場合以下の順に取得される。
     * 1..システムの認証画面が取得される。
     * 2..システムの認証画面が取得されない場合、システムのメイン画面が取得される。
     * 
     * </pre>
     * 
     * @param loginInfo ログイン情報
     * @param sessionInfo セッション情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 初期画面URL
     * @throws AccessSecurityException セキュリティ例外
     */
    public PageUrl getInitialPageUrl(
        LoginInfo loginInfo,
        SessionInfo sessionInfo,
        HttpServletRequest httpRequest,
        HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // The session decides the login type, so it is required.
        if (sessionInfo == null)
            throw new IllegalArgumentException("sessionInfo", "getArgumentsInitialPage()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getInitialPageUrl()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getInitialPageUrl()");

        //------------------------------
        // スーパーユーザーチェック
        //------------------------------
        if ("super".equals(sessionInfo.getLoginType()))
        {
            // A missing login info is replaced with an empty one of the session's type before the
            // executer is asked.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("super");
            //------------------------------
            // 初期ページを取得
            //------------------------------
            return superAccessSecurityExecuter.getInitalPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // グループスーパーユーザーチェック
        //------------------------------
        else if ("group".equals(sessionInfo.getLoginType()))
        {
            // An empty "group" info is used when none was passed.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("group");
            //------------------------------
            // 初期ページを取得
            //------------------------------
            return groupAccessSecurityExecuter.getInitalPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // ユーザーチェック
        //------------------------------
        else if ("user".equals(sessionInfo.getLoginType()))
        {
            // An empty "user" info is used when none was passed.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("user");
            //------------------------------
            // 初期ページを取得
            //------------------------------
            return userAccessSecurityExecuter.getInitalPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // ログイン失敗
        //------------------------------
        return null;
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * カレントのRequest/Resoponseおよびsessionを使用する。
     * 
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public String getMainPage()
        throws NoFilterException,
            AccessSecurityException
    {
        // With no active session, the called overload throws IllegalArgumentException.
        return getMainPage(null, getSessionInfo(), getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * カレントのRequest/Resoponseを使用する。
     * 
     * @param loginInfo ログイン情報（nullの場合取得できない場合あり）
     * @param sessionInfo セッション情報
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public String getMainPage(LoginInfo loginInfo, SessionInfo sessionInfo)
        throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getMainPage(loginInfo, sessionInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * 
     * @param loginInfo ログイン情報（nullの場合取得できない場合あり）
     * @param sessionInfo セッション情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     */
    public String getMainPage(
            LoginInfo loginInfo,
            SessionInfo sessionInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
    throws AccessSecurityException
    {
        // Returns only the URL string, or null.
        PageUrl pageUrl = getMainPageUrl(loginInfo, sessionInfo, httpRequest, httpResponse);
        if (pageUrl != null)
            return pageUrl.getUrl();
        // No page was found.
        return null;
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * カレントのRequest/Resoponseおよびsessionを使用する。
     * 
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public PageUrl getMainPageUrl()
        throws NoFilterException,
            AccessSecurityException
    {
        // Passes null login info, which is replaced by a new info of the session's login type.
        return getMainPageUrl(null, getSessionInfo(), getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * カレントのRequest/Resoponseを使用する。
     * 
     * @param loginInfo ログイン情報（nullの場合取得できない場合あり）
     * @param sessionInfo セッション情報
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public PageUrl getMainPageUrl(LoginInfo loginInfo, SessionInfo sessionInfo)
        throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return getMainPageUrl(loginInfo, sessionInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在のメイン画面を取得する。<br>
     * 
     * @param loginInfo ログイン情報（nullの場合取得できない場合あり）
     * @param sessionInfo セッション情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return URL情報
     * @throws AccessSecurityException セキュリティ例外
     */
    public PageUrl getMainPageUrl(
            LoginInfo loginInfo,
            SessionInfo sessionInfo,
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // The session is required because its login type picks the executer.
        if (sessionInfo == null)
            throw new IllegalArgumentException("sessionInfo", "getInitialPageUrl()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getInitialPageUrl()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getInitialPageUrl()");

        // An unknown login type gets the session-unmatch error page, whereas getInitialPageUrl
        // returns null for the same case.
        if (!sessionInfo.getLoginType().equals("super") && 
            !sessionInfo.getLoginType().equals("group") && 
            !sessionInfo.getLoginType().equals("user"))
        {
            // Delegates to the error-page lookup with CR_SESSION_UNMATCH.
            return getErrorPageUrl(SecurityConstraint.CR_SESSION_UNMATCH, httpRequest, httpResponse);
        }
        //------------------------------
        // スーパーユーザーチェック
        //------------------------------
        else if ("super".equals(sessionInfo.getLoginType()))
        {
            // An empty "super" info is used when none was passed.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("super");

            //------------------------------
            // メインページを取得
            //------------------------------
            return superAccessSecurityExecuter.getMainPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // グループスーパーユーザーチェック
        //------------------------------
        else if ("group".equals(sessionInfo.getLoginType()))
        {
            // An empty "group" info is used when none was passed.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("group");

            //------------------------------
            // メインページを取得
            //------------------------------
            return groupAccessSecurityExecuter.getMainPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // ユーザーチェック
        //------------------------------
        else if ("user".equals(sessionInfo.getLoginType()))
        {
            // An empty "user" info is used when none was passed.
            if (loginInfo == null)
                loginInfo = createLoginRequestInfo("user");

            //------------------------------
            // メインページを取得
            //------------------------------
            return userAccessSecurityExecuter.getMainPage(loginInfo, sessionInfo, httpRequest, httpResponse);
        }
        //------------------------------
        // ログイン失敗
        //------------------------------
        return null;
    }

    
    /**
     * Cookieから取得したセッション情報を取得する。<br>
     * カレントのHTTPリクエストを使用する。<br>
     * 
     * @return セッション情報
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public SessionInfo getCookieSessionInfo()
        throws NoFilterException
    {
        // Reads the cookie from the current context's request.
        return getCookieSessionInfo(getCurrentRequest());
    }

    /**
     * Cookieから取得したセッション情報を取得する。<br>
     * 
     * @param httpRequest HTTPリクエスト
     * @return セッション情報
     */
    public SessionInfo getCookieSessionInfo(HttpServletRequest httpRequest)
    {
        // Any exception while building from the cookie yields null, so a missing or unreadable
        // cookie looks the same to callers.
        try
        {
            // CookieSessionInfoImpl reads the cookie values when it is built.
            return new CookieSessionInfoImpl(httpRequest);
        }
        catch (Exception e)
        {
            // Callers treat null as "no cookie".
            return null;
        }
    }


    /**
     * 初期認証を行う。<br>
     * カレントのRequest/Response、セッション情報を使用する。
     * <pre>
     * 1.セッション情報のクリア
     * 2.ログイン情報パース
     * 3.ログイングループの取得<br>
     *   グループが存在しない場合、セッション情報を生成する
     * 4.アカウントの取得<br>
     *   アカウントが存在しない場合、セッション情報を生成する
     * 5.ログイン認証<br>
     *   認証情報が存在しない場合、セッション情報を生成する
     * 6.セッション情報を生成する
     * 7.認証成功
     * </pre>
     * 
     * @param loginInfo ログイン情報
     * @return 認証結果
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getInitialCertification(LoginRequestInfo loginInfo)
    throws NoFilterException,
            AccessSecurityException
    {
        // The login info is checked before the current context is looked up.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginInfo", "getInitialCertification()");
        
        // Uses the current context's request and response.
        return getInitialCertification(loginInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 初期認証を行う。
     * <pre>
     * 1.セッション情報のクリア
     * 2.ログイン情報パース
     * 3.ログイングループの取得<br>
     *   グループが存在しない場合、セッション情報を生成する
     * 4.アカウントの取得<br>
     *   アカウントが存在しない場合、セッション情報を生成する
     * 5.ログイン認証<br>
     *   認証情報が存在しない場合、セッション情報を生成する
     * 6.セッション情報を生成する
     * 7.認証成功
     * </pre>
     * 
     * @param loginInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getInitialCertification(
        LoginRequestInfo loginInfo, 
        HttpServletRequest httpRequest, 
        HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // All three arguments are required.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginInfo", "getInitialCertification()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getInitialCertification()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getInitialCertification()");

        // Stays CR_NG when the login type matches none of the three flows, and that result is
        // logged as well.
        int     initialState = SecurityConstraint.CR_NG;
        // The login type on the passed info picks the initial flow.
        if (loginInfo.getLoginType().equals("super"))
            initialState = getSuperUserInitialCertification(loginInfo, httpRequest, httpResponse);
        else if (loginInfo.getLoginType().equals("group"))
            initialState = getGroupSuperUserInitialCertification(loginInfo, httpRequest, httpResponse);
        else if (loginInfo.getLoginType().equals("user"))
            initialState = getUserInitialCertification(loginInfo, httpRequest, httpResponse);
        
        // Every initial attempt is logged, whatever its result.
        writeSecurityLog(initialState, loginInfo, httpRequest);
        
        // Returns the chosen flow's result unchanged.
        return initialState;
    }

    /**
     * ユーザーのライセンス状態を取得する。<br>
     * 
     * @param loginInfo ログイン情報
     * @return ライセンス状態
     */
    public int getLicense(LoginInfo loginInfo)
    throws AccessSecurityException
    {
        // Returns 1 when the account is registered, inside its validity window and not locked, -1
        // for registration or date failures, and -3 for a lock that has not run out. A lock that
        // has run out is cleared and stored, after which 1 is returned.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginInfo", "getLicense()");

        //------------------------------
        // ライセンスの確認
        //------------------------------
        LicenseManager  licenseManager = new LicenseManager(loginInfo.getLoginGroup()); 
        // The registration check comes before any date or lock check.
        if (!licenseManager.isRegisteredAccountLicense(loginInfo.getUser()))
            return -1;
        //------------------------------
        // ライセンス有効期限の確認
        //------------------------------
        Calendar cal = Calendar.getInstance();
        // One timestamp is taken and used for every date comparison below.
        Date sysDate = cal.getTime();
        // The account is read again here, separately from the caller's copy.
        AccountManager accountManager = new AccountManager(loginInfo.getLoginGroup());
        // The group id and user id come from the passed login info.
        Account account = accountManager.getAccount(loginInfo.getUser());
        
        
        // Dates are checked only where set: with only an end date, any time after it fails; with
        // only a start date, any time before it fails; with both, the time must fall between them;
        // with neither, no date check applies.
        if (account.getValidStartDate() == null && account.getValidEndDate() != null)
        {
            // 終了日のみ設定（現在時刻が終了日以降ならエラー）
            if (sysDate.after(account.getValidEndDate()))
                return -1; 
        }
        else if (account.getValidStartDate() != null && account.getValidEndDate() == null)
        {
            // 開始日のみ設定（現在時刻が開始日以前ならエラー）
            if (sysDate.before(account.getValidStartDate()))
                return -1;
        }
        else if (account.getValidStartDate() != null && account.getValidEndDate() != null)
        {
            // ライセンス使用期限内ならOK
            if (sysDate.before(account.getValidStartDate()) || sysDate.after(account.getValidEndDate()))
                return -1;
        }
        
        //------------------------------
        // ロックの確認
        //------------------------------
        if (!account.isLock())
            return 1;
        // The group is needed only for locked accounts.
        LoginGroup  loginGroup = getLoginGroup(loginInfo);
        // The lock term is in minutes, as the addition below shows.
        int lockTerm = loginGroup.getLockTerm();
        // A term of 0 keeps the account locked until the lock state is reset in some other way.
        if (lockTerm == 0)  //解除方法が管理者操作
            return -3;
        
        // The calendar is reused; sysDate was already taken from it, so changing it does not
        // affect the current time.
        cal.setTime(account.getLockDate());
        // The lock runs lockTerm minutes from the lock date; for example, a term of 30 keeps it
        // locked until 30 minutes after that date.
        cal.add(Calendar.MINUTE, lockTerm);
        // The computed end of the lock.
        Date lockEndDate = cal.getTime();

        // Still inside the lock period.
        if (sysDate.before(lockEndDate))
            return -3;
        
        // 解除済みのため成功
        account.resetLock();   //ロック関係をクリア
        // The expired lock is cleared and stored before success is reported.
        updateAccount(loginGroup, account);
        // The account passes after its expired lock was cleared.
        return 1;
    }
    /**
     * 現在の認証状態を取得する。<br>
     * カレントのRequest/Responseおよびsessionを使用する。<br>
     * 
     * @return 認証結果
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getLoginCertification()
    throws NoFilterException,
            AccessSecurityException
    {
        // Null login info makes the full overload use a new "user" info.
        return getLoginCertification(null, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在の認証状態を取得する。<br>
     * カレントのRequest/Responseおよびsessionを使用する。<br>
     * 
     * @param loginInfo ログイン情報
     * @return 認証結果
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getLoginCertification(
            LoginRequestInfo loginInfo)
        throws NoFilterException,
                AccessSecurityException
    {
        // Uses the current context's request and response.
        return getLoginCertification(loginInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 認証を行う。<br>
     * <pre>
     * 1.セッション情報の取得
     * 2.ログイン情報パース
     * 3.ログイングループの取得<br>
     *   グループが存在しない場合、グループエラー
     * 4.アカウントの取得<br>
     *   アカウントが存在しない場合、ログイン認証エラー
     * 5.ログイン認証<br>
     *   認証実行クラスが存在しない場合、ログイン認証エラー
     * 6.セッション情報の設定
     * </pre>
     * 
     * @param loginRequestInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getLoginCertification(
        LoginRequestInfo loginRequestInfo,
        HttpServletRequest httpRequest,
        HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // The request and response are required, and the login info may be null.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getLoginCertification()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getLoginCertification()");

        //------------------------------
        // ログイン情報の指定がない場合は、
        // 一般ユーザーとする
        //------------------------------
        if (loginRequestInfo == null)
            loginRequestInfo = createLoginRequestInfo("user");

        // Stays CR_NG when the session's login type is none of the three.
        int     loginState      = SecurityConstraint.CR_NG;
        //------------------------------
        // セッション情報の取得
        // セッション情報が有効でない場合は
        // Cookieまたはログイン情報から再構築する
        //------------------------------
        SessionInfo  sessionInfo = getSessionInfo(httpRequest, httpResponse);
        // The cookie is read even when a session exists. If it still holds a non-empty user, the
        // method returns CR_SESSION_TIMEOUT right after the session step, before any type flow
        // runs and without writing the security log.
        SessionInfo  cookieInfo = getInstance().getCookieSessionInfo(httpRequest);
        // A missing session, or one in any mode but INITIAL (including LOGON), is replaced by a
        // new SessionInfoImpl built from the cookie or from the request info. That object is used
        // only to pick the login type and to clear fields at the end; the type flows fetch the
        // session themselves.
        if ((sessionInfo == null) ||
            (getSessionMode(sessionInfo) != SecurityConstraint.CR_SESSION_INITIAL))
        {
            // The new object is filled from the cookie when one exists.
            SessionInfoImpl sessionImpl = new SessionInfoImpl(httpRequest, httpResponse);
            if (cookieInfo != null)
            {
                // The cookie's stored fields are copied one by one.
                sessionImpl.setLoginType(cookieInfo.getLoginType());
                sessionImpl.setClientType(cookieInfo.getClientType());
                sessionImpl.setLocale(cookieInfo.getLocale());
                sessionImpl.setEncoding(cookieInfo.getEncoding());
                sessionImpl.setLoginGroup(cookieInfo.getLoginGroup());
                sessionImpl.setColorPattenId(cookieInfo.getColorPatternId());
                sessionImpl.setInitialUrl(cookieInfo.getInitialUrl());
            }
            else
            {
                // Without a cookie, type, client type, group and initial URL come from the request
                // info.
                sessionImpl.setLoginType(loginRequestInfo.getLoginType());    
                sessionImpl.setClientType(loginRequestInfo.getClientType()); 
                sessionImpl.setLoginGroup(loginRequestInfo.getLoginGroup());
                // The initial URL from the request info.
                sessionImpl.setInitialUrl(loginRequestInfo.getInitialUrl());
                // Locale order: the request info first, then for "group" or "user" the group's
                // locale or the system default (only when the group exists), and for "super" the
                // system default.
                if (loginRequestInfo.getLocale() != null)
                    sessionImpl.setLocale(loginRequestInfo.getLocale());
                else if ("group".equals(loginRequestInfo.getLoginType()) ||
                         "user".equals(loginRequestInfo.getLoginType()))
                {
                    // An empty or unknown group leaves the locale unset on this path.
                    LoginGroup          group = getLoginGroup(loginRequestInfo);
                    // Only an existing group gives a locale.
                    if (group != null)
                    {
                        // The group's own locale comes before the system default.
                        if (group.getLocale() != null)
                            sessionImpl.setLocale(group.getLocale());
                        else
                            sessionImpl.setLocale(SystemManager.getInstance().getDefaultLocale());
                    }
                }
                else if ("super".equals(loginRequestInfo.getLoginType()))
                    sessionImpl.setLocale(SystemManager.getInstance().getDefaultLocale());
        
                // The encoding is copied only when the request info has a non-empty one.
                if (loginRequestInfo.getEncoding() != null &&
                    loginRequestInfo.getEncoding().length() > 0)
                    sessionImpl.setEncoding(loginRequestInfo.getEncoding());
            }
            // From here on, the login type of this object decides which flow runs.
            sessionInfo = sessionImpl;
        }
        
        //------------------------------
		// Cookieにユーザー情報が残っている場合はセッションタイムアウトとする
        //------------------------------		
        if (cookieInfo != null && cookieInfo.getUser().length() > 0)      
            return SecurityConstraint.CR_SESSION_TIMEOUT;
        //------------------------------
        // ログインタイプ
        //------------------------------
        if (sessionInfo.getLoginType().equals("super"))
        {
            //------------------------------
            // 確認
            //------------------------------
            loginRequestInfo.setLoginType("super");
            // The request info's type is forced to the session's type so that the chosen flow
            // parses it the right way.
            loginState = getSuperUserLoginCertification(loginRequestInfo, httpRequest, httpResponse);
        }
        else if (sessionInfo.getLoginType().equals("group"))
        {
            //------------------------------
            // 確認
            //------------------------------
            loginRequestInfo.setLoginType("group");
            // The group flow runs with the group type forced on the request info.
            loginState = getGroupSuperUserLoginCertification(loginRequestInfo, httpRequest, httpResponse);
        }
        else if (sessionInfo.getLoginType().equals("user"))
        {
            //------------------------------
            // 確認
            //------------------------------
            loginRequestInfo.setLoginType("user");
            // The user flow runs with the user type forced on the request info.
            loginState = getUserLoginCertification(loginRequestInfo, httpRequest, httpResponse);
            
        }
        
        //------------------------------
        // 認証できなかった場合、認証情報をクリア
        //------------------------------
        if (loginState != SecurityConstraint.CR_SESSION_LOGON)
        {
            // Any result but CR_SESSION_LOGON clears user, signature and login time on this
            // session object, so it never shows a login that did not happen.
            SessionInfoImpl  sessionImpl = (SessionInfoImpl)sessionInfo;
            // The user is cleared.
            sessionImpl.setUser(StringUtil.EMPTY_STRING);
            // The signature is cleared.
            sessionImpl.setSignature(StringUtil.EMPTY_STRING);
            // The login time is cleared.
            sessionImpl.setLoginTime(null);
        }
        // Logged with the request info, whose login type was set above.
        writeSecurityLog(loginState, loginRequestInfo, httpRequest);
        
        return loginState;
    }

    /**
     * モバイルアクセス用のユーザーエージェントを取得する。<br>
     * カレントのRequest/Resoponseを使用する。
     * 
     * @return モバイルアクセス以外(NULL)、モバイル用ユーザーエージェント
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public String getMobileUserAgent()
            throws NoFilterException
    {
        // Uses the current context's request.
        return getMobileUserAgent(getCurrentRequest(), getCurrentResponse());
    }

    /**
     * モバイルアクセス用のユーザーエージェントを取得する。<br>
     * 
     * @param httpRequest HTTPリクエスト
     * @param response HTTPレスポンス
     * @return モバイルアクセス以外(NULL)、モバイル用ユーザーエージェント
     */
    public String getMobileUserAgent(HttpServletRequest httpRequest, HttpServletResponse response)
    {
        // Servlet header lookup ignores case, so any casing of the user-agent header is found.
        String  userAgent = httpRequest.getHeader(USER_AGENT_HEADER);
        // Providers are tried in the order the XML listed them.
        Iterator<MobileUserAgentProvider> i = mobileUserAgentProviders.iterator();
        while (i.hasNext())
        {
            MobileUserAgentProvider provider = i.next();
            // The first provider that accepts the agent decides the returned value, and later
            // providers are not asked.
            if (provider.checkMobile(userAgent, httpRequest))
            {
                // The provider may return a different string from the raw header.
                return provider.getUserAgent(userAgent, httpRequest);
            }
        }
        // No provider matched, or none were loaded: not a mobile access.
        return null;
    }

    /**
     * セッション管理設定を取得する。<br/>
     * 
     * @return セッション管理設定
     * @throws AccessSecurityException セキュリティ例外
     */
    public SessionConfig getSessionConfig()
        throws AccessSecurityException
    {
        // Read anew from the handler on every call, not cached in this instance.
        AccessSecurityHandler  accessSecurityHandler = AccessSecurityHandlerBuilder.getInstance();
        // Returns the session config held by the handler.
        return accessSecurityHandler.getSessionConfig();
    }

    /**
     * 現在のセッション情報を取得する。<br>
     * カレントのRequest/Resoponseを使用する。
     * 
     * @return セッション情報
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public SessionInfo getSessionInfo()
        throws NoFilterException, AccessSecurityException
    {
        // Uses the current context's request and response.
        return getSessionInfo(getCurrentRequest(), getCurrentResponse());
    }

    /**
     * 現在のセッション情報を取得する。
     * 
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return セッション情報
     * @throws AccessSecurityException セキュリティ例外
     */
    public SessionInfo getSessionInfo(
            HttpServletRequest httpRequest,
            HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "getSessionInfo()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "getSessionInfo()");

        // Stays null when no session exists.
        SessionInfo          sessionInfo = null;
        try
        {
            // Building it with false throws NoSessionException when no session can be found; that
            // becomes null, which getSessionMode maps to CR_SESSION_TIMEOUT.
            sessionInfo = new SessionInfoImpl(httpRequest, httpResponse, false);
        }
        catch (NoSessionException ex)
        {
            // 何もしない
            sessionInfo = null;
        }
        // Null tells callers that no session exists.
        return sessionInfo;
    }

    /**
     * 現在のセッションモードを取得する。<br>
     * カレントのRequest/Responseおよびセッションを使用する。
     * 
     * @return モード
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public int getSessionMode()
        throws AccessSecurityException, NoFilterException
    {
        // Reads the session through the current context.
        return getSessionMode(getSessionInfo());
    }
    
    /**
     * 現在のセッションモードを取得する。<br>
     * 
     * @param sessionInfo セッション状態
     * @return モード
     * @throws AccessSecurityException セキュリティ例外
     */
    public int getSessionMode(SessionInfo sessionInfo)
        throws AccessSecurityException
    {
        // Checks run in a fixed order: a missing session is a timeout; missing type, client type,
        // locale, or a group for "group" and "user" is an unmatch; a missing user or signature
        // means INITIAL; a bad signature is an unmatch; anything else is LOGON. For example, a
        // "user" session with all fields but an empty user is INITIAL.
        if (sessionInfo == null)
            return SecurityConstraint.CR_SESSION_TIMEOUT;
        //--------------------------------------------
        // Login RequestModeチェック
        //--------------------------------------------
        // ログインタイプのチェック
        if (sessionInfo.getLoginType() == null ||
            sessionInfo.getLoginType().length() == 0)
            return SecurityConstraint.CR_SESSION_UNMATCH;
        
        // クライアントタイプのチェック
        if (sessionInfo.getClientType() == null ||
            sessionInfo.getClientType().length() == 0)
            return SecurityConstraint.CR_SESSION_UNMATCH;

        // Localeチェック
        if (sessionInfo.getLocale() == null)
            return SecurityConstraint.CR_SESSION_UNMATCH;
       
        // グループスーパーユーザー・ユーザーの場合
        if ("group".equals(sessionInfo.getLoginType()) ||
            "user".equals(sessionInfo.getLoginType()))
        {
            // ログイングループチェック
            if (sessionInfo.getLoginGroup() == null ||
                sessionInfo.getLoginGroup().length() == 0)
                return SecurityConstraint.CR_SESSION_UNMATCH;
        }
        // ユーザーチェック
        if (sessionInfo.getUser() == null ||
            sessionInfo.getUser().length() == 0)
            return SecurityConstraint.CR_SESSION_INITIAL;
        //--------------------------------------------
        // Reacertification Modeチェック
        //--------------------------------------------
        if (sessionInfo.getSignature() == null ||
            sessionInfo.getSignature().length() == 0)
            return SecurityConstraint.CR_SESSION_INITIAL;
            
        //--------------------------------------------
        // 署名チェック
        //--------------------------------------------
        if (!((SessionInfoImpl)sessionInfo).checkSignature())
            return SecurityConstraint.CR_SESSION_UNMATCH;
        
        // Every field was present and the stored signature matched.
        return SecurityConstraint.CR_SESSION_LOGON;
    }

    /**
     * ユーザーの認証状態を確認し、問題なければ認証状態を設定する。<br>
     * カレントのRequest/Responseを使用する。
     * 
     * @param loginInfo ログイン情報
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     */
    public int login(LoginRequestInfo loginInfo)
    throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        return login(loginInfo, getCurrentRequest(), getCurrentResponse());
    }

    /**
     * ユーザーの認証状態を確認し、問題なければ認証状態を設定する。
     * 
     * @param loginInfo ログイン情報
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @return 認証結果
     * @throws AccessSecurityException セキュリティ例外
     */
    public int login(LoginRequestInfo loginInfo, HttpServletRequest httpRequest, HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // All three arguments are required.
        if (loginInfo == null)
            throw new IllegalArgumentException("loginRequestInfo", "login()");
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "login()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "login()");

        //--------------------------------------------
        // LoginTypeの妥当性確認
        //--------------------------------------------
        if (!SystemManager.getInstance().existLoginType(loginInfo.getLoginType()))
            loginInfo.setLoginType(SystemManager.getInstance().getDefaultLoginType());
        
        //クライアントタイプの取得
        getClientType(loginInfo);
      
        //--------------------------------------------
        // 認証結果
        //--------------------------------------------
        int result = certification(loginInfo, httpRequest, httpResponse);

        //--------------------------------------------
        // Locale/Color情報の設定
        //--------------------------------------------
        LocaleProvider  loginLocale         = loginInfo;
        // Locale and color sources are filled only when certification returns CR_OK.
        LocaleProvider  groupLocale         = null;
        // Remains null for "super" and "group" unless the success branch below sets it.
        LocaleProvider  userLocale          = null;
        // Stays null unless the success branch looks it up.
        SuperUser       superUser           = null;
        // Stays null unless the success branch looks it up.
        Account         account             = null;
        // The request's own color has top priority.
        String          loginColor          = loginInfo.getColorPattern();
        // Filled from the group for "group" and "user".
        String          groupColor          = null;
        // Filled from the account for "user".
        String          userColor           = null;

        
        // Only a CR_OK result writes locale, color and a logged-in session.
        if (result == SecurityConstraint.CR_OK)
        {
            //--------------------------------------------
            // Locale/Color情報の取得
            //--------------------------------------------
            if (loginInfo.getLoginType().equals("super"))
            {
                // The system super user is the user locale source.
                superUser = SystemManager.getInstance().getSuperUser();
                // The super user's locale comes before the request's Accept-Language.
                userLocale = superUser;
            }
            else if (loginInfo.getLoginType().equals("group"))
            {
                // Certification already returned CR_NO_GROUP for a missing group, so on CR_OK the
                // group exists.
                LoginGroup      loginGroup = getLoginGroup(loginInfo);
                // The group provides the group-level locale.
                groupLocale = loginGroup;
                // The group provides the group-level color.
                groupColor  = loginGroup.getColorPatternId();
                // The group super user is the user source.
                superUser = LoginGroupManager.getInstance().getSuperUser(loginGroup.getLoginGroupId());
                // Used as the user locale source.
                userLocale = superUser;
            }
            else if (loginInfo.getLoginType().equals("user"))
            {
                // The group exists here for the same reason as in the "group" branch.
                LoginGroup      loginGroup = getLoginGroup(loginInfo);
                // The group provides the group-level locale.
                groupLocale = loginGroup;
                // The group provides the group-level color.
                groupColor  = loginGroup.getColorPatternId();
                // The account is read again here, after certification succeeded.
                account = new AccountManager(loginGroup.getLoginGroupId()).getAccount(loginInfo.getUser());
                if (account != null)
                {
                    // The account's locale comes before the group's.
                    userLocale = account;
                    // The account's color comes before the group's.
                    userColor  = account.getColorPatternId();
                }
            }
            //--------------------------------------------
            // Locale/Color情報の調整
            //--------------------------------------------
            getLocale(loginInfo, loginLocale, groupLocale, userLocale, httpRequest);
            // Same rules as every other login path.
            getColorPattren(loginInfo, loginColor, groupColor, userColor);
            //--------------------------------------------
            // セッション情報の設定
            //--------------------------------------------
            SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
            // true marks the session as logged in.
            sessionInfo.setSession(loginInfo, true);
        }
        
        //--------------------------------------------
        // 認証後処理
        //--------------------------------------------
        if (loginInfo.getLoginType().equals("super"))
        {
            // The listener is called for every result, success or failure, on an executer selected
            // again. On any result but CR_OK, superUser and account are still null here, since
            // they are only looked up in the success branch.
            SuperCertificationExecuter
                    executer = superAccessSecurityExecuter.
                        selectCertification(loginInfo, superUser, httpRequest, httpResponse);
            // Called only when an executer could be selected.
            if (executer != null)
                executer.callSuperCertificationListener(result, loginInfo,
                        superUser, httpRequest, httpResponse);
        }
        else if (loginInfo.getLoginType().equals("group"))
        {
            // Same for the group executer.
            SuperCertificationExecuter
                    executer = groupAccessSecurityExecuter.
                        selectCertification(loginInfo, superUser, httpRequest, httpResponse);
            // Called only when an executer could be selected.
            if (executer != null)
                executer.callSuperCertificationListener(result, loginInfo,
                    superUser, httpRequest, httpResponse);
        }
        else if (loginInfo.getLoginType().equals("user"))
        {
            // The user executer gets the account, which is null on failure.
            UserCertificationExecuter
                    executer = userAccessSecurityExecuter.
                        selectCertification(loginInfo, account, httpRequest, httpResponse);
            // Called only when an executer could be selected.
            if (executer != null)
                executer.callUserCertificationListener(result, loginInfo,
                    account, httpRequest, httpResponse);
        }
        
        // Logged with the raw result, so success is logged as CR_OK.
        writeSecurityLog(result, loginInfo, httpRequest);
        
        // CR_OK becomes CR_SESSION_LOGON for the caller; every other code is returned unchanged.
        if (result == SecurityConstraint.CR_OK)
            return SecurityConstraint.CR_SESSION_LOGON;
        return result;
    }

    /**
     * ログアウト処理を行う。<br>
     * カレントのRequest/Resoponseを使用する。
     * 
     * @throws NoFilterException フィルタが適用されなかった場合にエラー
     * @throws AccessSecurityException セキュリティ例外
     */
    public void logout()
        throws NoFilterException,
            AccessSecurityException
    {
        // Uses the current context's request and response.
        logout(getCurrentRequest(), getCurrentResponse());
    }

    /**
     * ログアウト処理を行う。
     * 
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @throws AccessSecurityException セキュリティ例外
     */
    public void logout(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
        throws AccessSecurityException
    {
        // The request is required.
        if (httpRequest == null)
            throw new IllegalArgumentException("request", "logout()");
        // The response is required.
        if (httpResponse == null)
            throw new IllegalArgumentException("response", "logout()");

        //------------------------------
        // セッションのクリア
        //------------------------------
        HttpSession  session = httpRequest.getSession(false);
        // The container session is dropped first.
        if (session != null)
            session.invalidate();

        // Then the SessionInfoImpl clears its own session state, which works even when no
        // container session existed.
        SessionInfoImpl  sessionInfo = new SessionInfoImpl(httpRequest, httpResponse);
        // Clears the session state as the initial flows do.
        sessionInfo.clearSession();
    }


    /**
     * 次のURLにリダイレクトさせる。<br>
     * このときrequest、responseはフィルタ済みのものでなく、現在のものが使用される。<br>
     * 
     * @param httpRequest HTTPリクエスト
     * @param httpResponse HTTPレスポンス
     * @param url リダイレクト先URL
     * @param args 引数情報
     * @throws ServletException サーブレット例外
     * @throws IOException IO例外
     */
    public void secureRedirect(HttpServletRequest httpRequest, HttpServletResponse httpResponse, String url, Map args)
    throws ServletException, IOException
    {
        // Delegates to SecureRedirector with the given request and response.
        SecureRedirector.sendSecureRedirect(httpRequest, httpResponse, url, args);
    }

    /**
     * カレントのフィルタに管理されているコンテキストを次のURLにリダイレクトさせる。<br>
     * 
     * @param url リダイレクトURL
     * @param args 引数情報
     * @throws NoFilterException セキュリティが実行されていない場合
     * @throws ServletException サーブレット例外
     * @throws IOException IO例外
     */
    public void secureRedirect(String url, Map args)
        throws NoFilterException, ServletException, IOException
    {
        // SecureRedirector uses the current context here and throws NoFilterException without one.
        SecureRedirector.sendSecureRedirect(url, args);
    }

    /**
     * 署名を作成する。<br>
     * 
     * @param base 署名元情報
     * @return 署名情報
     */
    public String createSignature(
        String base)
    {
        // A null base has no signature.
        if (base == null)
            return null;
        // A fresh checksum per call, since Adler32 keeps running state.
        Adler32 adler = new Adler32();
        // Bytes come from the platform default charset, so the same base must be signed and
        // checked under the same charset.
        adler.update(base.getBytes());
        // The 32-bit checksum is written in base 36. For example, with an ASCII-compatible
        // charset, base "a" gives Adler32 value 6422626, which is "3tnqa".
        return Long.toString(adler.getValue(), 36);
    }


    /**
     * 署名の結果が正かチェックを行う。<br>
     * 
     * @param base 署名元情報
     * @param signature 署名情報
     * @return 署名チェック結果
     */
    public boolean checkSignature(
        String base,
        String signature)
    {
        // Fails when either value is null instead of throwing.
        if (base == null || signature == null)
            return false;
        // Recomputes the checksum of the base with createSignature.
        String  sign = createSignature(base);
        // Plain string equality between the given and recomputed signature.
        return signature.equals(sign);
    }
    
}
