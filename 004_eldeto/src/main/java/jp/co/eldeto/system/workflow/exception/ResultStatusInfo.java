/*
 * Carries one processing result: a LevelType, a message ID with its arguments, and a list of
 * MessageInfo sub-messages. It only stores values. The getters hand back the stored array and list
 * themselves, so changes made through them show up in this object.
 */
package jp.co.eldeto.system.workflow.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * 処理結果を表現する情報を保持する。
 *
 */
public class ResultStatusInfo {

	/** エラーレベル */
	private LevelType level;
	/** メッセージID */
	private String messageId;
	/** メッセージ可変引数 */
	private String[] messageArgs;
	/** サブメッセージ(複数) */
	private List<MessageInfo> subMessages = new ArrayList<MessageInfo>();

	/**
	 * 処理結果情報インスタンスを生成する。
	 * @param level レベル
	 * @param messageId メッセージID
	 * @param messageArgs メッセージ可変引数
	 * @param subMessages サブメッセージ(複数)
	 */
	public ResultStatusInfo(LevelType level, String messageId, String[] messageArgs, List<MessageInfo> subMessages) {
		this.level = level;
		this.messageId = messageId;
		this.messageArgs = messageArgs;
		// This replaces the initial empty list with the argument, so passing null leaves
		// subMessages null.
		this.subMessages = subMessages;
	}

	/**
	 *
	 * エラーレベルを返す。
	 *
	 * @return エラーレベル
	 */
	public LevelType getLevel() {
		return level;
	}

	/**
	 *
	 * エラーレベルを設定する。
	 *
	 * @param level エラーレベル
	 */
	public void setLevel(LevelType level) {
		this.level = level;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String[] getMessageArgs() {
		return messageArgs;
	}

	public void setMessageArgs(String[] messageArgs) {
		this.messageArgs = messageArgs;
	}

	public List<MessageInfo> getSubMessages() {
		return subMessages;
	}

	public void setSubMessages(List<MessageInfo> subMessages) {
		this.subMessages = subMessages;
	}

}
