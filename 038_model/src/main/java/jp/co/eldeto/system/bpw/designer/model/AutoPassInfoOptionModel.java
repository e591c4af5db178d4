/*
 * Keeps the auto-pass settings: a day count held as a string, an on/off switch and an array of
 * executor models. Each setter saves the previous value, stores the new one and publishes a change
 * event named after the field, so observers of the inherited support object can follow edits. The
 * defaults are an empty string, false and an empty array.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 一定期間滞留時のオプション情報です。
 */
public class AutoPassInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 自動承認日数 */
	private String autoPassTermDate = "";

	/** 自動承認機能を使用するかの可否 */
	private boolean enableAutoPass = false;

	/** 自動承認対象者一覧 */
	private ExecutorInfoModel[] autoPassTarget = new ExecutorInfoModel[]{};


	/** コンストラクタです */
	public AutoPassInfoOptionModel(){
		super();
	}


	/**
	 * 承認対象者の一覧を取得
	 * @return 承認対象者の一覧
	 */
	public ExecutorInfoModel[] getAutoPassTarget() {
		// Returns the stored array reference itself; it is empty, not null, until a setter assigns
		// something else.
		return autoPassTarget;
	}


	/**
	 * 承認日数を取得
	 * @return 承認日数
	 */
	public String getAutoPassTermDate() {
		return autoPassTermDate;
	}


	/**
	 * 自動承認機能が有効化の可否
	 * @return true：有効化
	 */
	public boolean isEnableAutoPass() {
		return enableAutoPass;
	}


	/**
	 * 自動承認対象者一覧を設定
	 * @param autoPassTarget 自動承認対象者一覧
	 */
	public void setAutoPassTarget(ExecutorInfoModel[] autoPassTarget) {
		// The array passed in is kept by reference, so later changes to its elements are not
		// reported by this model as events.
		ExecutorInfoModel[] oldVal = this.autoPassTarget;
		this.autoPassTarget = autoPassTarget;
		ExecutorInfoModel[] newVal = autoPassTarget;
		support.firePropertyChange("autoPassTarget", oldVal, newVal);
	}


	/**
	 * 自動承認日数を設定
	 * @param autoPassTermDate 自動承認日数
	 */
	public void setAutoPassTermDate(String autoPassTermDate) {
		String oldVal = this.autoPassTermDate;
		this.autoPassTermDate = autoPassTermDate;
		String newVal = autoPassTermDate;
		support.firePropertyChange("autoPassTermDate", oldVal, newVal);
	}


	/**
	 * 自動承認機能の有効化の可否を設定します。
	 * @param enableAutoPass true：自動承認機能を有効化
	 */
	public void setEnableAutoPass(boolean enableAutoPass) {
		boolean oldVal = this.enableAutoPass;
		this.enableAutoPass = enableAutoPass;
		boolean newVal = enableAutoPass;
		support.firePropertyChange("enableAutoPass", oldVal, newVal);
	}

}
