package jp.co.eldeto.system.workflow.internal.manager.extendParams;

import jp.co.eldeto.foundation.workflow.application.model.param.ApproveParam;

/**
 * Adds two flags to the approval parameter as plain strings. Nothing in this class checks their
 * values, so an unset flag stays null.
 */
public class ExtendApproveParam extends ApproveParam {
	/** 一括承認フラグ */
	private String lumpProcessFlag;
	/** 自動処理フラグ */
	private String autoProcessFlag;

	/**
	 * 一括承認フラグを取得します。
	 * @return 一括承認フラグ
	 */
	public String getLumpProcessFlag() {
		return lumpProcessFlag;
	}

	/**
	 * 一括承認フラグを設定します。
	 * @param lumpProcessFlag 一括承認フラグ
	 */
	public void setLumpProcessFlag(String lumpProcessFlag) {
		this.lumpProcessFlag = lumpProcessFlag;
	}

	/**
	 * 自動処理フラグを取得します。
	 * @return 自動処理フラグ
	 */
	public String getAutoProcessFlag() {
		return autoProcessFlag;
	}

	/**
	 * 自動処理フラグを設定します。
	 * @param autoProcessFlag 自動処理フラグ
	 */
	public void setAutoProcessFlag(String autoProcessFlag) {
		this.autoProcessFlag = autoProcessFlag;
	}

}
