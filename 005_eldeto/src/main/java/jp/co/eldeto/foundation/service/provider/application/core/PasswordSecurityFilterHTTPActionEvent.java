/*
 * Authenticates a request by group, account and password before the filtered action runs. The
 * request form of certify reads three request parameters and hands them to the string form. The
 * string form builds a login request through the access security manager and logs the security
 * session it constructs. Every failure leaves the method as a SecurityException, so a calling
 * filter can refuse the action.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;

public class PasswordSecurityFilterHTTPActionEvent extends AccountSecurityFilterHTTPActionEvent {

	protected static final String	ID_SECURITY_PASSWORD	= "filter-security-password";

	protected PasswordSecurityFilterHTTPActionEvent() {
		super();
	}

	protected void certify(String groupId, String accountId, String pwd) throws SecurityException {
		try {
		    // Called only for what it does or throws; its return value is discarded.
		    getAccount(groupId, accountId);

			//セキュリティーセッションの構築
			SystemManager systemManager					= SystemManager.getInstance();
			AccessSecurityManager accessSecurityManager	= AccessSecurityManager.getInstance();
			LoginRequestInfo loginRequestInfo			= accessSecurityManager.createLoginRequestInfo("user");

			loginRequestInfo.setClientType(systemManager.getDefaultClientType());
			loginRequestInfo.setLoginGroup(groupId);
			loginRequestInfo.setUser(accountId);
			loginRequestInfo.setPassword(pwd);
			int status	= accessSecurityManager.login(loginRequestInfo);
			// ステータス 3 以外はログイン失敗
			if (status != 3) {
				throw new PasswordSecurityException(groupId, accountId, new StringBuffer().append("Security runtime error: status=").append(status).append(": group=").append(groupId).append("/account=").append(accountId).toString());
			}
			Report.system.writeDetail(new ReportRecord(new StringBuffer().append("Construct Security-session: group=").append(groupId).append("/account=").append(accountId).toString()));

        } catch (SecurityException  se) {
			// Security exceptions pass through unchanged, so the Throwable branch below wraps only
			// other failures.
			throw se;

		} catch (Throwable t) {
			throw new PasswordSecurityException(groupId, accountId, t);
		}
	}

	protected void certify(HttpServletRequest request) throws SecurityException {
		// A parameter missing from the request arrives here as null.
		certify(request.getParameter("filter-security-group"), request.getParameter("filter-security-account"), request.getParameter(ID_SECURITY_PASSWORD));
	}
}
