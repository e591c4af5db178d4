/*
 * Answers an event request with the URL of a framework service. It requires an existing HTTP
 * session. It builds a path from an optional init-parameter prefix, the application and service
 * request parameters and the service manager's extension. HTTPActionEventController then combines
 * that path with an optional connect query. The resulting URL is written as text to the response,
 * and each failure kind is mapped to its own servlet exception.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventListenerContext;
import jp.co.eldeto.framework.base.service.ServiceManager;
import jp.co.eldeto.framework.base.service.ServiceManagerException;

public class ServiceFrameworkHTTPActionEvent implements HTTPActionEvent {

	private static final String ID_CONNECT_PARAETER				= "event-framework-connect-parameter";

	private static final String ID_FRAMEWORK_SERVICE_SERVICE	= "service";

	private static final String ID_FRAMEWORK_SERVICE_APPLICATION= "application";

	/** <pre>
	 * フレームワークサービス実行メソッド
 	 *
	 * @param context コンテキスト
	 * @param request リクエスト
	 * @param response レスポンス
	 * @exception ServletException エラー発生時
	 */
	public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		// The catches below list UnsupportedEncodingException and MalformedURLException before
		// IOException because both are IOExceptions; Java rejects a subclass catch placed after
		// its superclass.
		try {
			HTTPActionEventListenerContext listenerContext	= context.getListenerContext();
			ServletConfig servletConfig						= listenerContext.getServletConfig();

			// Passing false means a session is never created here; a request without one is
			// rejected.
			HttpSession httpSession							= request.getSession(false);
			if (httpSession == null) {
				throw new ServletException("Session <HttpSession> is invalid.");
			}

			HTTPActionEventController controller			= new HTTPActionEventController();

			ServiceManager serviceManager	= ServiceManager.getServiceManager();

			String applicationId	= request.getParameter(ID_FRAMEWORK_SERVICE_APPLICATION);
			String serviceId		= request.getParameter(ID_FRAMEWORK_SERVICE_SERVICE);

			// Example: prefix "/fw/", application "sales", service "list" and extension "do" give
			// "/fw/sales-list.do"; without the init parameter the path is "sales-list.do".
			StringBuffer path								= new StringBuffer();
			String uriPrefix								= servletConfig.getInitParameter("framework.service.uri.prefix");
			if (uriPrefix != null) {
				path.append(uriPrefix);
			}
			path.append(applicationId);
			path.append("-");
			path.append(serviceId);
			path.append(".");
			path.append(serviceManager.getExtesion());

			String requestQuery	= request.getParameter(ID_CONNECT_PARAETER);
			String url			= controller.createEventURL(request, response, path.toString(), requestQuery);

			Writer out			= response.getWriter();
			out.write(url);
			out.close();

		} catch (UnsupportedEncodingException uee) {
			throw new ServletException("Framework parameter create error.", uee);

		} catch (MalformedURLException mURLe) {
			throw new ExtendedServletException("URL create error.", mURLe);

		} catch (IOException ioe) {
			throw new ExtendedServletException("Event response error.", ioe);

		} catch (ServiceManagerException sme) {
			// Errors from the service manager calls are reported as an execution error.
			throw new ExtendedServletException("Event execute error.", sme);
		}
	}
}
