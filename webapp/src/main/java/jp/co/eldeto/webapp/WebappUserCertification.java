package jp.co.eldeto.webapp;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.certification.LoginInfo;
import jp.co.eldeto.foundation.security.certification.UserCertification;

/** A user's certification (conf/access-security.xml, user-security/certification): the password given equals the account's. */
public class WebappUserCertification implements UserCertification {
	public void init(Map params) { }

	public int certification(LoginInfo loginInfo, Account account, HttpServletRequest req, HttpServletResponse res) {
		// 1 when the given password equals the account's, otherwise 0; a missing account or
		// password gives 0 rather than an exception.
		return account != null && loginInfo.getPassword() != null && loginInfo.getPassword().equals(account.getPassword()) ? 1 : 0;
	}
}
