/*
 * Decorates a RequestDispatcher so that each forward or include first records a FORWARD or INCLUDE
 * log entry and then delegates to the wrapped dispatcher. The constructor settles the target path
 * to log, taking the JSSP next page from the path's query when IMQuery can parse one. Entries are
 * appended to the per-thread list in TransitionLogUtil, which the filter writes out after its
 * chain returns. Each call also updates the request attribute holding the previous path, so the
 * next dispatcher created from the same request sees this target as its origin.
 */
package jp.co.eldeto.system.log.transition;

import java.io.IOException;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.system.session.IMQuery;

/**
 * 遷移ログ出力フィルタ用のRequestDispatcher用のラッパークラス.
 *
 * <p>このクラスはHttpServletRequestWrapperで取得用のRequestDispatcherをラッピングし、
 * forward/includeメソッドをオーバライドすることで、遷移ログ出力を可能とする。
 * </p>
 *
 */
public class TransitionLogRequestDispatcher implements RequestDispatcher {

	/**
	 * このクラスのオーバライド対象のRequestDispatcher
	 * <p>forward/includeメソッドについては、一度ログ出力のみ行った後、この変数のforward/incluedメソッドを呼び出す
	 * </p>
	 */
	RequestDispatcher requestDispatcher;

	/**
	 * 遷移ログ表示用の遷移後ページのパス.
	 *
	 * <p>この値は基本的にはユーザが指定したパスだが、JSSPの場合は起動元のJSSPの後続として
	 * 起動されたJSSPのリクエストも拾っているため、JSSPのクエリから遷移後のJSSPのパスを取得する。
	 * </p>
	 */
	String nextPagePath;

	/**
	 * 遷移前のページパス
	 * <p>一度でも本フィルタで処理されたリクエストの場合、
	 * 呼び元のリクエストで遷移後ページ(本フィルタを解しているのでnextとなる)を取得できるようにしているので、その値を入れる。
	 */
	String previousPagePath;

	/**
	 * HTTPリクエストが生成された日時を格納する.<br> <p>この情報が与えられることにより、ログ出力クラスでは、
	 * レスポンス時間に関するログを出力することができる RequestDispatcherについては、この値はforward/includeを行っている
	 * 外側リクエストの開始時間が格納される。
	 */
	long startTime;

	/**
	 * インスタンス化
	 * @param requestDispatcher オーバライド対象のRequestDispatcher
	 * @param nextPagePath forward/includeを利用する際にユーザが指定した遷移後のパス
	 * @param previousPagePath ユーザに表示されている遷移前のページのパス
	 * @param startTime リクエストの開始時間(forwardする前もしくはincludeされる外側リクエストの開始時間)
	 */
	public TransitionLogRequestDispatcher(RequestDispatcher requestDispatcher,
			String nextPagePath, String previousPagePath, long startTime) {

		//オブジェクト保持
		this.requestDispatcher = requestDispatcher;
		// The raw dispatch path is stored first and may be replaced by the JSSP lookup below.
		this.nextPagePath = nextPagePath;
		this.previousPagePath = previousPagePath;
		this.startTime = startTime;

		//JSSPのForwardで呼ばれた場合は、遷移後ページのクエリの中からJSSPの遷移先のパスを取り出す
		IMQuery _imQuery = TransitionLogUtil.createIMQuery(nextPagePath); //クエリを分解
		// createIMQuery returns null when IMQuery rejects the path. In that case, or when the
		// query names no next page, the raw dispatch path is kept.
		if (_imQuery != null) {
			if (_imQuery.getNextPage() != null) {
				// The logged target becomes the JSSP next page plus the configured URL suffix,
				// replacing the path the caller passed to getRequestDispatcher.
				this.nextPagePath = TransitionLogUtil
						.createJsspPath4Log(_imQuery.getNextPage());
			}
		}
		
		//先頭に"/"を付与する
		this.nextPagePath = TransitionLogUtil.insertSlashIntoHead(this.nextPagePath);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.RequestDispatcher#forward(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
	 */
	public void forward(ServletRequest request, ServletResponse response)
			throws ServletException, IOException {
		//MDCにログ出力サポートの際のログ(遷移情報)を格納する
		setTransitionPageInfo(request, response,
				TransitionLogUtil.LOG_TYPE_ID_FORWARD);
		//forwardを実行
		requestDispatcher.forward(request, response);
	}

	/* (非 Javadoc)
	 * @see javax.servlet.RequestDispatcher#include(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
	 */
	public void include(ServletRequest request, ServletResponse response)
			throws ServletException, IOException {
		//MDCにログ出力サポートの際のログ(遷移情報)を格納する
		setTransitionPageInfo(request, response,
				TransitionLogUtil.LOG_TYPE_ID_INCLUDE);
		//includeを実行する
		requestDispatcher.include(request, response);
	}


	/**
	 * 本フィルタ用のログ出力のマップにログ情報を格納する（include/forwardの場合）
	 *
	 * @param request リクエストインスタンス
	 * @param response レスポンスインスタンス
	 * @param logTypeId ログタイプID(include/forwardのいずれかを設定すること)
	 *
	 */
	private void setTransitionPageInfo(ServletRequest request,
			ServletResponse response, String logTypeId) {

		//MDCの設定用のMap生成
		Map<String, Object> map = TransitionLogUtil.createLogMap(request,
				response, logTypeId);
		//遷移ログ関連の追加情報を格納する
		map.put(TransitionLogUtil.KEY_PREVIOUTS_PATH, previousPagePath);
		// The previous path is whatever the request attribute held when this dispatcher was
		// created, so it may be null.
		map.put(TransitionLogUtil.KEY_NEXT_PATH, nextPagePath);
		// Measured from the outer request's start, not from this dispatch; e.g. a request start of
		// 1000 and a forward at 1200 gives "200". After this, the entry is appended to the
		// thread's list and this target is written back as the previous path for the next
		// dispatch.
		map.put(TransitionLogUtil.KEY_RESPONSE_TIME, new Long(System
				.currentTimeMillis()
				- startTime).toString());

		//スレッドローカル変数に格納する
		TransitionLogUtil.addLogMapPerThread(map);

		//include/forwardの場合は、次のインスタンス生成(次画面実行)のため、遷移後のパスを遷移前パスとしてリクエスト属性に詰めなおす
		request.setAttribute(TransitionLogHttpServletRequestWrapper.KEY_PREVIOUTS_PAGE_PATH_4_DISPATCH, nextPagePath);

	}
}
