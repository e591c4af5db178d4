package jp.co.eldeto.common.aid.jsdk.javax.servlet.filter;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Absolute-link building: entering it in a session (or, with no session, in one request) marks the
 * links made there to be built as absolute URLs.
 */
public class AbsoluteLinkFilter {

	/** attribute name under which the entry is kept */
	public static final String ENTRY_NAME = AbsoluteLinkFilter.class.getName() + "#entry";

	/**
	 * Only static entry points; never instantiated.
	 */
	private AbsoluteLinkFilter() {
	}

	/**
	 * Enters absolute-link building for the whole session.
	 * @throws IllegalStateException if the session has been invalidated
	 */
	public static void entry(HttpSession session) {
		session.setAttribute(ENTRY_NAME, Boolean.TRUE);
	}

	/**
	 * Enters absolute-link building for this request only.
	 */
	public static void entry(ServletRequest request) {
		// Lasts only for this request; the session overload keeps it for the session's later
		// requests.
		request.setAttribute(ENTRY_NAME, Boolean.TRUE);
	}
}
