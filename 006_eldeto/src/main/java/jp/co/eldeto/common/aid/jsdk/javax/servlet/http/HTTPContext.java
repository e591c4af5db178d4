package jp.co.eldeto.common.aid.jsdk.javax.servlet.http;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet context, request and response of the request a thread is serving.
 */
public interface HTTPContext {

	ServletContext getServletContext();

	/**
	 * The request of the thread's current context; getSession reads its session from it.
	 */
	HttpServletRequest getRequest();

	HttpServletResponse getResponse();

	/** the request's session, or null when it has none */
	HttpSession getSession();
}
