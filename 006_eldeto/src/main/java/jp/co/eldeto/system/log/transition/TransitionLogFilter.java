/*
 * Logs each request's page transition once. On the first pass the filter works out the previous
 * and next page paths and passes a wrapped request and response down the chain. Afterwards it puts
 * a REQUEST entry at the front of the per-thread list, behind which the forward and include
 * dispatchers append their own entries during the chain. It then writes every entry through
 * TransitionLogUtil and clears the thread-local list. A request attribute marks the first pass, so
 * later passes of the same request go straight through without logging.
 */
package jp.co.eldeto.system.log.transition;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;

/**
 * 遷移ログ出力フィルタ.
 *
 */
public class TransitionLogFilter extends AbstractFilter {

	/**
	 * JSSPのレスポンスのバッファリングする際の最大の長さをフィルター初期化パラメータから取得する際のキー.
	 */
	private static final String KEY_MAX_RESPONSE_BUFFER_LENGTH = "response-buffering-max-length";

	/**
	 * デフォルトの最大レスポンスバッファの長さ.
	 */
	private static final String DEFAULT_MAX_RESPONSE_BUFFER_LENGTH = "2000";

	/**
	 * レスポンスバッファの最大の長さを格納する変数.
	 */
	private int maxResponseBufferLength;


	/**
	 * Runs once at filter initialisation. A missing parameter gives 2000, and a non-numeric value
	 * makes Integer.parseInt throw NumberFormatException, which fails initialisation.
	 */
	@Override
	protected void handleInit() throws ServletException {
		// 遷移ログ出力フィルタ初期化パラメータから、レスポンスバッファの最大の長さを取得する
		maxResponseBufferLength = Integer.parseInt(
				this.getFilterInitParameter(KEY_MAX_RESPONSE_BUFFER_LENGTH, DEFAULT_MAX_RESPONSE_BUFFER_LENGTH));
	}

	/**
	 * Returns the filter init parameter for key, or defaultValue when the configuration has no
	 * entry for it; an empty string is returned as is.
	 */
	private String getFilterInitParameter(String key, String defaultValue) {
		String value = this.getFilterConfig().getInitParameter(key);

		if (value == null) {
			return defaultValue;
		} else {
			return value;
		}
	}

	/** フィルタ通過済みを示すリクエスト属性のキー.<br> 本フィルタが通過済みの場合はログが出力不要であることを示す. */
	private static final String KEY_DONE_FILTER = TransitionLogFilter.class.getName() + ".doneFilter";

	/* (非 Javadoc)
	 * @see jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
			throws ServletException, IOException {

		// 本フィルタの初回呼び出しか？
		if (request.getAttribute(KEY_DONE_FILTER) == null) {
			// Set before any other work, so that if the same request object passes through this
			// filter again, the else branch forwards it untouched and no second REQUEST entry is
			// produced.
			request.setAttribute(KEY_DONE_FILTER, new Object());

			// リクエストタイプの遷移情報を取得する.
			TransitionLogUtil.PageTransition pageTransition4LogTypeRequest = TransitionLogUtil
					.getPageTransition((HttpServletRequest) request);
			// リクエストの開始時間の取得
			final long startTime = System.currentTimeMillis();

			// ログインフォーマター用のラッピング生成(リクエスト開始時間を渡す)
			ServletRequest _wrapReq;
			// The wrapper constructor stores this request's next page path in a request attribute,
			// and the dispatchers it creates read that attribute as their previous path.
			_wrapReq = new TransitionLogHttpServletRequestWrapper((HttpServletRequest) request, startTime);

			// ログインフォーマター用のラッピング生成
			ServletResponse _wrapRes;
			_wrapRes = new TransitionLogHttpServletResponseWrapper((HttpServletResponse) response,
					maxResponseBufferLength);

			// Kept so the finally block can log the exception class and message; each catch
			// rethrows the same object, so callers see the original exception.
			Throwable  _throwable = null ;     /* 例外 */
			try {
				chain.doFilter(_wrapReq, _wrapRes); // ラッピングして往なす。
			}catch( ServletException se ) {
				_throwable = se;
				throw se;
			}catch( IOException ie ) {
				_throwable = ie;
				throw ie;
			}catch( RuntimeException re  ) {
				_throwable = re;
				throw re;
			}catch( Error er ) {
				_throwable = er;
				throw er;
			}finally{
				// MDCにログ出力内容を格納する
				Map<String, Object> map = TransitionLogUtil.createLogMap(request, _wrapRes,
						TransitionLogUtil.LOG_TYPE_ID_REQUEST);
				// The report date is the request start time, not the time the log is written.
				map.put("log.report.date", new Date(startTime));
				map.put(TransitionLogUtil.KEY_PREVIOUTS_PATH, pageTransition4LogTypeRequest.getPreviousPagePath());
				map.put(TransitionLogUtil.KEY_NEXT_PATH, pageTransition4LogTypeRequest.getNextPagePath());
				if (_throwable != null) {
					map.put(TransitionLogUtil.KEY_EXCEPTION_NAME, _throwable
							.getClass().getName());
					map.put(TransitionLogUtil.KEY_EXCEPTION_MSG, _throwable
							.getMessage());
				}
				// Elapsed milliseconds from the request start to the end of the chain, held as a
				// string; e.g. a start of 1000 and a current time of 1350 gives "350".
				map.put(TransitionLogUtil.KEY_RESPONSE_TIME, new Long(System
						.currentTimeMillis()
						- startTime).toString());
				// Index 0 puts the REQUEST entry ahead of the FORWARD and INCLUDE entries appended
				// during the chain, so the output follows call order. The REQUEST entry ends the
				// sequence only when nothing was dispatched.
				TransitionLogUtil.addLogMapPerThread(0, map);
				// ログ出力
				TransitionLogUtil.writeLogFromTransitionLogList();
				// スレッドローカルの変数のリセット(共有スレッドか対策)
				TransitionLogUtil.resetTransitionPerThread();
			}

		} else {
			// A request already marked by the first pass goes through unwrapped and leaves the
			// thread-local log list untouched.
			chain.doFilter(request, response);
			return;
		}
	}

}
