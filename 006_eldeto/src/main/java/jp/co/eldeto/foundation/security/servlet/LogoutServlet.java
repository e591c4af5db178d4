/*
 * Ends the user's session and sends the browser to a post-logout URL. init loads the
 * LogoutInitialUrlValidator named by validator-class, or GenericLogoutInitialUrlValidator when
 * none is named. doGet takes the URL from the im_initial_url parameter and falls back to the
 * session's or the cookie's session information. It passes the URL through the validator, then
 * either answers 204 No Content or redirects through AccessSecurityManager.
 */
package jp.co.eldeto.foundation.security.servlet;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.CookieSessionInfoImpl;
import jp.co.eldeto.system.security.SessionInfoImpl;

/**
 * ログアウトを行うサーブレットです。
 * <p>
 * javax.servlet.http.HttpSession.invalidate() メソッドにより、セッションの無効化を行うサーブレットです。
 * </p>
 * <p>
 * deployment description (web.xml) に次のような設定を行うことで使用可能です。
 * </p>
 * <pre>
 * &lt;servlet&gt;
 *      &lt;servlet-name>...&lt;/servlet-name&gt;
 *      &lt;servlet-class>...&lt;/servlet-class&gt;
 * &lt;/servlet&gt;
 * &lt;servlet-mapping&gt;
 *      &lt;servlet-name>...&lt;/servlet-name&gt;
 *      &lt;url-pattern>...&lt;/url-pattern&gt;
 * &lt;/servlet-mapping&gt;
 * </pre>
 * <p>
 * セッションが初期URLを持つ場合、その情報へリダイレクトを行います。
 * </p>
 */
public class LogoutServlet extends javax.servlet.http.HttpServlet {

    private static final String URL_VALIDATOR = "validator-class";
    private static final String DEFAULT_INITIAL_URL_REQUEST_PARAM_NAME = "im_initial_url";

    /**
     * ログアウト後の初期表示URLにたいするチェックをする場合に指定します。<br/>
     * <p>nullの場合、指定された初期表示URLにそのままリダイレクトします。
     */
    private LogoutInitialUrlValidator validator = null;

    /**
     * 終了処理です。
     */
    public void destroy(){
        super.destroy();
    }

    /**
     * 初期化処理です。
     *
     */
    public void init() throws javax.servlet.ServletException{
    	String className = getInitParameter(LogoutServlet.URL_VALIDATOR);
    	Object instance;
		try {
	    	if (className != null) {
				// The class is created through its no-argument constructor. A missing class, a
				// failed construction or a class that does not implement the interface each end in
				// AccessSecurityConfigException naming the class.
				instance = Class.forName(className).newInstance();
				this.validator = (LogoutInitialUrlValidator)instance;
	    	} else {
	    		this.validator = new GenericLogoutInitialUrlValidator();
	    	}
		} catch (Exception e) {
			this.validator = null;
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e);
		}
    }

    protected void doGet(javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
    {
        try{
        	SessionInfo sessionInfo = null;
        	String initialUrl = request.getParameter(DEFAULT_INITIAL_URL_REQUEST_PARAM_NAME);

        	// ログアウトの URL が URL として正しいかチェック
        	try {
        		// This checks syntax only. A malformed value, or an absent one (the constructor
        		// throws on null), leaves initialUrl null so that a stored URL is tried.
        		new java.net.URI(initialUrl);
        	} catch (Exception e) {
        		initialUrl = null;
        	}

            javax.servlet.http.HttpSession session = request.getSession(false);

            if (session != null) {
            	// A URL from the request parameter takes precedence; otherwise the session's
            	// initial URL is read while the session is still valid.
            	if (initialUrl == null) {
            		sessionInfo = new SessionInfoImpl(request, response);
            		initialUrl = sessionInfo.getInitialUrl();
            	}
                session.invalidate();
                // After invalidation, a fresh session is created for the rest of the request.
                session = request.getSession(true);
            } else if (initialUrl == null) {
            	try {
            		// Without a session, cookie-held session information is tried, and any failure
            		// leaves initialUrl null.
            		sessionInfo = new CookieSessionInfoImpl(request);
            		initialUrl = sessionInfo.getInitialUrl();
            	} catch (Exception e) {
            		// Cookie から SessionInfo が作れない場合は何もしない
            	}
            }

            if (validator != null) {
            	// The validator sees the URL from whichever source supplied it and may turn it
            	// into null.
            	initialUrl = validator.validation(initialUrl);
        	}

            // A null or blank URL ends the request with status 204 and no redirect.
            if (initialUrl == null || initialUrl.trim().length() == 0) {
            	// 初期URLがない場合はレスポンスだけ返す
            	response.setStatus(HttpServletResponse.SC_NO_CONTENT);
            	return;
            }

            String contextPath = request.getContextPath();
            request.setAttribute("jp.co.intr_mart.session.filter.do",
                    jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);
        	// A URL that begins with the context path has that prefix removed, so for context
        	// "/app" the URL "/app/home" becomes "/home"; other URLs are passed whole. Both
        	// branches redirect with an empty parameter map.
        	if (initialUrl.indexOf(contextPath) == 0) {
        		// 同じコンテキストパスの場合はコンテキストパスを除いてリダイレクト
        		Map<String, String[]> map = new HashMap<String, String[]>();
    			AccessSecurityManager manager = AccessSecurityManager.getInstance();
    			manager.secureRedirect(request, response, initialUrl.substring(contextPath.length()), map);
        	} else {
            	AccessSecurityManager manager = AccessSecurityManager.getInstance();
            	Map<String, String[]> map = new HashMap<String, String[]>();
            	manager.secureRedirect(request, response, initialUrl, map);
        	}
        }
        catch( Exception ex ){
            throw new javax.servlet.ServletException( ex );
        }
    }

    protected void doPost(javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
    {
        // POST is handled exactly as GET.
        doGet( request, response );
    }
}
