/*
 * Extends the send-back parameter with one extra string flag, stored exactly as given by a plain
 * setter and read back by its getter, null until set.
 */
package jp.co.eldeto.system.workflow.internal.manager.extendParams;

import jp.co.eldeto.foundation.workflow.application.model.param.SendBackParam;

public class ExtendSendBackParam extends SendBackParam {
	/** 自動処理フラグ */
	private String autoProcessFlag;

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
