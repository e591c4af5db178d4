package jp.co.eldeto.webapp;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextImpl;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;

/**
 * Enters each request as the thread's current HTTP context (HTTPContextManager, which AccessSecurityManager asks for the
 * current request and session) and releases it when the request is done. Registered first in web.xml. No filter of
 * this commit does it.
 */
public class HTTPContextFilter implements Filter {
	public void init(FilterConfig config) { }

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HTTPContextManagerImpl manager = (HTTPContextManagerImpl) HTTPContextManager.getInstance();
		manager.entry(new HTTPContextImpl(request.getServletContext(), (HttpServletRequest) request, (HttpServletResponse) response));
		try {
			chain.doFilter(request, response);
		} finally {
			manager.release();
		}
	}

	public void destroy() { }
}
