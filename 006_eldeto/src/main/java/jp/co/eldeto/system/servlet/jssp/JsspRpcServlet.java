/*
 * Serves JSON remote procedure calls into server-side JSSP scripts over both GET and POST. Each
 * request is parsed into an IMQuery and, unless the security init parameter turns it off,
 * verified; the target page must then pass the application license filter. The request body is
 * read whole, turned into an argument array by the marshaller page's unmarshall function, and
 * passed to the function named by the query's event name. The result goes back through the
 * marshall function as JSON. Marshaller settings and the compiled marshaller scope live in static
 * fields that init fills from SettingProperties, so all instances share them.
 */
package jp.co.eldeto.system.servlet.jssp;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ForbiddenException;
import jp.co.eldeto.foundation.http.ajax.ImAjaxUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.WrappedException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptDebugBrowseException;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.secure.AppendProductExpiredException;
import jp.co.eldeto.system.servlet.exception.ConflictException4url;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.RequestQueryParseException;
import jp.co.eldeto.system.session.RequestQueryVerifyException;
import jp.co.eldeto.system.session.web.AccessFilter;
import jp.co.eldeto.system.session.web.AccessFilterManager4ApplicationRole;

/**
 * JSONでサーバーサイドRPCを行う
 * <p>
 * リクエストボディの JSON 文字列を Marshaller ページの unmarshall 関数で引数に変換し、
 * 対象 JSSP の関数を呼び出した後、その返値を marshall 関数で JSON 文字列に変換して返す。
 * <ul>
 *   <li>JSON文字列から呼び出し関数の引数への変換 - Unmarshall
 *   <li>呼び出し関数の返値からJSON文字列への変換 - Marshall
 * </ul>
 * unmarshall の結果が配列の場合はその要素を引数として展開し、配列以外の場合は1つの引数として関数を呼び出す。
 */
public class JsspRpcServlet extends HttpServlet {

    /** root key */
    public static final String KEY_ROOT = "intra-mart/platform/service/application/jssp-rpc";
    /** MarshallerのJSSPのPATH */
    public static final String KEY_MARSHALLER_PAGE_PATH = KEY_ROOT + "/marshaller/page-path";
    /**
     * Compiled marshaller page scope shared by every instance; init loads it once, and
     * getMarshaller reloads it on each use when caching is turned off.
     */
    private static ScriptScope _marshallerScriptScope = null;
    private static String      _marshallerPagePath = null;

    /** JavaからJavaScriptへの型の変換をする事を表す - メソッド名 */
    public static final String KEY_MARSHALL_FUNC        = KEY_ROOT + "/marshaller/function-name/marshall";

    /** JavaScriptからJavaへの型の変換をする事を表す - メソッド名 */
    public static final String KEY_UN_MARSHALL_FUNC     = KEY_ROOT + "/marshaller/function-name/unmarshall";

    /** JSON文字列が正しくオブジェクトに変換されなかった時に、 true なら例外を投げる(デフォルト)  */
    public static final String KEY_IS_THROW_UNMARSHALL_EXCEPTION = KEY_ROOT + "/marshaller/throw-unmarshall-exception";

    /** Marshaller/UnMarshaller をキャッシュするか */
    public static final String KEY_CACHE_MARSHALLER_SCRIPT_SCOPE = KEY_ROOT + "/marshaller/cache-marshaller-script";

    /**
     * Function names and flags read from SettingProperties in init; until init runs the names are
     * null and the flags keep these defaults.
     */
    private static String _functionName4Marshall        = null;
    private static String _functionName4Unmarshall      = null;
    private static boolean _isThrowUnmarshallException = true;
    private static boolean _isCacheMarshallerScriptScope = true;

    /** セキュリティ認証 */
    private boolean validSecurity                   = true;

    private static final String FORBIDDEN_EXCEPTION_MSG_4_NO_APP_ROLE              = "There is no access authority by Application Role.";
    private static final String FORBIDDEN_EXCEPTION_MSG_4_APPEND_PRODUCT_EXPIRED = "There is no access authority because the appendant product expired.";

