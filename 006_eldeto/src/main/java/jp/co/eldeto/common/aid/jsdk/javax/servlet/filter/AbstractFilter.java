package jp.co.eldeto.common.aid.jsdk.javax.servlet.filter;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;

/**
 * Base of the platform's filters: keeps the filter configuration and lets the subclass set itself
 * up in {@link #handleInit()}.
 */
public abstract class AbstractFilter implements Filter {

	private FilterConfig filterConfig;

	public void init(FilterConfig filterConfig) throws ServletException {
		// Set before handleInit, so the subclass can already read getFilterConfig there.
		this.filterConfig = filterConfig;
		handleInit();
	}

	/** called once the configuration is set */
	protected void handleInit() throws ServletException {
	}

	public FilterConfig getFilterConfig() {
		return filterConfig;
	}

	/**
	 * Nothing to release here; a subclass holding resources overrides this.
	 */
	public void destroy() {
	}
}
