package jp.co.eldeto.foundation.http.ajax;

import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;

/**
 * Ajax リクエストに対する応答のユーティリティです.
 */
public class ImAjaxUtil {

    /** エラーコードを通知するレスポンスヘッダ名(クライアントの読むヘッダ) */
    public static final String HEADER_ERROR_CODE = "x-jp-co-intra-mart-ajax-error-code";

    private ImAjaxUtil() {}

    /**
     * 現在処理中のリクエストのレスポンスに、エラーコードのヘッダを設定します.
     * スレッドがリクエストを処理していない場合は何もしません.
     * @param errorCode エラーコード
     */
    public static void setErrorResponseHeaders(String errorCode) {
        HTTPContext context = HTTPContextManager.getInstance().getCurrentContext();
        // With no request on this thread, or no response, there is nothing to set.
        if (context == null || context.getResponse() == null) {
            return;
        }
        HttpServletResponse response = context.getResponse();
        // setHeader replaces any earlier value. Once the response is committed, the header is
        // dropped.
        response.setHeader(HEADER_ERROR_CODE, errorCode);
    }
}
