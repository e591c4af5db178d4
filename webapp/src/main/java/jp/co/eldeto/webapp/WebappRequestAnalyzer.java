package jp.co.eldeto.webapp;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.RequestAnalyzer;

/**
 * Reads a login request's group, user, password and target URL from the request parameters that its init-params
 * name (conf/access-security.xml, initial-/login-request-analyzer).
 */
public class WebappRequestAnalyzer implements RequestAnalyzer {
	private Map params = new HashMap();

	public void init(Map params) { this.params = params; }

	/**
	 * Only parameters present in the request overwrite loginInfo's fields; absent ones leave what
	 * it already held. The same object comes back.
	 */
	public LoginInfo parseRequest(LoginRequestInfo loginInfo, HttpServletRequest req) {
		if (req.getParameter(getLoginGroupParameterName()) != null) loginInfo.setLoginGroup(req.getParameter(getLoginGroupParameterName()));
		if (req.getParameter(getUserParameterName()) != null) loginInfo.setUser(req.getParameter(getUserParameterName()));
		// The password's parameter name has no getter of its own, so it is read straight from the
		// init-params.
		if (req.getParameter((String) params.get("password-parameter")) != null) loginInfo.setPassword(req.getParameter((String) params.get("password-parameter")));
		if (req.getParameter(getUrlParameterName()) != null) loginInfo.setUrl(req.getParameter(getUrlParameterName()));
		if (req.getParameter(getUrlSignParameterName()) != null) loginInfo.setUrlSignature(req.getParameter(getUrlSignParameterName()));
		return loginInfo;
	}

	/**
	 * Each name is null when its init-param is absent.
	 */
	public String getLoginGroupParameterName() { return (String) params.get("login-group-parameter"); }
	public String getUserParameterName() { return (String) params.get("user-parameter"); }
	public String getUrlParameterName() { return (String) params.get("url-parameter"); }
	public String getUrlSignParameterName() { return (String) params.get("url-sign-parameter"); }
}
