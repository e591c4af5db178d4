/*
 * Maps each mail address role (to, cc, bcc, reply-to) to the code string that toString returns.
 */
package jp.co.eldeto.system.workflow.util;

/**
 * メールアドレスタイプに関する列挙子のクラス
 * 
 */
public enum MailAddressType {

	TO("0"),
	CC("1"),
	BCC("2"),
	REPLY_TO("3");

	private final String type;

	private MailAddressType(String type) {
		this.type = type;
	}

	public String toString() {
		return this.type;
	}

}
