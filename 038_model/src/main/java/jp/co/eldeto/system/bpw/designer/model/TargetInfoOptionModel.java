package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 処理対象者のオプション情報です。
 */
public class TargetInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 処理対象者 */
	private ExecutorInfoModel[] targetInfo = new ExecutorInfoModel[]{};

	/** 参照者 */
	private ExecutorInfoModel[] referenceInfo = new ExecutorInfoModel[]{};

	/** 処理対象者の種別フラグ */
	private String targetKindFlg;

	/**
	 * コンストラクタです。
	 */
	public TargetInfoOptionModel() {
		super();
	}

	/**
	 * 処理対象者を取得します。
	 * @return 処理対象者
	 */
	public ExecutorInfoModel[] getTargetInfo() {
		// Returns the stored array itself; a new model holds an empty array, so callers can loop
		// without a null check until null is set.
		return targetInfo;
	}

	/**
	 * 処理対象者を設定します。
	 * @param targetInfo 処理対象者
	 */
	public void setTargetInfo(ExecutorInfoModel[] targetInfo) {
		// The array is stored, not copied, so later edits to the caller's array show here without
		// an event.
		ExecutorInfoModel[] oldVal = this.targetInfo;
		this.targetInfo = targetInfo;
		ExecutorInfoModel[] newVal = targetInfo;
		support.firePropertyChange("targetInfo", oldVal, newVal);
	}

	/**
	 * 参照者を取得します。
	 * @return 参照者
	 */
	public ExecutorInfoModel[] getReferenceInfo() {
		return referenceInfo;
	}

	/**
	 * 参照者を設定します。
	 * @param referenceInfo 参照者
	 */
	public void setReferenceInfo(ExecutorInfoModel[] referenceInfo) {
		ExecutorInfoModel[] oldVal = this.referenceInfo;
		this.referenceInfo = referenceInfo;
		ExecutorInfoModel[] newVal = referenceInfo;
		support.firePropertyChange("referenceInfo", oldVal, newVal);
	}

	/**
	 * 処理対象者の種別フラグを取得します。
	 * @return 処理対象者の種別フラグ
	 */
	public String getTargetKindFlg() {
		// Starts as null, unlike the two arrays, which start empty.
		return targetKindFlg;
	}

	/**
	 * 処理対象者の種別フラグを設定します。
	 * @param targetKindFlg 処理対象者の種別フラグ
	 */
	public void setTargetKindFlg(String targetKindFlg) {
		String oldVal = this.targetKindFlg;
		this.targetKindFlg = targetKindFlg;
		String newVal = targetKindFlg;
		support.firePropertyChange("targetKindFlg", oldVal, newVal);
	}


}
