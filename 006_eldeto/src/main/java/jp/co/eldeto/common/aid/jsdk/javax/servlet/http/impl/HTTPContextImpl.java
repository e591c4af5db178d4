package jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;

public class HTTPContextImpl implements HTTPContext {

	private final ServletContext servletContext;

	private final HttpServletRequest request;

	private final HttpServletResponse response;

	/**
	 * Any argument may be null; getSession copes with a null request.
	 */
	public HTTPContextImpl(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response) {
		this.servletContext = servletContext;
		this.request = request;
		this.response = response;
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public HttpSession getSession() {
		// getSession(false) never creates a session, so asking for it has no side effect.
		return request == null ? null : request.getSession(false);
	}
}
