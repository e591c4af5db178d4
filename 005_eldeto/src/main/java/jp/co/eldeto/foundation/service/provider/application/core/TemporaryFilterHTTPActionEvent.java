/*
 * Runs the rest of the filter chain and then discards the HTTP session, so a session used during
 * the chain does not outlive the request.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEventChain;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

public class TemporaryFilterHTTPActionEvent extends FilterHTTPActionEvent {

	protected TemporaryFilterHTTPActionEvent() {
		super();
	}

	protected void doFilter(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response, FilterHTTPActionEventChain chain) throws ServletException {
		try {
			chain.doChain();

		} finally {
			// The finally block invalidates even when the chain throws; getSession(false) avoids
			// creating a session only to invalidate it.
			HttpSession httpSession	= request.getSession(false);
			if (httpSession != null) {
				httpSession.invalidate();
			}
		}
	}

}
