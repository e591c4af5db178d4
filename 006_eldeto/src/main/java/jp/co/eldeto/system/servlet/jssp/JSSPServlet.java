/*
 * Concrete JSSP servlet. init reads three optional init parameters, doGet and doPost either pass
 * the request to execute or refuse it, and execute builds an IMQuery from the request and calls
 * fire in the base class.
 */
package jp.co.eldeto.system.servlet.jssp;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ServiceUnavailableException;
import jp.co.eldeto.system.session.IMQuery;

/**
 * intra-mart Accel Platform JavaScriptSupportedServerPage<br>
 * Servletのインスタンス<br>
 */
public class JSSPServlet extends AbstractJSSPServlet {
    /**
     * Names of the servlet init parameters that init reads.
     */
    private static final String SEVLET_PID_FILE_SEPARATOR = "file.separator";
    private static final String SEVLET_PID_FILTER_METHOD_GET = "filter.method.get";
    private static final String SEVLET_PID_FILTER_METHOD_POST = "filter.method.post";

    /**
     * Both methods are allowed by default, and only an init parameter can turn one off.
     */
    private boolean allowGetMethod = true;
    private boolean allowPostMethod = true;

    /**
     * intra-mart Accel Platform JavaScriptSupportedServerPage<br>
     * Servletを初期化します。<br>
     */
    public void init() throws ServletException {
        ServletConfig config = getServletConfig();
        String fns = config.getInitParameter(SEVLET_PID_FILE_SEPARATOR);
        if(fns != null) {
            // The value's characters become the separators, so "/\" gives two. This is a static
            // call on IMQuery, not state held by this servlet.
            IMQuery.setFileNameSeparators4NonSecureJssp(fns.toCharArray());
        }
        String allowGET = config.getInitParameter(SEVLET_PID_FILTER_METHOD_GET);
        if(allowGET != null) {
            // Boolean.valueOf is true only for "true", ignoring case, so values such as "yes" or
            // "1" disable GET.
            allowGetMethod = Boolean.valueOf(allowGET).booleanValue();
        }
        String allowPOST = config.getInitParameter(SEVLET_PID_FILTER_METHOD_POST);
        if(allowPOST != null) {
            allowPostMethod = Boolean.valueOf(allowPOST).booleanValue();
        }
    }

    /**
     * intra-mart Accel Platform JavaScriptSupportedServerPage<BR>
     * Servletのgetメソッドを実装します。<BR>
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
      throws ServletException, IOException {
        if(allowGetMethod == true) {
            execute(req, resp);
        } else {
            // A disabled method raises ServiceUnavailableException instead of processing the
            // request.
            throw new ServiceUnavailableException("GET is unsupported.");
        }
    }

    /**
     * intra-mart Accel Platform JavaScriptSupportedServerPage<BR>
     * Servletのpostメソッドを実装します。<BR>
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
      throws ServletException, IOException {
        if(allowPostMethod == true) {
            execute(req, resp);
        } else {
            throw new ServiceUnavailableException("POST is unsupported.");
        }
    }

    /**
     * intra-mart Accel Platform JavaScriptSupportedServerPage<BR>
     * Servletの実行メソッドを実装します。<BR>
     * @param req HTTPサーブレットリクエスト
     * @param resp HTTPサーブレットレスポンス
     */
    private void execute(HttpServletRequest req, HttpServletResponse resp)
      throws ServletException, IOException {
        // Any exception, including a ServletException or IOException from fire, is wrapped in a
        // new ServletException, so callers get the original only as its cause.
        try {
            IMQuery query = new IMQuery(req);
            fire(req, resp, query);
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    /**
     * intra-mart Accel Platform JavaScriptSupportedServerPage<BR>
     * Servletを破棄します。<BR>
     */
    public void destroy() {}
}
