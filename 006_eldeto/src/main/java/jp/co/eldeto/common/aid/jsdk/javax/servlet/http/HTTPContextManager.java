package jp.co.eldeto.common.aid.jsdk.javax.servlet.http;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;

/**
 * Gives the {@link HTTPContext} of the request that the current thread is serving.
 */
public abstract class HTTPContextManager {

	/**
	 * Made when the class is loaded; its type keeps one context per thread.
	 */
	private static final HTTPContextManager INSTANCE = new HTTPContextManagerImpl();

	public static HTTPContextManager getInstance() {
		return INSTANCE;
	}

	/** the current thread's context, or null when it serves no request */
	public abstract HTTPContext getCurrentContext();
}
