package jp.co.eldeto.webapp;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.UserPageProvider;

/** The login and main pages of a login type (conf/access-security.xml, page-provider): init-params initial-page, main-page. */
public class WebappPageProvider implements UserPageProvider {
	/**
	 * Empty until init runs; a page whose init-param is absent is null.
	 */
	private Map params = new HashMap();

	public void init(Map params) { this.params = params; }

	public String getInitalPage(SessionInfo session, HttpServletRequest req, HttpServletResponse res) { return (String) params.get("initial-page"); }

	public String getMainPage(SessionInfo session, HttpServletRequest req, HttpServletResponse res) { return (String) params.get("main-page"); }
}