    /**
     * 初期化処理
     * {@inheritDoc}
     */
    @Override
    public void init() throws ServletException {
        /*
         * Config
         */
        SettingProperties config = null;
        // A failure to build the settings is rethrown as an unchecked IllegalStateException with
        // the original as cause, so init fails without a ServletException.
        try {
            config = new SettingProperties();
        } catch( Exception e ) {
            IllegalStateException ise = new IllegalStateException( "[JSSP-RPC] SettingProperties Error." );
            ise.initCause( e );
            throw ise;
        }
        // Each key falls back to the shown default when unset; for the two flags, Boolean.valueOf
        // yields true only for the text true in any letter case, so a misspelt value turns the
        // flag off.
        _marshallerPagePath = config.getProperty(KEY_MARSHALLER_PAGE_PATH, "system/common/parts/json/im_json");
        _functionName4Marshall = config.getProperty(KEY_MARSHALL_FUNC, "imJsonMarshall");
        _functionName4Unmarshall = config.getProperty(KEY_UN_MARSHALL_FUNC, "imJsonUnmarshall");
        _isThrowUnmarshallException = Boolean.valueOf(config.getProperty(KEY_IS_THROW_UNMARSHALL_EXCEPTION, "true"));
        _isCacheMarshallerScriptScope = Boolean.valueOf(config.getProperty(KEY_CACHE_MARSHALLER_SCRIPT_SCOPE, "true"));

        // Compiles the marshaller page once at startup whether or not caching is on; a load
        // failure surfaces here as IllegalStateException.
        refreshMarshallerScriptScope();

        /*
         * 初期化パラメータのチェック
         */
        ServletConfig servletConfig = this.getServletConfig();
        // Without the parameter, security stays true and every request is verified.
        String value = servletConfig.getInitParameter("security");
        if( value != null ){
            // true 以外の文字列時の場合は、 false が設定される
            this.validSecurity = Boolean.valueOf(value).booleanValue();
        }
    }

