package jp.co.eldeto.foundation.service.provider.application.core;

/**
 * ログイングループの情報が不正な場合に発生する例外を定義するクラス。
 * このクラスは、java.lang.SecurityException のサブクラスとなります。
 */
public class GroupSecurityException extends SecurityException {
	/**
	 * ログイングループID。
	 */
	private String groupId = null;

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param cause エラー原因。
	 */
	public GroupSecurityException(String groupId , Throwable cause) {
		// The default message says the group was not found, even when the cause is another
		// failure. certify wraps any error with this constructor.
		this(groupId , new StringBuffer().append("Group is not found: ").append(groupId).toString() , cause);
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 */
	public GroupSecurityException(String groupId) {
		this(groupId , new StringBuffer().append("Group is not found: ").append(groupId).toString());
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param msg エラーメッセージ。
	 */
	public GroupSecurityException(String groupId , String msg) {
		// The group ID is stored apart from the message, so handlers can read it without parsing
		// text.
		super(msg);
		this.groupId = groupId;
	}

	/**
	 * コンストラクタ。
	 * @param groupId ログイングループID。
	 * @param msg エラーメッセージ。
	 * @param cause エラー原因。
	 */
	public GroupSecurityException(String groupId , String msg , Throwable cause) {
		super(msg , cause);
		this.groupId = groupId;
	}

	/**
	 * ログイングループIDを取得します。
	 * @return ログイングループID。
	 */
	public String getGroupId() {
		return this.groupId;
	}
}
