/*
 * Filter event that forces a login for the group and account named in the filter-security-group
 * and filter-security-account parameters. It first checks that the account exists, then asks the
 * access security manager for a forced login and records success in the system report. Failures
 * surface as AccountSecurityException, which is a SecurityException.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;

/**
 * 指定されたログイングループとアカウントでセキュリティセッションを構築する Filter 処理を表現したクラス。
 * このクラスは、「GroupSecurityFilterHTTPActionEvent」のサブクラスです。
 * 【処理】
 * → GET(POST)パラメータ要素「filter-security-group」「filter-security-account」を参照します。
 * → 指定されたアカウントが存在しない場合、セキュリティ例外が発生します。
 * → 指定されたログイングループとアカウントで強制ログインを行います。
 * <br>
 */
public class AccountSecurityFilterHTTPActionEvent extends GroupSecurityFilterHTTPActionEvent {

	/**
	 * アカウントIDを指定するリクエストパラメータ名
	 */
	protected static final String ID_SECURITY_ACCOUNT = "filter-security-account";

	/**
	 * ログイン要求情報の構築に使用するキー。
	 */
	protected static final String ID_SECURITY_SESSION_ACCOUNT = "user";

	/**
	 * コンストラクタ。
	 */
	protected AccountSecurityFilterHTTPActionEvent() {
		super();
	}

	/**
	 * セキュリティセッションで構築します。
	 * @param groupId ログイングループID。
	 * @param accountId ログインアカウントID。
	 * @exception SecurityException セキュリティ例外。
	 * このメソッド処理中で内部エラーが発生するか、要求ログイングループ
	 * やアカウント情報が存在しない場合。
	 */
	protected void certify(String groupId , String accountId) throws SecurityException {
		// Unlike the group-only parent, the group is not looked up through getLoginGroup; only the
		// account lookup, on an AccountManager built for that group, is done.
		try {
			// Called only for its check: the returned account is discarded, but a missing account
			// throws AccountSecurityException before any login attempt.
			this.getAccount(groupId , accountId);

			AccessSecurityManager accessSecurityManager = AccessSecurityManager.getInstance();
			LoginRequestInfo loginRequestInfo = accessSecurityManager.createLoginRequestInfo(ID_SECURITY_SESSION_ACCOUNT);
			loginRequestInfo.setLoginGroup(groupId);
			loginRequestInfo.setUser(accountId);
			// Only the status value 3 is accepted; any other value, for example 0, becomes an
			// AccountSecurityException whose message carries the status, group and account.
			int status = accessSecurityManager.forceLogin(loginRequestInfo);
			// 3 以外はログイン失敗
			if (status != 3) {
				throw new AccountSecurityException(groupId , accountId , "Security-session construction error: status=" + status + ": group=" + groupId + "/account=" + accountId);
			}
			
			Report.system.writeDetail(new ReportRecord("Construct Security-session: group=" + groupId + "/account=" + accountId));
		} catch (SecurityException se) {
			// Rethrown as it is, so the specific exceptions thrown above keep their own message
			// instead of being wrapped again.
			throw se;
		} catch (Throwable t) {
			// Any other throwable, including failures inside the security manager, is wrapped with
			// the default "Account is not found" message and kept as the cause.
			throw new AccountSecurityException(groupId , accountId , t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void certify(HttpServletRequest request) throws SecurityException {
		// Overrides the group-only version so that both parameters are read; null parameter values
		// are passed on without any check here.
		this.certify(request.getParameter(GroupSecurityFilterHTTPActionEvent.ID_SECURITY_GROUP) , request.getParameter(ID_SECURITY_ACCOUNT));
	}

	/**
	 * 指定されたログイングループから、指定されたアカウントIDのアカウント情報を取得します。
	 * @param groupId ログイングループID。
	 * @param accountId 特定アカウント。
	 * @return アカウント情報。
	 * @exception AccessSecurityException セキュリティ例外。
	 * このメソッド処理中で内部エラーが発生した場合。
	 * @exception AccountSecurityException セキュリティ例外。
	 * 指定されたアカウントIDのアカウントが存在しない場合に発生します。
	 */
	protected Account getAccount(String groupId , String accountId) throws AccessSecurityException , AccountSecurityException {
		// A new AccountManager is made for each lookup, scoped to the given group.
		AccountManager accountManager = new AccountManager(groupId);
		Account account = accountManager.getAccount(accountId);
		if (account != null) {
			return account;
		} else {
			throw new AccountSecurityException(groupId , accountId);
		}
	}
}
