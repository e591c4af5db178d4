/*
 * Whether a branch or union condition compares one variable or two, stored as a code plus a
 * message id; toString yields the code, getEnum maps a code back through WorkflowCodeUtil, and
 * getMessageId returns the id.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * 分岐・合流条件の比較種別
 */
public enum SearchRangeType implements EnumConstants {
	/** 1つの変数の比較 */
	searchRangeTyp_Single("0","IMW.CAP.0557"),
	/** ２つの変数の比較 */
	searchRangeTyp_Range("1","IMW.CAP.0558")
	;
	private final String code;
	private final String messageId;

	private SearchRangeType(final String code, final String messageId) {
		this.code = code;
		this.messageId = messageId;
	}

	/**
	 * コードを取得します。
	 */
	@Override
	public String toString() {
		// searchRangeTyp_Range gives "1", searchRangeTyp_Single gives "0".
		return this.code;
	}

	/**
	 * コードからEnumを取得します。
	 */
	public static SearchRangeType getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(SearchRangeType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
