/*
 * Sort order for master-information and task list screens, ascending "0" or descending "1", with a
 * message id each; toString gives the code and getEnum maps a code back via WorkflowCodeUtil.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * マスタ情報一覧画面・タスク一覧画面のソート順
 */
public enum SortSequence implements EnumConstants{
	/** 昇順 */
	sortSeq_Asc("0","IMW.CAP.0098"),
	/** 降順 */
	sortSeq_Desc("1","IMW.CAP.0099")
	;
	private final String code;
	private final String messageId;

	private SortSequence(final String code,final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static SortSequence getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(SortSequence.class, code);
	}

	/**
	 * Returns the message id given at construction.
	 */
	public String getMessageId() {
		return this.messageId;
	}
}
