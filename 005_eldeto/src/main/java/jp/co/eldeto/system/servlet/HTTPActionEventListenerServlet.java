/*
 * Receives POSTed action events, checks them and hands them to HTTPActionEventController. init
 * reads the required "accept.expire" init parameter, given in seconds, into a grace period in
 * milliseconds that every request shares. handleEvent records the accept time, defaults the
 * request encoding to UTF-8, logs receipt, builds a per-request context, verifies the request's
 * proof and age, decodes "event-parameter" into Properties and calls controller.execute. Any
 * failure is logged with the request's headers and parameters attached by createReportRecord, then
 * rethrown unchanged or wrapped in ServletException. The nested context classes pass the request,
 * the servlet and client-supplied values on to the event code.
 */
package jp.co.eldeto.system.servlet;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.BadRequestException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ForbiddenException;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventClientContext;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventException;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventListenerContext;
import jp.co.eldeto.foundation.service.provider.application.core.HTTPActionEventController;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;

/**
 * HTTPActionEventListener を中継するサーブレット。
 * 
 * <p>URL パラメータ "event-name" にイベント名を指定することで呼び出すことができる。
 * リクエストは URL パラメータ "event-request-time" と "event-request-proof" により検証される。</p>
 * 
 * <p>リクエストを受信したときに発生する例外はエラーログ出力後に送出する。パラメータ不正などの不正リクエストの場合は
 * BadRequestException を、アクセス期限切れの場合は ForbiddenException を送出する。ServletException、
 * RuntimeException、Error はそのまま送出し、それ以外の例外は ServletException でラップして送出する。</p>
 * 
 * <p>このサーブレットはリクエストの処理を開始した時点の時刻を記録する。UAP は
 * HTTPActionEventContext#getAcceptTime メソッドによりその時刻を取得できる。</p>
 */
public class HTTPActionEventListenerServlet extends HttpServlet
{
    /* 文字エンコーディング名 */
    private static final String charEncodingName = "UTF-8";

    private static final int KEY_XOR = 0x006c;

    /* 設定 ID：有効期限の猶予(秒) */
    private static final String ID_CONFIG_EXPIRE = "accept.expire";

    /* ID：イベント名 */
    private static final String ID_EVENT_NAME = "event-name";

    /* ID：イベントパラメータ */
    private static final String ID_EVENT_PARAMETER = "event-parameter";

    /* ID：リクエストの真正性証明 */
    private static final String ID_EVENT_REQUEST_PROOF = "event-request-proof";

    /* 有効性の猶予時間(ms) */
    private long requestExpire = 0;

