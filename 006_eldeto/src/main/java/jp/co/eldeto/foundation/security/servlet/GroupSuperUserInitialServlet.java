/*
 * Opens the login flow for a group named in the request URI. init reads three servlet init
 * parameters: the client type, the group regular expression and the client types that should be
 * redirected. doGet matches the compiled pattern against the last path element of the URI and sets
 * the result as the login group on a new login request. The certification state returned by
 * AccessSecurityManager then selects the initial, main or error page, which is either redirected
 * to or forwarded with its parameters. doGet relies on init having compiled the pattern, and POST
 * takes the same path as GET.
 */
package jp.co.eldeto.foundation.security.servlet;

/**
 * グループを指定してログイン画面を開くServletです。<br>
 * リクエストURIの最後のパス要素から、group-regexp の正規表現でログイングループを取得します。
 */

public class GroupSuperUserInitialServlet extends javax.servlet.http.HttpServlet {


    /**
     * client-type を定義します。 <br>
     * <pre>
     *  &lt;code&gt;
     * &lt;servlet&gt;
     *      ：
     *      ：
     *      &lt;init-param&gt;
     *              &lt;param-name&gt;client-type&lt;/param-name&gt;
     *              &lt;param-value&gt; &lt;/param-value&gt;
     *      &lt;/init-param&gt;
     * &lt;/servlet&gt;
     *  &lt;/code&gt;
     * </pre>
     * 
     * <br>
     * 定義をしない場合は「{@link jp.co.eldeto.foundation.security.SystemManager#getDefaultClientType}」の値が使用されます。 <br>
     * <br>
     */
    private static final String ID_CLIENT_TYPE = "client-type";

    /**
     * group-regexp <br>
     * <pre>
     * &lt;servlet&gt;
     *      ：
     *      ：
     *      &lt;init-param&gt;
     *              &lt;param-name&gt;group-regexp&lt;/param-name&gt;
     *              &lt;param-value&gt; &lt;/param-value&gt;
     *      &lt;/init-param&gt;
     * &lt;/servlet&gt;
     * </pre>
     * <br>
     * 定義をしない場合は`(.+)\\.`の値が使用されます。 <br>
     * <br>
     */
    private static final String ID_GROUP_REGEXP = "group-regexp";

    private static final String ID_REGEXP = "(.+)\\.";
    private static final String ID_URL_DELIMIT = "/";

    /**
     * 認証成功後のフォワード/リダイレクトの判断に使用します。<br>
     * 
     * <pre>
     * &lt;code&gt;
     *  &lt;servlet&gt;
     *  ：
     *  ：
     *      &lt;init-param&gt;
     *              &lt;param-name&gt;redirect-client-types&lt;/param-name&gt;
     *              &lt;param-value&gt; [リダイレクトを許可するクライアントタイプ,の配列]
     *      &lt;/init-param&gt;
     *  &lt;/servlet&gt;
     *  &lt;/code&gt;
     * </pre>
     * 
     * <br>
     */
    private static final String REDIRECT_CLIENT_TYPES = "redirect-client-types";

    /** リダイレクトを行うクライアントタイプの配列。 */
    private java.util.Set<String> redilectClientTypes = new java.util.HashSet<String>();

    /** システムのクライアント・タイプ */
    private String clientType = null;

    /**
     * This is the default group expression. The group-regexp parameter replaces it when present,
     * and init compiles it into pattern, which stays null until then.
     */
    private String regExp = "(.+)\\.";
    private java.util.regex.Pattern pattern = null;

    /**
     * 終了処理です。
     *
     */
    public void destroy(){
        super.destroy();
    }