    /**
     * GET時の処理
     * {@inheritDoc}
     */
    @Override
    protected void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
        this.execute( request, response );
    }

    /**
     * POST時の処理
     * {@inheritDoc}
     */
    @Override
    protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
        this.execute( request, response );
    }

    /**
     * 処理実行 <br>
     *
     * @param request HTTPリクエスト
     * @param response HTTPレスポンス
     * @throws ServletException
     * @throws IOException
     */
    private void execute( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
        // Order matters: the query is parsed and verified first, then the next page is checked
        // against the license filter, and only then is the script invoked.
        try {
            IMQuery imQuery = createIMQuery( request );

            // アプリケーションライセンスのチェック
            if( ! this.isApplicationLicense(request, response, imQuery.getNextPage()) ) {
                throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_NO_APP_ROLE);
            }

            try {
                this.invoke( imQuery, request, response );
            } catch( ServletException se ) {
                // Servlet exceptions pass through unchanged so their own type reaches the outer
                // handler.
                throw se;
            } catch( AppendProductExpiredException apee ) {
                // An expired appendant product is reported as forbidden, keeping the expiry
                // exception as cause.
                throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_APPEND_PRODUCT_EXPIRED,apee);
            } catch( Exception e ) {
                // Any other failure, such as a target event that is not a function, is wrapped
                // with the target page path in the message.
                throw new ExtendedServletException( "JSSP-RPC invoke error: " + imQuery.getNextPage(), e );
            } // try
        } catch( ServletException se ) {
            // Every ServletException reaching here first sets the generic IM-JSSP-99999 error code
            // and is then rethrown to the container.
            ImAjaxUtil.setErrorResponseHeaders("IM-JSSP-99999");
            // ブラウザ側へ通知する。
            throw se;
        } // try
    }

    /**
     * リクエストを渡す
     *
     * @param imQuery   IM query
     * @param request   HttpServletRequest request
     * @param response
     * @throws Exception
     */
    private void invoke( IMQuery imQuery, HttpServletRequest request, HttpServletResponse response ) throws Exception {
        // The whole body is buffered in memory first; the target scope and the arguments are both
        // resolved before a Context is entered for the call.
        CharArrayWriter data = this.getArgsData( request );
        String jsonArgs = data.toString().replaceAll( "\"", "\\\"" );

        // 対象をロードする
        ScriptScope targetScriptScope = this.getTargetScriptScope( imQuery );

        // 呼び出す関数の引数を unmarshall する
        Object[] args4Java = unmarshall(jsonArgs);

        // 実行
        String jsonString;
        // A separate Context is entered for the call and released in finally; unmarshall above has
        // already entered and exited its own.
        Context cx = Context.enter();
        try {
            // 対象の関数を呼び出し、返値を marshall する
            Object returnObj = targetScriptScope.call( cx, imQuery.getNextEventName(), args4Java );
            jsonString = marshall(cx, returnObj);
        } catch( WrappedException we ) {
            Throwable factor = we.getCause();

            // A debug-browse exception raised inside the script replaces the JSON reply with the
            // HTML source it carries.
            if( factor instanceof JavaScriptDebugBrowseException ) {
                // JS画面用例外
                String src = ( (JavaScriptDebugBrowseException) factor ).getSource();

                // reset discards any headers or buffered output so the HTML page is written on a
                // clean response; on an already committed response it throws
                // IllegalStateException.
                response.reset();

                // レスポンスを出力する
                response.setContentType( "text/html; charset=utf-8" );
                // IM-JSSP-00001 marks this debug-browse reply, distinct from the generic
                // IM-JSSP-99999 code set in execute.
                ImAjaxUtil.setErrorResponseHeaders("IM-JSSP-00001");

                PrintWriter out = response.getWriter();
                out.write( src );
                out.flush();
                out.close();

                // Returning here skips the JSON output below.
                return;
            } else {
                // その他例外の場合
                throw we;
            }
        } catch (Exception e){
            throw e;
        } finally {
            Context.exit();
        } // try

        // レスポンスを出力する
        response.setContentType( "application/json; charset=utf-8" );
        Writer out = response.getWriter();
        out.write( jsonString );
        out.flush();
        out.close();
    }

    /**
     * 送信された json データをバッファ付きで取得 <br>
     *
     * @param request
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private CharArrayWriter getArgsData( HttpServletRequest request ) throws UnsupportedEncodingException, IOException {
        // BUF_SIZE and the buffer length must stay equal, since read is asked for BUF_SIZE chars
        // into buf.
        int BUF_SIZE = 4096;
        String charset = request.getCharacterEncoding();
        // With no declared request encoding, the body is decoded as UTF-8.
        if( charset == null ) {
            charset = "UTF-8";
        }

        BufferedReader in = new BufferedReader( new InputStreamReader( request.getInputStream(), charset ) );
        CharArrayWriter data = new CharArrayWriter();

        int ret;
        char[] buf = new char[4096];
        // Copies chunks until end of stream; an empty body yields an empty writer, whose text is
        // the empty string passed to unmarshall.
        while( ( ret = in.read( buf, 0, BUF_SIZE ) ) != - 1 ) {
            data.write( buf, 0, ret );
        }
        return data;
    }

    /**
     * 転送先のスクリプトロード及びコンパイルを行う
     *
     * @param imQuery IM query
     * @throws FileNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     * @throws JavaScriptException
     * @throws AppendProductExpiredException
     */
    private ScriptScope getTargetScriptScope( IMQuery imQuery ) throws FileNotFoundException, InstantiationException, IllegalAccessException, IOException, ClassNotFoundException, NoSuchMethodException, JavaScriptException, AppendProductExpiredException {
        // ロード
        JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
        // The page path comes from the query; loading it may throw AppendProductExpiredException,
        // which execute turns into a forbidden error.
        ScriptScope scriptScope = builder.getScriptScope( imQuery.getNextPage() );

        // The event name is looked up as a property of the page scope, and only a Function value
        // is accepted. For page a/b and event run, a missing or non-function value throws
        // NoSuchMethodException with message a/b#run().
        Object nativeFunction = scriptScope.get( imQuery.getNextEventName(), null );
        if( nativeFunction != null && nativeFunction instanceof Function ) {
            return scriptScope;
        } else {
            String errMsg = imQuery.getNextPage() + "#" + imQuery.getNextEventName() + "()";
            throw new NoSuchMethodException( errMsg );
        } // if
    }

    /**
     * Marshaller/UnMarshaller のスコープを取得する
     *
     * @return キャッシュの有無で返値が変わる
     */
    private ScriptScope getMarshaller() {
        // With caching off, the marshaller page is recompiled on every marshall and unmarshall, so
        // a successful request loads it twice.
        if( ! _isCacheMarshallerScriptScope ) {
            // marshaller のコンパイル
            refreshMarshallerScriptScope();
        }
        return _marshallerScriptScope;
    }

    /**
     * Marshaller/UnMarshaller のスコープをリフレッシュする
     */
    private void refreshMarshallerScriptScope() {
        // marshaller のコンパイル
        try {
            JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
            // The path is set in init just before the first call; any load error becomes
            // IllegalStateException with the path in its message.
            _marshallerScriptScope = builder.getScriptScope(_marshallerPagePath);
        } catch( Exception e ) {
            IllegalStateException ise = new IllegalStateException( "[JSSP-RPC] Marshaller page load error: " + _marshallerPagePath );
            ise.initCause( e );
            throw ise;
        }
    }

    /**
     * 呼び出しターゲットスクリプトの引数相当のオブジェクトを
     * JSON unmarshall して引数に相当する Object[] を得て返す
     *
     * @param  jsonArgs 呼び出ししメソッドの引数に相当する JSON 文字列
     * @return JSON unmarshall された結果
     * @throws UnmarshalJSONStringException JSON unmarshall 時の例外
     */
    private Object[] unmarshall(String jsonArgs)
        throws UnmarshalJSONStringException
    {
        Object [] args4Java;
        Context cx = Context.enter();
        try {
            // unmarshallする
            Object[] receiveArgs = { jsonArgs };

            ScriptScope marshaller = this.getMarshaller();
            // The unmarshall function receives the raw body text as its single argument.
            Object argsInNativeArray = marshaller.call( cx, _functionName4Unmarshall, receiveArgs );

            // 呼び出されるスクリプトの引数(1 or N)に関係無く、 unmarshall の戻り値(配列)を元に引数用の配列を作成する
            if( argsInNativeArray instanceof NativeArray ) {
                // 複数の引数
                args4Java = (Object[])Context.jsToJava( argsInNativeArray, Object[].class );
                // Any converted element that is the string undefined is swapped for the script
                // Undefined value, so the target sees it as undefined rather than as text. A
                // three-element array result thus calls the target with three arguments.
                for ( int idx = 0; idx < args4Java.length; idx++ ) {
                    if ("undefined".equals(args4Java[idx])) {
                        args4Java[idx] = Undefined.instance;
                    }
                }
            } else {
                // 1つの引数
                args4Java = new Object[1];
                // Any non-array result, such as an object or a number, becomes the only argument.
                args4Java[0] = argsInNativeArray;
            }
        } catch( JavaScriptException jse ) {
            // When the throw flag is on, the script error is rethrown as
            // UnmarshalJSONStringException, keeping its message and cause.
            if (_isThrowUnmarshallException) {
                // 例外を発生させる設定になっている場合は、例外を投げる
                throw new UnmarshalJSONStringException(jse.getMessage(), jse);
            }
            // With the flag off, the call still goes ahead, but with an empty argument array.
            args4Java = new Object[0];
        } finally {
            // Exit pairs the enter above even when unmarshalling fails.
            Context.exit();
        }

        return args4Java;
    }

    /**
     * Java返値を JSON marshall して JSON String を返す
     *
     * @param cx Context.enter で得られた Context
     * @param returnObj JSSP 呼び出しメソッド対称
     * @return JSON marshall された結果
     */
    private String marshall(Context cx, Object returnObj) {
        String jsonString;
        // A null return skips the marshaller and is sent as the JSON literal null.
        if( returnObj == null ) {
            jsonString = "null";
        } else {
            Object[] objects = { returnObj };
            ScriptScope marshaller = this.getMarshaller();
            // Runs in the caller's Context, since invoke calls this before its finally exits it;
            // the marshall function's result is cast to String.
            jsonString = (String)marshaller.call( cx , _functionName4Marshall, objects );
        } // if

        return jsonString;
    }

    /**
     * IMQuery生成 <br>
     * @param request HTTPリクエスト
     * @return IMQuery (never {@code null})
     * @throws ConflictException4url リクエスト情報の解析エラー時
     * @throws ExtendedServletException リクエスト情報の解析エラー時
     */
    private IMQuery createIMQuery( HttpServletRequest request ) throws ConflictException4url, ExtendedServletException {
        try {
            IMQuery imQuery = new IMQuery( request );
            // With security off the parsed query is returned unverified.
            if( ! this.validSecurity ){
                return imQuery;
            }

            // セキュリティチェック
            boolean isValid = imQuery.verify();
            if( ! isValid ) {
                // A failed verify is reported as a URL conflict naming the query string.
                throw new ConflictException4url( "Session verify error: location=" + imQuery.getJsspQueryString() );
            } else {
                return imQuery;
            }
        } catch( RequestQueryParseException rqpe ) {
            // Parse and verify failures both surface as ExtendedServletException.
            throw new ExtendedServletException( rqpe );
        } catch( RequestQueryVerifyException rqve ) {
            throw new ExtendedServletException( rqve );
        }
    }

    /**
     * アプリケーションライセンスのチェックを行う
     *
     * @param request
     * @param response
     *
     * @param path
     * @return {@code true}:アクセス可 {@code false} アクセス不可
     * @throws ExtendedServletException
     */
    private boolean isApplicationLicense(HttpServletRequest request, HttpServletResponse response, String path) throws ExtendedServletException {
        AccessFilter accessFilter;
        try {
            // The filter under license/user/jssp/filter decides by the next page path; a false
            // result makes execute reply forbidden.
            accessFilter = AccessFilterManager4ApplicationRole.getAccessFilter("license/user/jssp/filter", request, response);
            return accessFilter.isAllow(path);
        } catch (AccessSecurityException e) {
            // Filter lookup and check errors are wrapped rather than treated as a denial.
            throw new ExtendedServletException( e );
        } catch (IOException e) {
            throw new ExtendedServletException( e );
        }
    }

    /**
     * リソース開放処理
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
        // no action
    }
}