    /**
     * Servlet 初期化。
     */
    public void init()
     throws
        ServletException
    {
        // コンフィグレーション読みこみ
        ServletConfig servletConfig = getServletConfig();

        // 有効期限の猶予
        String value = servletConfig.getInitParameter( ID_CONFIG_EXPIRE );
        // 初期化パラメータがあるか判定
        if( value != null ){
            // パラメータ長が 0 以下の場合は例外とする。
            if( value.length() > 0 ){
                // The value is parsed as whole seconds. Zero is accepted and later turns off the
                // age check in verify, while negatives and non-numbers stop initialisation. For
                // example, "30" gives requestExpire 30000 ms.
                try{
                    long r = Long.parseLong( value );

                    // The ServletException thrown in this branch is not caught by the
                    // NumberFormatException handler below, so it leaves init directly.
                    if( r < 0 ){
                        StringBuffer msg = new StringBuffer();

                        msg.append( "Servlet initialize error: " )
                           .append( this.getClass().getName() )
                           .append( ": Illegal parameter error: Parameter <" )
                           .append( value )
                           .append( "> is a negative number(" )
                           .append( r )
                           .append( "): name=" )
                           .append( ID_CONFIG_EXPIRE );

                        // ログ出力
                        Report.error.write( msg.toString() );
        
                        // When init throws, the container does not put this servlet into service.
                        // The same text is logged first so the reason shows in the error report.
                        throw new ServletException( msg.toString() );
                    }

                    // sec to ms
                    requestExpire = r * 1000;
                }catch( NumberFormatException e ){
                    // Reached when the text is not a decimal long, such as "30s" or "1.5". The
                    // NumberFormatException is kept as the cause.
                    StringBuffer msg = new StringBuffer();

                    msg.append( "Servlet initialize error: " )
                       .append( this.getClass().getName() )
                       .append( ": Illegal parameter error: Parameter <" )
                       .append( value )
                       .append( "> is invalid: name=" )
                       .append( ID_CONFIG_EXPIRE );

                    // ログ出力
                    Report.error.write( msg.toString(), e );
        
                    throw new ServletException( msg.toString(), e );
                }
            }else{
                // A parameter that is present but empty is rejected here instead of being read as
                // zero.
                StringBuffer msg = new StringBuffer();

                msg.append( "Servlet initialize error: " )
                   .append( this.getClass().getName() )
                   .append( ": Illegal parameter error: Parameter is empty: name=" )
                   .append( ID_CONFIG_EXPIRE );

                // ログ出力
                Report.error.write( msg.toString() );

                throw new ServletException( msg.toString() );
            }
        }else{
            // The parameter is required, so without an "accept.expire" entry the servlet does not
            // start.
            StringBuffer msg = new StringBuffer();

            msg.append( "Servlet initialize error: " )
               .append( this.getClass().getName() )
               .append( ": Illegal parameter error: Parameter is not found: name=" )
               .append( ID_CONFIG_EXPIRE );

            // ログ出力
            Report.error.write( msg.toString() );
 
            throw new ServletException( msg.toString() );
        }
    }
    
    /* (非 Javadoc)
     * HttpServlet#doPost(....) をオーバーライド。
     */
    public void doPost( HttpServletRequest req, HttpServletResponse resp )
     throws
        ServletException
    {
        // イベント受信
        handleEvent( req, resp );
    }

