/*
 * Filter event that forces a login into the login group named by the filter-security-group
 * parameter. The group must be known to the LoginGroupManager. Otherwise, or when the forced login
 * returns a status other than 3, a GroupSecurityException is thrown; success is written to the
 * system report.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;

/**
 * 指定されたログイングループでセキュリティセッションを構築する Filter 処理を表現したクラス。
 * 【処理】
 * → GET(POST)パラメータ要素「filter-security-group」を参照します。
 * → 指定されたログイングループが存在しない場合、セキュリティ例外が発生します。
 * → 指定されたログイングループで強制ログインを行います。
 * <br>
 */
public class GroupSecurityFilterHTTPActionEvent extends SecurityFilterHTTPActionEvent {
	/**
	 * セキュリティセッションに対応するキー。
	 */
	private static final String ID_SECURITY_SESSION = "USER";

	/**
	 * グループに対する情報を保持するセキュリティセッション要素
	 */
	private static final String ID_SECURITY_SESSION_GROUP = "group";

	/**
	 * ログイングループIDを指定するリクエストパラメータ名
	 */
	protected static final String ID_SECURITY_GROUP = "filter-security-group";

	/**
	 * コンストラクタ。
	 */
	protected GroupSecurityFilterHTTPActionEvent() {
		super();
	}

	/**
	 * セキュリティセッションで構築します。
	 * @param groupId ログイングループID。
	 * @exception SecurityException セキュリティ例外。
	 * このメソッド処理中で内部エラーが発生するか、要求ログイングループ
	 * が存在しない場合。
	 */
	protected void certify(String groupId) throws SecurityException {
		try {
			// Existence check only: the returned group is discarded, and a missing group throws
			// before any login attempt.
			this.getLoginGroup(groupId);

			AccessSecurityManager accessSecurityManager = AccessSecurityManager.getInstance();
			// The key is the literal "user", the same value the account subclass passes through
			// its constant. No user is set, so the login request names the group alone.
			LoginRequestInfo loginRequestInfo = accessSecurityManager.createLoginRequestInfo("user");
			loginRequestInfo.setLoginGroup(groupId);
			int status = accessSecurityManager.forceLogin(loginRequestInfo);
			// 3 以外はログイン失敗
			if (status != 3) {
				throw new GroupSecurityException(groupId , "Security-session construction error: status=" + status + ": group=" + groupId);
			}

			Report.system.writeDetail(new ReportRecord("Construct Security-session: group=" + groupId));
		} catch (SecurityException se) {
			// Rethrown unchanged so that both the missing-group exception and the status failure
			// above keep their own messages.
			throw se;
		} catch (Throwable t) {
			// Any other throwable is wrapped with the default "Group is not found" message, with
			// the original kept as the cause.
			throw new GroupSecurityException(groupId , t);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void certify(HttpServletRequest request) throws SecurityException {
		// Only the group parameter is read here; the account subclass overrides this method to
		// read its second parameter as well.
		this.certify(request.getParameter(ID_SECURITY_GROUP));
	}

	/**
	 * 指定されたログイングループIDと同一のログイングループ情報を
	 * 取得します。
	 * @param groupId ログイングループID。
	 * @return ログイングループ情報。
	 * @exception SecurityException セキュリティ例外。
	 * 要求されたログイングループが存在しない場合。
	 * @exception AccessSecurityException セキュリティ例外。
	 * 内部エラー。
	 */
	protected LoginGroup getLoginGroup(String groupId) throws SecurityException , AccessSecurityException {
		LoginGroupManager manager = LoginGroupManager.getInstance();
		LoginGroup loginGroup = manager.getLoginGroup(groupId);
		if (loginGroup != null) {
			return loginGroup;
		} else {
			throw new GroupSecurityException(groupId);
		}
	}
}
