/*
 * Wraps the request so that every RequestDispatcher it returns is a TransitionLogRequestDispatcher
 * carrying the outer request's start time. The constructor stores the request's next page path in
 * a request attribute, and getRequestDispatcher reads it back as the previous path. Each forward
 * or include then overwrites that attribute with its own target, so chained dispatches log a
 * linked sequence of paths.
 */
package jp.co.eldeto.system.log.transition;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 遷移ログ出力フィルタ用のHttpServletRequest用のラッパークラス.
 * <p>HttpServletRequestをラッピングすることで、{@link #getRequestDispatcher}メソッドをオーバライドし、
 * 遷移ログの記録を可能とする。
 * </p>
 *
 */
public class TransitionLogHttpServletRequestWrapper extends
		HttpServletRequestWrapper {
	
	/** requestDispatcher.forward/includeメソッドが呼び出された際に、 遷移前ページのパス情報を格納する */
	static final String KEY_PREVIOUTS_PAGE_PATH_4_DISPATCH = "jp.co.eldeto.system.log.transition.TransitionLogRequestDispatcher.previousPagePath4Dispatch";

	/**
	 * リクエストの開始時間を格納する
	 */
	private long startTime;

	/**
	 * インスタンス化
	 * @param request HttpServletRequestのインスタンス(このインスタンスの変換を行う)
	 * @param startTime ラッピングの元となるHttpServletRequestインスタンスが生成されたときの開始時間.
	 */
	public TransitionLogHttpServletRequestWrapper(HttpServletRequest request, long startTime){
		super(request);
		//リクエスト開始時間を控えておく
		this.startTime = startTime;
		//遷移前ページを取得する(リクエストタイプだけで呼ばれる)
		//リクエストタイプの遷移情報を取得する.
		TransitionLogUtil.PageTransition pageTransition4LogTypeRequest = TransitionLogUtil.getPageTransition(request);
		//遷移前ページを変数に保持する(RequestDispatcherで利用)
		request.setAttribute(KEY_PREVIOUTS_PAGE_PATH_4_DISPATCH, pageTransition4LogTypeRequest.getNextPagePath());
	}

	/* (非 Javadoc)
	 * @see javax.servlet.http.HttpServletRequestWrapper#getRequestDispatcher(java.lang.String)
	 */
	@Override
	public RequestDispatcher getRequestDispatcher(String path) {
		//遷移ログ用のパスと遷移前パスの取得
		String nextPagePath = path;
		// Null when no wrapper or dispatcher has set the attribute; a null previous path is later
		// skipped when the entry is copied into the MDC.
		String previousPagePath = (String) getAttribute(KEY_PREVIOUTS_PAGE_PATH_4_DISPATCH);
		//取得したパスを利用して、＠Overrideしたインスタンスを取得
		RequestDispatcher rd = new TransitionLogRequestDispatcher(super.getRequestDispatcher(nextPagePath),
				nextPagePath,
				previousPagePath,
				startTime);

		return rd;
	}
}