    /**
     * HTTPActionEvent の実行処理。
     * <p>このメソッド実行時に例外が発生しても必ずスローする。ただし、エラーログの出力は行う。</p>
     * 
     * @param req リクエスト。
     * @param resp レスポンス。
     * @throws ServletException サーブレット処理で例外が発生した場合。
     */
    private void handleEvent( HttpServletRequest req, HttpServletResponse resp )
     throws
        ServletException
    {
        // Every Throwable from the steps below reaches the single handler at the end, where it is
        // logged once and rethrown, keeping the original type where it can.
        try {
            // リクエストの受付時刻を記録
            long acceptTime = System.currentTimeMillis();
            // msg and rr are reused for each log record this method builds.
            String msg;
            ReportRecord rr;
            
            // リクエストの文字エンコーディングを設定
            if( req.getCharacterEncoding() == null ){
                // UTF-8 is set only when the client sent no charset. It must be set before the
                // first getParameter call, because the container decodes the parameters only once.
                try {
                    req.setCharacterEncoding( charEncodingName );
                } catch (UnsupportedEncodingException usee) {
                    // A failure to set the encoding is only logged, and the request goes on with
                    // whatever decoding the container applies.
                    msg = "Unsupported encoding for request parameter: charset=" + charEncodingName;
                    
                    rr = createReportRecord( msg, req, resp );
                    
                    // エラーを出力
                    Report.error.writeDetail( rr, usee );
                } catch (Exception e) {
                    // Other exceptions from setCharacterEncoding are logged the same way and also
                    // do not stop the request.
                    msg = "Unsupported encoding for request parameter: charset=" + charEncodingName;
                    rr = createReportRecord( msg, req, resp );
                    
                    Report.error.writeDetail( rr, e );
                }
            }
            
            // イベント名の取得
            String eventClassName = req.getParameter( ID_EVENT_NAME );

            // リクエスト受付
            msg = "HTTPActionEvent is received: name=" + eventClassName;
            // The receipt record is written before verification, so a rejected request still
            // leaves a system log entry with its headers and parameters.
            rr = createReportRecord( msg, req, resp );
            Report.system.write( rr );

            // HTTPActionEventContext の生成
            HTTPActionEventContext eventContext = new HTTPActionEventContextImpl( this, acceptTime, req );

            // リクエスト検証
            verify( eventContext, req );
            
            // HTTPActionEventController の生成
            HTTPActionEventController controller = new HTTPActionEventController();

            // イベントパラメータの取得
            String eventParameter = req.getParameter( ID_EVENT_PARAMETER );

            Properties parameters;
            // A missing "event-parameter" becomes a BadRequestException once verification has
            // passed. An empty string is not rejected here and goes on to decodeParameter.
            if( eventParameter == null ){
                throw new BadRequestException(
                    "Parameter is not found: name=" + eventClassName + "/parameter=" + ID_EVENT_PARAMETER
                );
            }

            // decodeParameter turns the single encoded parameter into the Properties passed to the
            // event. Any exception it raises falls into the handler below.
            parameters = controller.decodeParameter( eventParameter );
            
            // イベントパラメータ受信
            Report.system.write( "HTTPActionEvent-request received: name=" + eventClassName );
            
            // イベント実行
            controller.execute( eventClassName, eventContext, parameters, req, resp );
        
            
        } catch( Throwable t ) {
            // 実際に発生した例外と原因となる例外
            Throwable exception = t;
            
            /* ServletException が発生した場合は、原因となった例外があるか *
             * 確認する                                                   */
            // 送出された例外がサーブレットの例外の場合
            if ( t instanceof ServletException ) {
                // For a ServletException, the exception that gets logged is its root cause when
                // there is one, such as the HTTPActionEventException inside the exception built by
                // verify. The exception rethrown is still t.
                ServletException se = (ServletException) t;
                
                // 原因となった例外が存在する場合はそれをログ出力にセット
                Throwable rootCause = se.getRootCause();
                if ( rootCause != null ) {
                    exception = rootCause;
                }
            }
            
            // メッセージを生成
            String msg = "HTTPActionEvent runtime exception; " + exception.getMessage();
            // The record is built from the same request, so headers and parameters are logged on
            // failure too.
            ReportRecord rr = createReportRecord( msg, req, resp );
            
            // エラーログ出力
            Report.error.write( rr, exception );

            // そのまま送出
            if( t instanceof ServletException ){
                // ServletException, RuntimeException and Error pass through unchanged. Only other
                // Throwables reach the wrapping below.
                throw (ServletException) t;
            }else if( t instanceof RuntimeException ){
                throw (RuntimeException) t;
            }else if( t instanceof Error ){
                throw (Error) t;
            }
            
            // ラップ
            throw new ServletException( "HTTPActionEvent runtime error.", t );
        }
    }

