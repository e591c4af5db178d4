package jp.co.eldeto.foundation.service.provider.application;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HTTPActionEvent を外部から処理させるための、 Filter 処理の連鎖を表現したインターフェースクラス。
 * 本クラスは、FilterHTTPActionEvent の専用インターフェースクラスです。
 */
public interface FilterHTTPActionEventChain {

	/**
	 * レスポンス情報の取得を行います。
	 * @return レスポンス情報。
	 */
	public HttpServletResponse getResponse();

	/**
	 * リクエスト情報の取得を行います。
	 * @return リクエスト情報。
	 */
	public HttpServletRequest getRequest();

	/**
	 * 次の Filter 処理へと移動させます。
	 * 処理するリクエスト／レスポンスは、getRequest()/getResponse()メソッドで取得したものとして次の処理へ連鎖させます。
	 * このメソッドにより次の処理へ連鎖させない限り、その後の Filter 処理は行われません。
	 * @throws javax.servlet.ServletException Servlet例外。連鎖先の処理中に、Servlet例外が発生した場合。
	 * @see #doChain(HttpServletRequest request, HttpServletResponse response)
	 */
	public void doChain() throws ServletException;
	
	/**
	 * 次の Filter 処理へと移動させます。
	 * このメソッドにより次の処理へ連鎖させない限り、その後の Filter 処理は行われません。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @throws javax.servlet.ServletException Servlet例外。連鎖先の処理中に、Servlet例外が発生した場合。
	 * @see #doChain()
	 */
	public void doChain(HttpServletRequest request, HttpServletResponse response) throws ServletException;
}
