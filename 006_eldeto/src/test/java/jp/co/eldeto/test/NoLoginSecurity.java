package jp.co.eldeto.test;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SecurityConstraint;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.RequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.UserCertification;
import jp.co.eldeto.foundation.security.certification.UserPageProvider;

/**
 * The user security of the tests' access-security.xml (request analyzer, certification and page provider
 * in one): requests carry no login, every certification is refused, there are no pages.
 */
public class NoLoginSecurity implements RequestAnalyzer, UserCertification, UserPageProvider {

	/**
	 * Takes no settings.
	 */
	public void init(Map param) {
	}

	/**
	 * The login info comes back unchanged: nothing is read from the request.
	 */
	public LoginInfo parseRequest(LoginRequestInfo loginInfo, HttpServletRequest req) {
		return loginInfo;
	}

	/**
	 * No parameter names: a request carries no login group, user, URL or URL signature.
	 */
	public String getLoginGroupParameterName() {
		return null;
	}

	public String getUserParameterName() {
		return null;
	}

	public String getUrlParameterName() {
		return null;
	}

	public String getUrlSignParameterName() {
		return null;
	}

	public int certification(LoginInfo loginInfo, Account account, HttpServletRequest req, HttpServletResponse res) {
		// CR_NG refuses every certification, so no test can log in through this class.
		return SecurityConstraint.CR_NG;
	}

	/**
	 * No initial or main page for any session.
	 */
	public String getInitalPage(SessionInfo session, HttpServletRequest req, HttpServletResponse res) {
		return null;
	}

	public String getMainPage(SessionInfo session, HttpServletRequest req, HttpServletResponse res) {
		return null;
	}
}