    /**
     * 正当なリクエストであることを検証する。
     * <p>リクエストの検証に失敗し、例外が発生した場合は ServletException をスローする。
     * 例外はすべて BadRequestException でラップされ、原因となった例外は getRootCause メソッドで
     * 取得できる。また、指定されたコンテキスト内のリクエスト時刻まで有効性の猶予時間を経過している場合、
     * 例外は ForbiddenException となる。</p>
     * 
     * @param context コンテキスト。
     * @param req リクエスト。
     * @throws ServletException リクエストが正当ではない場合。
     */
    private void verify( HTTPActionEventContext context, HttpServletRequest req )
     throws
        ServletException
    {
        // The name is read outside the try so every error message below can include it. It is null
        // when "event-name" is absent.
        String eventClassName = req.getParameter( ID_EVENT_NAME );
        
        try{
            // getRequestTime throws HTTPActionEventException when "event-request-time" is missing
            // or is not a long, and the catch below wraps it as a BadRequestException.
            long requestTime = context.getRequestTime();

            String proof = req.getParameter( ID_EVENT_REQUEST_PROOF );
        
            // The expected proof is the hashCode of the request time written in base 36, XORed
            // with the hashCode of the event name. For example, time 35 gives "z" (hash 122) and
            // name "a" has hash 97, so 122 ^ 97 = 27 and the proof must be "r". A null event name
            // makes hashCode throw, which ends as a BadRequestException.
            int key = Long.toString( requestTime, 36 ).hashCode() ^ eventClassName.hashCode();

            // The check uses equals on the computed string, so a missing proof parameter (null)
            // never matches and the request is rejected.
            if( !Integer.toString( key, 36 ).equals( proof )){
                throw new BadRequestException( "Request verify error: name=" + eventClassName );
            }

            // 期限チェック
            if( requestExpire > 0 ){
                // This check runs only when requestExpire is above zero. A request expires once
                // requestTime plus the grace period is in the past: with time 1000 and 30000 ms,
                // any current time above 31000 is refused with ForbiddenException. A request time
                // in the future always passes.
                if( (requestTime + requestExpire) < System.currentTimeMillis() ){
                    // These Date values are only for the message, which shows the request time,
                    // the deadline, the current time and the grace period in seconds.
                    Date _now = new Date();
                    Date _requestTime = new Date(requestTime);
                    Date _expire = new Date(requestTime + requestExpire);

                    throw new ForbiddenException(
                        "Request is expired: name=" + eventClassName + "/time=" + _requestTime.toString() + "/expire=" + _expire.toString() + "/now=" + _now.toString() + "/validity=" + (requestExpire/1000) + "[sec]"
                    );
                }
            }
        }catch( ServletException e ){
            // An exception that is already a ServletException is rethrown as it is, so the
            // Throwable handler below does not wrap it a second time.
            throw e;
        }catch( HTTPActionEventException e ){
            // The HTTPActionEventException from getRequestTime is kept as the cause, and
            // handleEvent logs that cause.
            throw new BadRequestException( "Request verify error: name=" + eventClassName, e);
        }catch( Throwable t ){
            // Any other failure, such as the NullPointerException from a null event name, also
            // becomes a BadRequestException.
            throw new BadRequestException( "Request verify error: name=" + eventClassName, t);
        }
    }
    
    /**
     * リクエスト・レスポンスの情報からレポートレコードを生成する。
     * @param msg レポートレコードコメント。
     * @param req リクエスト。
     * @param resp レスポンス。
     * @return レポートレコード。
     */
    private ReportRecord createReportRecord( String msg, HttpServletRequest req, HttpServletResponse resp )
    {
        // The record carries the message plus the client address, host, URI and URL, then every
        // header and every parameter under prefixed keys.
        ReportRecord rr = new ReportRecord( msg );

        rr.put( "HTTP_REMOTE_ADDRESS", req.getRemoteAddr() );
        rr.put( "HTTP_REMOTE_HOST", req.getRemoteHost() );
        rr.put( "HTTP_REQUEST_URI", req.getRequestURI() );
        rr.put( "HTTP_REQUEST_URL", req.getRequestURL() );

        // ヘッダの取得
        for( Enumeration e = req.getHeaderNames(); e.hasMoreElements(); ){
            // Each header is stored once under "HTTP_HEADER/" plus its name. getHeader returns
            // only the first value of a repeated header.
            String name = (String) e.nextElement();
            rr.put( "HTTP_HEADER/" + name, req.getHeader(name) );
        }

        // パラメータの取得
        for( Enumeration e = req.getParameterNames(); e.hasMoreElements(); ){
            String name = (String) e.nextElement();
            String[] values = req.getParameterValues( name );
            // A parameter with one value keeps a plain key, while several values get indexed keys.
            // For example, "x=1&x=2" gives "HTTP_REQUEST_PARAMETER/x[0]" and
            // "HTTP_REQUEST_PARAMETER/x[1]".
            if( values.length == 1 ){
                rr.put( "HTTP_REQUEST_PARAMETER/" + name, values[0] );
            }else{
                for( int idx = 0; idx < values.length; idx++ ){
                    rr.put( "HTTP_REQUEST_PARAMETER/" + name + "[" + idx + "]", values[idx] );
                }
            }
        }
        
        return rr;
    }



