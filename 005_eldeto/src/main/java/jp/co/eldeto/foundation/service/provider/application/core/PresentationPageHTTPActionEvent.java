/*
 * Answers an event request with the URL of a presentation page rather than the page itself. The
 * target page comes from a required request parameter and is turned into a query by IMQuery, then
 * wrapped in the property handler's prefix and suffix. An optional servlet init parameter can
 * prefix it before it is made absolute. HTTPActionEventController then combines it with an
 * optional request query, and the resulting URL text is written to the response writer.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventListenerContext;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.PresentationPagePropertyHandler;

public class PresentationPageHTTPActionEvent implements HTTPActionEvent {

	/** <pre>
	 * リクエストパラメーターのID
	 */
	private static final String ID_REQUEST_PARAETER	= "event-presentationpage-request-parameter";

	/** <pre>
	 * リクエストパラメーターのID
	 */
	protected static final String ID_PAGE_PATH		= "event-presentationpage-path";

	/** <pre>
	 * プレゼンテーションページ実行メソッド
 	 *
	 * @param context 処理コンテキスト
	 * @param request リクエスト
	 * @param response レスポンス
	 * @exception ServletException
	 */
	public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		try {
			HTTPActionEventListenerContext listenerContext	= context.getListenerContext();
			ServletConfig servletConfig						= listenerContext.getServletConfig();

			HTTPActionEventController controller			= new HTTPActionEventController();

			IMQuery imQuery						= new IMQuery();
			// Without this parameter there is no page to point at, so the request fails before any
			// URL is built.
			String nextPagePath					= request.getParameter(ID_PAGE_PATH);
			if (nextPagePath == null) {
				throw new ServletException("Page path is not found.");
			}
			imQuery.setNextPage(nextPagePath);

			PresentationPagePropertyHandler	ppph	= PresentationPagePropertyHandler.instance();

			String path	 = new StringBuffer().append(ppph.getURIPrefix()).append(imQuery.createQueryParameter()).append(ppph.getURLSuffix()).toString();
			// Only an empty concatenation is rejected; a prefix, query or suffix alone is enough
			// to pass.
			if (path.length() == 0) {
				throw new ServletException("URL <Page-base Programing Model> is invalud: Id is empty string.");
			}

			try {
				String uriPrefix	= servletConfig.getInitParameter("jssp.uri.prefix");
				if (uriPrefix != null) {
					path	= controller.toAbsoluteURL(request, new StringBuffer().append(uriPrefix).append(path).toString());
				} else {
					path	= controller.toAbsoluteURL(request, path);
				}
			} catch (MalformedURLException mURLe) {
				// A malformed URL is only logged: path keeps its value from before the failed
				// call, without the init-parameter prefix, and processing continues with it.
				Report.error.writeDetail(new ReportRecord(new StringBuffer().append("URL create error: url=").append(path).toString()), mURLe);
			}

			String requestQuery	= request.getParameter(ID_REQUEST_PARAETER);
			String url			= controller.createEventURL(request, response, path, requestQuery);

			Writer out	= response.getWriter();
			out.write(url);
			// Closing the writer ends the response body after the single URL.
			out.close();

		} catch (IOException ioe) {
			throw new ServletException("Event response error.", ioe);
		}
	}
}
