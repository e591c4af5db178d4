package jp.co.eldeto.foundation.service.provider.application;

import javax.servlet.http.HttpServletRequest;

/**
 * イベントリクエストする際に利用可能なコンテキスト情報を保持するためのインターフェース。<br>
 * HTTPActionEvent インターフェースの引数となります。<br>
 */
public interface HTTPActionEventContext {

	/**
	 * リクエストが受理された時刻を取得します。<br>
	 * <br>
	 * @return リクエストが受理された時刻を返します。
	 */
	public long getAcceptTime();

	/**
	 * リクエストが開始された時刻を取得します。<br>
	 * 
	 * @return リクエストが開始された時刻を返します。
	 * @throws HTTPActionEventException リクエストの時刻の取得に失敗した場合
	 */
	public long getRequestTime() throws HTTPActionEventException;

	/**
	 * リクエストボディに対する文字エンコードを取得します。<br>
	 * <br>
	 * @return リクエストボディの文字エンコードを返します。
	 * @see javax.servlet.http.HttpServletRequest
	 */
	public String getCharacterEncoding();

	/**
	 * 対応する、ServletRequest(HttpServletRequest)のリクエスト情報を取得します。<br>
	 * <br>
	 * @return HttpServletRequest のリクエストを返します。
	 */
	public HttpServletRequest getHttpServletRequest();

	/**
	 * クライアントコンテキストを取得します。<br>
	 * <br>
	 * @return 対応するクライアントコンテキストを返します。
	 */
	public HTTPActionEventClientContext getClientContext();

	/**
	 * ListenerContext を取得します。<br>
	 * <br>
	 * @return {@link HTTPActionEventListenerContext} を返します。
	 */
	public HTTPActionEventListenerContext getListenerContext();
}