    /**
     * HTTPActionEventContext の実装クラス。
     */
    private static class HTTPActionEventContextImpl implements HTTPActionEventContext
    {
        /* リクエストの受付時刻 */
        private long acceptTime;

        /* クライアントコンテキスト */
        private HTTPActionEventClientContext clientContext = null;
        
        /* リスナーコンテキスト */
        private HTTPActionEventListenerContext listenerContext = null;
        
        /* リクエスト */
        private HttpServletRequest request = null;
        
        /**
         * 新しいインスタンスを生成する。
         * @param servlet サーブレット。
         * @param acceptTime リクエストの受付時刻。
         * @param request リクエスト。
         */
        protected HTTPActionEventContextImpl( HttpServlet servlet, long acceptTime, HttpServletRequest request )
        {
            // The context keeps the request for its whole life and builds both sub-contexts at
            // once in the constructor.
            this.acceptTime = acceptTime;
            
            this.request = request;
            
            // クライアントコンテキストの生成
            clientContext = new HTTPActionEventClientContextImpl( request );

            // リクエストハンドラコンテキストの生成
            listenerContext = new HTTPActionEventListenerContextImpl( servlet );
        }
        
        

        /**
         * リクエストを受け付けた時間を返す。
         * @return リクエストの受付時刻。
         */
        public long getAcceptTime()
        {
            // handleEvent sets this from System.currentTimeMillis() before any parsing or
            // verification.
            return acceptTime;
        }


        
        /**
         * クライアントコンテキストを返す。
         * @return クライアントコンテキスト。
         */
        public HTTPActionEventClientContext getClientContext()
        {
            return clientContext;
        }
        
        
        
        /**
         * リスナーコンテキストを返す。
         * @return リスナーコンテキスト。
         */
        public HTTPActionEventListenerContext getListenerContext()
        {
            return listenerContext;
        }
        
        
        
        /**
         * 呼び出し元が最初に使用した文字エンコーディングを返す。
         * @return 文字エンコーディング。
         */
        public String getCharacterEncoding()
        {
            // An "event-parameter-encoding" value sent by the client overrides the request's own
            // encoding, which handleEvent sets to UTF-8 when the client gave none.
            String enc = request.getParameter( "event-parameter-encoding" );
            
            if( enc != null ){
                return enc;
            }else{
                return request.getCharacterEncoding();
            }        
        }        
        


        /**
         * リクエストされた時間を返す。
         * @return リクエストの時刻。
         * @throws HTTPActionEventException 時刻が不正の場合。
         */
        public long getRequestTime()
         throws
            HTTPActionEventException
        {
            // The value is parsed on every call and not cached; verify calls this once per
            // request.
            String time = request.getParameter( "event-request-time" );
            if( time != null ){
                try{
                    // The value is taken as a millisecond count, because verify compares it with
                    // System.currentTimeMillis().
                    return Long.parseLong( time );
                }catch( NumberFormatException e ){
                    throw new HTTPActionEventException(
                        "Parameter is invalid: name=event-request-time" + "/value=" + time,
                        e
                    );
                }
            }else{
                throw new HTTPActionEventException( "Parameter is not found: name=event-request-time" );
            }
        }
        
        

        /**
         * リクエストに使用した HttpServletRequest を返す。
         * @return リクエスト。
         */
        public HttpServletRequest getHttpServletRequest()
        {
            return request;
        }



        /**
         * HTTPActionEventListenerContext の実装クラス。
         */
        private static class HTTPActionEventListenerContextImpl implements HTTPActionEventListenerContext
        {
            /* サーブレット */
            private HttpServlet servlet = null;
            
