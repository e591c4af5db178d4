/*
 * Writes an access-log entry at the start and end of each request through the request logger, and
 * fills MDC keys with request details that those log lines can carry. doFilter records the start
 * time and calls setStatusMDC, which stores the session id, client host and address, URL, method,
 * query string, referer and accept time. It then stores a request id from Identifier and passes
 * the request down the chain. In finally it stores the elapsed time and logs OUT, then
 * removeStatusMDC clears the keys whether the chain returned or threw.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

/**
 *
 * アクセスログフィルタ
 *
 *
 */

public class RequestLogFilter extends AbstractFilter {
    /**
     * Static, so it is shared by all instances; it is obtained for the REQUEST_LOG kind from
     * SpecificLoggerFactory.
     */
    private static Logger requestLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.REQUEST_LOG);
    /**
     * Written in place of values the request lacks: no session id, no query string or no Referer
     * header.
     */
    private static final String UNSET_STRING = "-";

    /**
     * Nothing to prepare at init, since the logger is already a static field.
     */
    protected void handleInit() throws ServletException {}

    public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain )
            throws ServletException, IOException {
        //開始時刻を取得
        long startTime = System.currentTimeMillis();

        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        HttpServletResponse httpServletResponse = (HttpServletResponse) response;

        // The start time taken above is passed in, so the logged accept time and the later elapsed
        // time both count from the same instant.
        setStatusMDC(startTime, httpServletRequest, httpServletResponse);

        try{
            //リクエスト固有UIDを取得してMDCに提供
            Identifier identifier = new Identifier();
            // The id is stored under request.id before IN is logged, so both the IN and the OUT
            // entries can carry it.
            String requestId = identifier.get();
            MDC.put("request.id", requestId);
        }catch(IOException e){
            //irregular
            throw e;
        }

        try {
            // The catch blocks below rethrow each exception unchanged; every outcome still passes
            // through the finally block.
            requestLogger.debug("IN");
            chain.doFilter(request, response);
        } catch (ServletException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Error e) {
            throw e;
        } finally{
            // Elapsed time is computed only when error-level output is enabled. Otherwise
            // request.page.time keeps the "0" placed by setStatusMDC until it is removed. Example:
            // a start at 1000 ms and an end at 1250 ms store "250".
            boolean enabledFlg =  requestLogger.isErrorEnabled();
            if (enabledFlg) {
                //Error以上のログ出力が有効な場合のみ算出
                MDC.put("request.page.time", Long.toString(System.currentTimeMillis() - startTime));

                //終了ログ
                requestLogger.info("OUT");
            }
            // Runs whether or not logging is enabled, so the keys are cleared after every request
            // that reached the try.
            removeStatusMDC();
        }
    }

    //HttpServletRequest から取得可能なステータスをアクセスログ用のMDCに設定
    private void setStatusMDC(long acceptTime, HttpServletRequest request, HttpServletResponse response){
        //MDCに格納される情報は、各リクエストのリクエスト開始時刻から応答返却時までのもの
        //フィルタ中で取得可能なもの：リクエストヘッダ、応答ヘッダ(一部)、Sessionオブジェクト(サーブレット中でのgetSesion()で作成されたもののみ)

        //処理時間の初期値
        MDC.put("request.page.time", "0");

        //セッション識別子の取得
        HttpSession session = request.getSession(false);
        // getSession(false) returns only an existing session. With none, the id the client sent is
        // logged, or "-" if it sent none.
        if(session != null){
            MDC.put("client.session.id",session.getId());
        }else{
            //セッションオブジェクトが取得不能でも新しいものは作らない(getSession(true)/getSession()は不可)
            String id = request.getRequestedSessionId();
            if(id != null){
                MDC.put("client.session.id",id);
            }else{
                MDC.put("client.session.id",UNSET_STRING);
            }
        }
        //クライアント情報の取得
        MDC.put("request.remote.host", request.getRemoteHost());
        // The host comes from getRemoteHost and the address from getRemoteAddr; they are stored
        // under separate keys.
        MDC.put("request.remote.address", request.getRemoteAddr());

        //URLとクエリの取得
        MDC.put("request.url", request.getRequestURL().toString());
        MDC.put("request.method", request.getMethod());
        // getQueryString is null when the URL has no query part, so "-" is stored instead.
        String queryString = request.getQueryString();
        if(queryString != null){
            MDC.put("request.query_string", queryString);
        }else{
            MDC.put("request.query_string", UNSET_STRING);
        }

        //ヘッダ情報の取得
        String referer = request.getHeader("Referer");
        // A request without a Referer header gets "-".
        if(referer != null)
            MDC.put("request.url.referer", referer);
        else
            MDC.put("request.url.referer", UNSET_STRING);


        //開始時刻の設定
        DateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
        // A new SimpleDateFormat is built on each call, and the time is rendered in the JVM's
        // default time zone with milliseconds after a comma.
        MDC.put("request.accept.time", sf.format(new Date(acceptTime)));
    }

    //生成したMDCを削除する
    private void removeStatusMDC(){
        // Removes the ten keys set by setStatusMDC and doFilter, including request.id.
        MDC.remove("request.id");
        MDC.remove("client.session.id");
        MDC.remove("request.remote.host");
        MDC.remove("request.remote.address");
        MDC.remove("request.url");
        MDC.remove("request.method");
        MDC.remove("request.query_string");
        MDC.remove("request.url.referer");
        MDC.remove("request.accept.time");
        MDC.remove("request.page.time");
    }
}
