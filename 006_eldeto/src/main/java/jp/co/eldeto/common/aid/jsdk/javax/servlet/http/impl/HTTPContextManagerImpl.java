package jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;

/**
 * Keeps one {@link HTTPContext} per thread: entered when the thread starts serving a request,
 * released when it is done.
 */
public class HTTPContextManagerImpl extends HTTPContextManager {

	private final ThreadLocal<HTTPContext> current = new ThreadLocal<HTTPContext>();

	@Override
	public HTTPContext getCurrentContext() {
		return current.get();
	}

	public void entry(HTTPContext context) {
		// Replaces any context the thread still holds.
		current.set(context);
	}

	/**
	 * Must run when each request ends: a pooled thread would otherwise show the old context to its
	 * next request.
	 */
	public void release() {
		current.remove();
	}
}