            /**
             * 新しいインスタンスを生成する。
             * @param servlet サーブレット。
             */
            protected HTTPActionEventListenerContextImpl( HttpServlet servlet )
            {
                // The servlet is held so its config and class are read from it each time they are
                // asked for.
                this.servlet = servlet;
            }
            
            
            
            /**
             * サーブレットコンフィグレーションを返す。
             * @return サーブレットコンフィグレーション。
             */
            public ServletConfig getServletConfig()
            {
                return servlet.getServletConfig();
            }
            
            
            
            /**
             * 動作しているサーブレットのクラスを返す。
             * @return サーブレットクラス。
             */
            public Class getListenerClass()
            {
                // This returns the runtime class, so a subclass of this servlet reports its own
                // class.
                return servlet.getClass();
            }
        }



        /**
         * HTTPActionEventClientContext の実装クラス。
         */
        private static class HTTPActionEventClientContextImpl implements HTTPActionEventClientContext
        {
            /* リクエスト */
            private HttpServletRequest request;
            
            
            /**
             * 新しいインスタンスを生成する。
             * @param request リクエスト。
             */
            public HTTPActionEventClientContextImpl( HttpServletRequest request )
            {
                this.request = request;
            }

            
            
            /**
             * リクエストのあった装置のアドレスを返す。
             * <p>まずはリクエストパラメータ「CLIENT_LOCALHOST/ADDRESS」を検索する。その項目が存在しない場合は、HTTP リクエストから得られる情報を返す。</p>
             * @return 装置のアドレス。
             */
            public String getRemoteHostAddress()
            {
                // A value sent in the request parameters takes precedence over the connection's
                // address. The container's value is used only when that parameter is absent.
                String address = request.getParameter( "CLIENT_LOCALHOST/ADDRESS" );
                
                if( address != null ){
                    return address;
                }
                
                return request.getRemoteAddr();
            }
            
            
            
            /**
             * リクエストのあった装置のホスト名を返す。
             * <p>まずはリクエストパラメータ「CLIENT_LOCALHOST/NAME」を検索する。その項目が存在しない場合は、HTTP リクエストから
             * 得られる情報を返す。</p>
             * @return 装置のホスト名。
             */
            public String getRemoteHostName()
            {
                // The same rule as for the address applies: a "CLIENT_LOCALHOST/NAME" parameter
                // wins over the host the container reports.
                String name = request.getParameter( "CLIENT_LOCALHOST/NAME" );
                
                if( name != null ){
                    return name;
                }
                
                return request.getRemoteHost();
            }
            
            
            
            /**
             * クライアントマシンのシステムプロパティを返す。
             * @param name プロパティのキー。
             * @return 値。
             */
            public String getSystemProperty( String name )
            {
                // Returns null when the client did not send that property.
                return request.getParameter( "CLIENT_SYSTEM_PROPERTY/" + name );
            }
            
            
            
            /**
             * クライアントマシンのシステムプロパティキーの一覧を返す。
             * @return プロパティキーの名前。
             */
            public Set getSystemPropertyNameSet()
            {
                // Property names are found by this prefix, so "CLIENT_SYSTEM_PROPERTY/os.name"
                // yields "os.name". A new set is built on every call.
                String keyPrefix = "CLIENT_SYSTEM_PROPERTY/";
                // システムプロパティキーの集合
                Set nameSet = new HashSet();
        
                // リクエストパラメータ名から取得する
                for( Enumeration enumeration = request.getParameterNames(); enumeration.hasMoreElements(); ){
                    String name = (String) enumeration.nextElement();
                    // システムプロパティキー
                    if( name.startsWith( keyPrefix )){
                        // The prefix is removed, so each name in the set can be passed straight to
                        // getSystemProperty.
                        nameSet.add( name.substring( keyPrefix.length() ) );
                    }
                }
        
                return nameSet;
            }
        }        
    }
}
