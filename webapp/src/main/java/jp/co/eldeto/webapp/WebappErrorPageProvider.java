package jp.co.eldeto.webapp;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.certification.ErrorPageProvider;

/**
 * The web application's error pages for the platform's access security (conf/access-security.xml,
 * security-config/error-page-provider): each page is the init-param of its kind.
 */
public class WebappErrorPageProvider implements ErrorPageProvider {
	/**
	 * Empty until init runs, so before then every page is null.
	 */
	private Map params = new HashMap();

	/**
	 * Keeps the given map itself, not a copy, so later changes to it show up here.
	 */
	public void init(Map params) { this.params = params; }

	/**
	 * An absent init-param gives null for that page.
	 */
	private String page(String name) { return (String) params.get(name); }

	public String getLockedErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("locked-page"); }
	public String getSessionTimeoutErrorPage(HttpServletRequest req, HttpServletResponse res) { return page("session-timeout-page"); }
	public String getSessionErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("session-page"); }
	public String getGroupErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("group-page"); }
	public String getLicenceErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("licence-page"); }
	public String getCertificationErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("certification-page"); }
	public String getNoPermissionErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("no-permission-page"); }
	public String getSystemErrorPage(SessionInfo s, HttpServletRequest req, HttpServletResponse res) { return page("system-page"); }
}
