package jp.co.eldeto.foundation.service.provider.application.core;

/**
 * パスワードが不正であるために発生する例外を定義するクラス。
 * このクラスは、「AccountSecurityException」のサブクラスです。
 * 「AccountSecurityException」についての詳細はこのクラスを参照してください。
 */
public class PasswordSecurityException extends AccountSecurityException {
	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 */
	public PasswordSecurityException(String groupId , String accountId) {
		// The default message follows the same "<accountId> in <groupId>" layout as
		// AccountSecurityException. A null ID prints as "null".
		this(groupId , accountId , new StringBuffer().append("The password is different: ").append(accountId).append(" in ").append(groupId).toString());
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param cause エラー原因。
	 */
	public PasswordSecurityException(String groupId , String accountId , Throwable cause) {
		this(groupId , accountId , new StringBuffer().append("The password is different: ").append(accountId).append(" in ").append(groupId).toString() , cause);
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param msg エラーメッセージ。
	 */
	public PasswordSecurityException(String groupId , String accountId , String msg) {
		// As an AccountSecurityException subclass, this is caught by handlers for that type, for
		// GroupSecurityException and for SecurityException. certify passes it through unchanged.
		super(groupId , accountId , msg);
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param msg エラーメッセージ。
	 * @param cause エラー原因。
	 */
	public PasswordSecurityException(String groupId , String accountId , String msg , Throwable cause) {
		super(groupId , accountId , msg , cause);
	}
}
