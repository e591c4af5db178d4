/*
 * Copies JSSP settings from context init parameters into the object
 * PresentationPagePropertyHandler.instance() returns, once, when the application starts. Each of
 * the eleven parameters is optional and is applied only when it is present and non-empty, so a
 * missing or empty one leaves the handler's current value in place. Each block is independent of
 * the others, and contextDestroyed resets nothing.
 */
package jp.co.eldeto.system.servlet.jssp;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jp.co.eldeto.system.session.web.context.PresentationPagePropertyHandler;

public class JSSPServletContextListener implements ServletContextListener {
    //JSSPで使用するパラメーター
    private static final String CONTEXT_PID_NON_SECURE_JSSP_URI_SUFFIX = "jp.co.eldeto.jssp.non_secure.uri.suffix";      // nonSecureJSSP時の接尾辞
    private static final String CONTEXT_PID_JSSP_URI_SUFFIX = "jp.co.eldeto.jssp.uri.suffix";                           // JSSP時の接尾辞
    private static final String CONTEXT_PID_JSSP_URI_PREFIX = "jp.co.eldeto.jssp.uri.prefix";                           // JSSP時の接頭辞
    private static final String CONTEXT_PID_JSSP_SIGNATURE_KEY = "jp.co.eldeto.jssp.signature.key";                     // JSSP署名キー
    private static final String CONTEXT_PID_JSSP_RPC_URI_SUFFIX = "jp.co.eldeto.jssp.rpc.uri.suffix";                   // JSSP RPC時の接尾辞

    private static final String CONTEXT_PID_JSSP_KEY_TYPE = "jp.co.eldeto.jssp.key.type";                               // キー種別
    private static final String CONTEXT_PID_JSSP_MARK = "jp.co.eldeto.jssp.key.mark";                                   // マーク
    private static final String CONTEXT_PID_JSSP_CALLER_PAGE = "jp.co.eldeto.jssp.key.caller_page";                     // 呼び出し元ページ
    private static final String CONTEXT_PID_JSSP_ACTION_EVENT_NAME = "jp.co.eldeto.jssp.key.action_event_name";         // 現在のイベント名
    private static final String CONTEXT_PID_JSSP_ACTION_EVENT_PATH = "jp.co.eldeto.jssp.key.action_event_path";         // 現在のイベントのアクションパス
    private static final String CONTEXT_PID_JSSP_NEXT_EVENT_NAME = "jp.co.eldeto.jssp.key.next_event_name";             // 次のイベント名

    public JSSPServletContextListener() {
    }

    public void contextInitialized(ServletContextEvent sce) {
        // Code that reads the handler before this runs will not see any of these settings.
        PresentationPagePropertyHandler ppph = PresentationPagePropertyHandler.instance();
        // JSSPの設定値
        ServletContext sc = sce.getServletContext();
        
        // nonSecureJSSPURL接尾辞
        String nonSecureSuffix = sc.getInitParameter(CONTEXT_PID_NON_SECURE_JSSP_URI_SUFFIX);
        // The length check treats a parameter declared with empty text the same as an absent one,
        // so it cannot clear a value. A value made only of spaces passes the check and is applied.
        if (nonSecureSuffix != null && nonSecureSuffix.length() > 0) {
            ppph.setNonSecureURLSuffix(nonSecureSuffix);
        }
        
        // JSSPURL接尾辞
        String suffix = sc.getInitParameter(CONTEXT_PID_JSSP_URI_SUFFIX);
        if (suffix != null && suffix.length() > 0) {
            ppph.setURLSuffix(suffix);
        }
        
        // JSSPURL接頭辞
        String prefix = sc.getInitParameter(CONTEXT_PID_JSSP_URI_PREFIX);
        if (prefix != null && prefix.length() > 0) {
            ppph.setURIPrefix(prefix);
        }
        
        // JSSP署名キー
        String signatureKey = sc.getInitParameter(CONTEXT_PID_JSSP_SIGNATURE_KEY);
        if (signatureKey != null && signatureKey.length() > 0) {
            // The signature key is passed on exactly as read, with no checks beyond the non-empty
            // test.
            ppph.setSignatureKey(signatureKey);
        }
        
        // JSSPパラメータ種別
        String keyType = sc.getInitParameter(CONTEXT_PID_JSSP_KEY_TYPE);
        // The keys from here down to the next-event name set the names and type the handler uses
        // for its JSSP keys.
        if (keyType != null && keyType.length() > 0) {
            ppph.setJsspKeyType(keyType);
        }
        
        // マークパラメータ名
        String mark = sc.getInitParameter(CONTEXT_PID_JSSP_MARK);
        if (mark != null && mark.length() > 0) {
            ppph.setJsspKey4Mark(mark);
        }
        
        // 呼び出し元ページ
        String callerPage = sc.getInitParameter(CONTEXT_PID_JSSP_CALLER_PAGE);
        if (callerPage != null && callerPage.length() > 0) {
            ppph.setJsspKey4CallerPage(callerPage);
        }
        
        // 現在のイベント名
        String actionEventName = sc.getInitParameter(CONTEXT_PID_JSSP_ACTION_EVENT_NAME);
        if (actionEventName != null && actionEventName.length() > 0) {
            ppph.setJsspKey4ActionEventName(actionEventName);
        }
        
        // 現在のイベントアクションパス
        String actionEventPath = sc.getInitParameter(CONTEXT_PID_JSSP_ACTION_EVENT_PATH);
        if (actionEventPath != null && actionEventPath.length() > 0) {
            ppph.setJsspKey4ActionEventPath(actionEventPath);
        }
        
        // 次のイベント
        String nextEventName = sc.getInitParameter(CONTEXT_PID_JSSP_NEXT_EVENT_NAME);
        if (nextEventName != null && nextEventName.length() > 0) {
            ppph.setJsspKey4NextEventName(nextEventName);
        }
        
        // JSSPRPC接尾辞
        String jsspRpcSuffix = sc.getInitParameter(CONTEXT_PID_JSSP_RPC_URI_SUFFIX);
        if (jsspRpcSuffix != null && jsspRpcSuffix.length() > 0) {
            ppph.setJsspRpcURISuffix(jsspRpcSuffix);
        }
    }

    /**
     * Nothing is undone at shutdown, so the handler keeps these values after the context is
     * destroyed.
     */
    public void contextDestroyed(ServletContextEvent sce) {
    }
}
