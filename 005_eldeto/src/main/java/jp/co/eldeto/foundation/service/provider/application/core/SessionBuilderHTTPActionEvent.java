/*
 * Makes sure the client has an HTTP session and answers with a session-encoded URL as raw response
 * bytes.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

public class SessionBuilderHTTPActionEvent implements HTTPActionEvent {

	private static final String ID_CONNECT_PATH	= "event-framework-connect-path";

	public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException {
		// The session must exist before encodeURL, which can add a session ID to the URL only when
		// there is a session.
		request.getSession(true);

		String url	= request.getParameter(ID_CONNECT_PATH);
		if (url == null) {
			// Without the parameter, the URL of this request itself is returned.
			url	= new String(request.getRequestURL());
		}
		String securedURL	= response.encodeURL(url);

		try {
			OutputStream out	= response.getOutputStream();
			// getBytes uses the platform default charset.
			out.write(securedURL.getBytes());
			out.close();
		} catch (IOException ioe) {
			throw new ServletException("HTTP response error.", ioe);
		}
	}
}
