/*
 * Releases the request-scope locks held through Lock after the rest of the chain has finished for
 * a request. A request attribute marks the first pass. If the filter is reached again for the same
 * request, the later pass only continues the chain, so the release happens once, in the outermost
 * call. The release runs in finally, after normal completion or an exception; the ids it returns
 * are only logged at trace level.
 */
package jp.co.eldeto.system.servlet.filter;

import java.io.IOException;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.Lock;

/**
 * RequestScope用のロックリリースフィルタ.
 */
public class RequestScopeLockReleaseFilter extends AbstractFilter {

    /** ロガー **/
    private final static Logger logger = Logger.getLogger();

    /** May not be executed a plurality of filter **/
    private static String DONE_FILTER_FLAG_NAME = RequestScopeLockReleaseFilter.class.getName() + ".DONE_FILTER_FLAG_NAME";
    /**
     * Only whether the attribute is present is tested, not its value.
     */
    private static String DONE_FILTER_FLAG_VALUE = "done";


    /**
     * RequestScopeでのLockリリースフィルタメソッドです.
     *
     * @param request リクエスト
     * @param response レスポンス
     * @param chain フィルタチェーン
     *
     * @throws javax.servlet.ServletException フィルタエラー
     * @throws java.io.IOException フィルタエラー
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {

        //フィルタ実行チェック実行済みの場合は処理を行わない
        if (request.getAttribute(DONE_FILTER_FLAG_NAME) == null) {
            // Set before chain.doFilter, so nested passes for the same request see it.
            request.setAttribute(DONE_FILTER_FLAG_NAME, DONE_FILTER_FLAG_VALUE);

            try {
                chain.doFilter(request, response);
            } finally {
                // エラーの場合でもリクエストスコープのロックは解放する。
                List<String> errorLockIdList = Lock.releaseRequestScope();

                // 内部的にエラーになったものを一応出しておく。リリースすべきものが残ってたエラー、見たいならこっちが必要。
                if (logger.isTraceEnabled()) {
                    // -1 distinguishes a null list from an empty one: null logs a count of -1,
                    // empty logs 0.
                    int errorCount = ((errorLockIdList == null)? -1 : errorLockIdList.size());
                    logger.trace("releaseErrorLockIds count: {}", new Object[]{Integer.valueOf(errorCount)});

                    // Numbers the entries from 0; for example, two ids log as errorLockId[0] and
                    // errorLockId[1].
                    int cnt = 0;
                    if (errorLockIdList != null) {
                        for (String errorLockId : errorLockIdList) {
                            logger.trace("errorLockId[{}]: {}", new Object[]{Integer.valueOf(cnt++), errorLockId});
                        }
                    }
                }
            }
        } else { // 実行済みの場合はこの後の処理を行う。フィルタは仕事をしない。
            // A nested pass neither sets the flag nor releases locks.
            chain.doFilter(request, response);
        }
    }
}
