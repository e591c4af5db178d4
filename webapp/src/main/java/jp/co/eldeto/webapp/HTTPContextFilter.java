package jp.co.eldeto.webapp;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextImpl;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;

/**
 * Enters each request as the thread's current HTTP context (HTTPContextManager, which AccessSecurityManager asks for the
 * current request and session) and releases it when the request is done. Registered first in web.xml. No filter of
 * this commit does it. A transaction the request left open (java:comp/UserTransaction: a page that threw after
 * DatabaseManager.beginTransaction()) is rolled back when the request ends, as a Java EE container does; else the worker
 * thread would keep it and its connection.
 */
public class HTTPContextFilter implements Filter {
	public void init(FilterConfig config) { }

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Entry and release exist on the implementation only, so another HTTPContextManager fails
		// this cast before the chain runs.
		HTTPContextManagerImpl manager = (HTTPContextManagerImpl) HTTPContextManager.getInstance();
		// Only HTTP requests pass; any other request type fails the cast.
		manager.entry(new HTTPContextImpl(request.getServletContext(), (HttpServletRequest) request, (HttpServletResponse) response));
		try {
			chain.doFilter(request, response);
		} finally {
			// This runs in finally, so a page that threw still leaves no context or transaction on
			// the worker thread. An exception thrown here replaces the page's own exception.
			manager.release();
			try {
				// If nothing is bound under this name, every request ends in a ServletException,
				// even one that succeeded.
				UserTransaction transaction = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
				if (transaction.getStatus() != Status.STATUS_NO_TRANSACTION) transaction.rollback();
			} catch (NamingException | SystemException e) {
				throw new ServletException(e);
			}
		}
	}

	public void destroy() { }
}
