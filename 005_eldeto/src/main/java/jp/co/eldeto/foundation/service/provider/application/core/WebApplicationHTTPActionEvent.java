/*
 * Answers an event request with an absolute event URL, built from a target path and query taken
 * from request parameters and written as bytes to the response.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

public class WebApplicationHTTPActionEvent implements HTTPActionEvent {

	/** <pre>
	 * URLのID
	 */
	private static final String ID_WEB_PATH			= "event-web-path";

	/** <pre>
	 * リクエストパラメータのID
	 */
	private static final String ID_WEB_PARAETER		= "event-web-parameter";

	/** <pre>
	 *
	 * @param context コンテキスト
	 * @param request リクエスト
	 * @param response レスポンス
	 * @exception ServletException エラー発生時
	 */
	public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		HTTPActionEventController controller	= new HTTPActionEventController();

		String url	= request.getParameter(ID_WEB_PATH);
		if (url == null) {
			// Without a target parameter, the URL of this request itself is used.
			url	= new String(request.getRequestURL());
		}

		String query	= request.getParameter(ID_WEB_PARAETER);
		String absoluteURL	= controller.createEventURL(request, response, url, query);

		try {
			// The flag records whether write failed, so that a second failure from close cannot
			// replace the original exception.
			boolean notError	= true;
			OutputStream out	= response.getOutputStream();
			try {
				// getBytes uses the platform default charset.
				out.write(absoluteURL.getBytes());
			} catch (IOException ioe) {
				notError	= false;
				throw ioe;
			} finally {
				try {
					out.close();
				} catch (IOException ioe) {
					// 書き込みエラー時はクローズ時の例外を無視
					if (notError) {
						throw ioe;
					}
				}
			}

		} catch (IOException ioe) {
			// Write and close failures both end here, reported with the URL that was being
			// written.
			throw new ServletException(new StringBuffer().append("Event response error: url=").append(absoluteURL).toString(), ioe);
		}
	}
}
