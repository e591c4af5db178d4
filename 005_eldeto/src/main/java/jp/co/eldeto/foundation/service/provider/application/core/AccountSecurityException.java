package jp.co.eldeto.foundation.service.provider.application.core;

/**
 * アカウントの情報が不正な場合に発生する例外を定義するクラス。
 * このクラスは、「GroupSecurityException」のサブクラスです。
 * 「GroupSecurityException」についての詳細はこのクラスを参照してください。
 */
public class AccountSecurityException extends GroupSecurityException {
	/**
	 * アカウントID。
	 */
	private String accountId = null;

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 */
	public AccountSecurityException(String groupId , String accountId) {
		// StringBuffer appends a null ID as "null". For example, (null, "u1") gives "Account is
		// not found: u1 in null".
		this(groupId , accountId , new StringBuffer().append("Account is not found: ").append(accountId).append(" in ").append(groupId).toString());
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param cause エラー原因。
	 */
	public AccountSecurityException(String groupId , String accountId , Throwable cause) {
		// The message still says the account was not found, even when the cause is another
		// failure. certify uses this constructor to wrap any error.
		this(groupId , accountId , new StringBuffer().append("Account is not found: ").append(accountId).append(" in ").append(groupId).toString() , cause);
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param msg エラーメッセージ。
	 */
	public AccountSecurityException(String groupId , String accountId , String msg) {
		super(groupId , msg);
		// Only the account ID is held here. The group ID is kept by GroupSecurityException.
		this.accountId = accountId;
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param accountId アカウントID。
	 * @param msg エラーメッセージ。
	 * @param cause エラー原因。
	 */
	public AccountSecurityException(String groupId , String accountId , String msg , Throwable cause) {
		super(groupId , msg , cause);
		this.accountId = accountId;
	}

	/**
	 * アカウントIDを取得します。
	 * @return アカウントID。
	 */
	public String getAccountId() {
		return this.accountId;
	}
}
