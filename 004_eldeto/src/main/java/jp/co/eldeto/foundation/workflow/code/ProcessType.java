/*
 * Process kinds of a task, each pairing a string code with a message id; toString gives the code,
 * getEnum turns a code back into a constant through WorkflowCodeUtil, and getMessageId returns the
 * id.
 */
package jp.co.eldeto.foundation.workflow.code;

import jp.co.eldeto.system.workflow.util.WorkflowCodeUtil;

/**
 * タスクのプロセス区分
 */
public enum ProcessType implements EnumConstants{
	/** 草稿 */
	procTyp_drf("0","IMW.CAP.1114"),
	/** 申請 */
	procTyp_apy("1","IMW.CAP.0010"),
	/** 再申請 */
	procTyp_rapy("2","IMW.CAP.0455"),
	/** 承認・否認・保留・差し戻し */
	procTyp_dct("3","IMW.CAP.0127"),
	/** 承認 */
	procTyp_apr("4","IMW.CAP.0046"),
	/** 承認済み */
	procTyp_apre("5","IMW.CAP.0126"),
	/** 否認 */
	procTyp_deny("6","IMW.CAP.0128"),
	/** 予約 */
	procTyp_rsv("7","IMW.CAP.0459"),
	/** 予約取消 */
	procTyp_rsvc("8","IMW.CAP.0235"),
	/** 差し戻し */
	procTyp_sbk("10","IMW.CAP.0458"),
	/** 引き戻し */
	procTyp_pbk("9","IMW.CAP.0394"),
    /** 確認済 */
    procTyp_cnfm("11","IMW.CAP.0308"),
    /** 連絡・周知済 */
    procTyp_trans("12","IMW.CAP.0386")
	;
	/**
	 * Codes are not in declaration order: procTyp_sbk ("10") is declared before procTyp_pbk ("9"),
	 * so ordinal() cannot stand in for the code, and as strings "10" sorts before "9".
	 */
	private final String code;
	private final String messageId;

	private ProcessType(final String code,final String messageId) {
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
	public static ProcessType getEnum(final String code) {
		return WorkflowCodeUtil.stringToEnum(ProcessType.class, code);
	}

	public String getMessageId() {
		return this.messageId;
	}
}
