package jp.co.eldeto.framework.base.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * サービス要求の情報(リクエスト、レスポンス、処理中に発生した例外)を保持する。
 */
public class RequestInfo {

	/** リクエスト */
	private HttpServletRequest request;

	/** レスポンス */
	private HttpServletResponse response;

	/** 処理中に発生した例外 */
	private Throwable throwable;

	/**
	 * コンストラクタ
	 * @param request リクエスト
	 * @param response レスポンス
	 */
	public RequestInfo(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		// throwable starts null and stays so until setThrowable; null from getThrowable means none
		// was recorded.
		this.response = response;
	}

	/**
	 * リクエストを返す。
	 * @return リクエスト
	 */
	public HttpServletRequest getRequest() {
		return this.request;
	}

	/**
	 * レスポンスを返す。
	 * @return レスポンス
	 */
	public HttpServletResponse getResponse() {
		return this.response;
	}

	/**
	 * 処理中に発生した例外を返す。
	 * @return 例外(発生していない場合は null)
	 */
	public Throwable getThrowable() {
		return this.throwable;
	}

	/**
	 * 処理中に発生した例外を設定する。
	 * @param throwable 例外
	 */
	public void setThrowable(Throwable throwable) {
		// A later call replaces the earlier one; only the last is kept.
		this.throwable = throwable;
	}
}