    /**
     * 初期化処理です。
     *
     */
    public void init() throws javax.servlet.ServletException{

        javax.servlet.ServletConfig config = getServletConfig();

        // ---------- [ クライアント・タイプ ] ----------

        if( config.getInitParameter( ID_CLIENT_TYPE ) == null ){
            // With no client-type parameter the system default client type is used; a given value
            // is trimmed.
            clientType = jp.co.eldeto.foundation.security.SystemManager.getInstance().getDefaultClientType();
        }
        else{
            clientType = config.getInitParameter(ID_CLIENT_TYPE).trim();
        }


        String groupRegexp = config.getInitParameter( ID_GROUP_REGEXP );
        if( groupRegexp != null ){
            // The parameter is used as given, without trimming, so surrounding spaces become part
            // of the expression.
            regExp = groupRegexp;
        }
        //正規表現をコンパイルする。
        pattern = java.util.regex.Pattern.compile( regExp );


        // ---------- [ リダイレクト対象のクライアント・タイプ ] ----------
        redilectClientTypes.clear();

        // The set is cleared first so a repeated init keeps no old entries. With no parameter,
        // only the default client type is redirected.
        if( config.getInitParameter( REDIRECT_CLIENT_TYPES ) == null ){
            redilectClientTypes.add( jp.co.eldeto.foundation.security.SystemManager.getInstance().getDefaultClientType() );
        }
        else{
            // The whole value is trimmed and split on commas, and each entry is trimmed; empty
            // entries are skipped, so "a, ,b" gives {a, b}.
            String[] str = config.getInitParameter(REDIRECT_CLIENT_TYPES).trim().split(",");

            for( int i = 0; i< str.length; i++ ){
                str[i] = str[i].trim();
                if( str[i].length() > 0 ){
                    redilectClientTypes.add( str[i] );
                }
            }
        }

    }


    protected void doGet(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException{
        try{
            jp.co.eldeto.foundation.security.AccessSecurityManager manager =
                    jp.co.eldeto.foundation.security.AccessSecurityManager.getInstance();

            jp.co.eldeto.foundation.security.certification.LoginRequestInfo loginInfo = new jp.co.eldeto.system.security.LoginInfoImpl( "group" );

            // URIの最後のパス要素からログイングループを取得する
            String url = request.getRequestURI();
            // Only the text after the last slash is matched: "/ctx/login/sales.group" gives
            // "sales.group", and a URI ending in a slash gives an empty string.
            int pos = url.lastIndexOf( ID_URL_DELIMIT );
            url = url.substring( pos + 1 );


            java.util.regex.Matcher matcher = pattern.matcher( url );
            // find searches anywhere in the segment, and group 1 is taken. With the greedy default
            // "(.+)\\.", "sales.group" yields "sales" and "a.b.c" yields "a.b". If there is no
            // match, or the expression has no group, no login group is set.
            if( matcher.find() && matcher.groupCount() > 0 ){
                loginInfo.setLoginGroup( matcher.group(1) );
            }


            loginInfo.setClientType( clientType );

            // The returned code picks the page. A session in its initial state goes to the initial
            // page, a logged-on session goes to the main page, and any other code goes to the
            // error page for that code.
            int initial = manager.getInitialCertification( loginInfo, request, response );
            jp.co.eldeto.foundation.security.certification.PageUrl page = null;
            switch( initial ){
                case jp.co.eldeto.foundation.security.SecurityConstraint.CR_SESSION_INITIAL:
                    page = manager.getInitialPageUrl(
                            loginInfo,
                            manager.getSessionInfo( request, response),
                            request,
                            response );

                    break;
                case jp.co.eldeto.foundation.security.SecurityConstraint.CR_SESSION_LOGON:
                    request.setAttribute(
                            "jp.co.intr_mart.certification.do",
                            jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING);

                    page = manager.getMainPageUrl(
                            loginInfo,
                            manager.getSessionInfo( request, response),
                            request,
                            response );

                    // ---------- [ リダイレクト対象のクライアント・タイプ ] ----------
                    if( redilectClientTypes.contains( loginInfo.getClientType() ) ){
                        // For listed client types the main page is reached by redirect with its
                        // parameters. The method then returns at once, skipping the no-cache
                        // headers and the forward below.
                        manager.secureRedirect(
                                request,
                                response,
                                page.getUrl().trim(),
                                page.getParameterMap()
                                );
                        return;
                    }

                    break;
                default:
                    page = manager.getErrorPageUrl(
                            initial,
                            request,
                            response );
                    break;
            }
            // キャッシュ制御
            response.addHeader("Pragma", "No-Cache");
            response.addHeader("Cache-Control", "No-Cache");
            // Pages that are not redirected are forwarded after the no-cache headers are added;
            // the wrapper adds the page's parameter map to the request.
            manager.forward(
                        new jp.co.eldeto.common.aid.jsdk.javax.servlet.http.ExtendedParameterHttpServletRequestWrapper(request, page.getParameterMap()),
                        response,
                        page.getUrl().trim());
        }catch( Exception ex ){
            // Any failure, including those from the manager, is rethrown wrapped in a
            // ServletException.
            throw new javax.servlet.ServletException( ex );
        }
    }


    protected void doPost(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException{
        // POST follows the same path as GET.
        doGet( request, response);
    }
}
