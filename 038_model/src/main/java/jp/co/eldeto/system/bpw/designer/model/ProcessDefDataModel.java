package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * プロセス定義の情報です。
 */
public class ProcessDefDataModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** プロセス定義コード */
	private String processDefCd;

	/** プロセス定義名 */
	private String processDefName;

	/** プロセス定義種別 */
	private String processDefType;

	/** カテゴリコード */
	private String categoryCd;

	/**
	 * コンストラクタです。
	 */
	public ProcessDefDataModel() {
		super();
	}

	/**
	 * プロセス定義コードを取得します。
	 * @return プロセス定義コード
	 */
	public String getProcessDefCd() {
		// All four fields start as null, and the getters return null until they are set.
		return processDefCd;
	}

	/**
	 * プロセス定義コードを設定します。
	 * @param processDefCd プロセス定義コード
	 */
	public void setProcessDefCd(String processDefCd) {
		// The old value is captured before the field changes, so the event reports the change;
		// swapping these lines would report the new code as both values.
		String oldVal = this.processDefCd;
		this.processDefCd = processDefCd;
		String newVal = processDefCd;
		support.firePropertyChange("processDefCd", oldVal, newVal);
	}

	/**
	 * プロセス定義名を取得します。
	 * @return プロセス定義名
	 */
	public String getProcessDefName() {
		return processDefName;
	}

	/**
	 * プロセス定義名を設定します。
	 * @param processDefName プロセス定義名
	 */
	public void setProcessDefName(String processDefName) {
		String oldVal = this.processDefName;
		this.processDefName = processDefName;
		String newVal = processDefName;
		support.firePropertyChange("processDefName", oldVal, newVal);
	}

	/**
	 * プロセス定義種別を取得します。
	 * @return プロセス定義種別
	 */
	public String getProcessDefType() {
		return processDefType;
	}

	/**
	 * プロセス定義種別を設定します。
	 * @param processDefType プロセス定義種別
	 */
	public void setProcessDefType(String processDefType) {
		// The type is kept as a free String; no check against known types is made.
		String oldVal = this.processDefType;
		this.processDefType = processDefType;
		String newVal = processDefType;
		support.firePropertyChange("processDefType", oldVal, newVal);
	}

	/**
	 * カテゴリコードを取得します。
	 * @return カテゴリコード
	 */
	public String getCategoryCd() {
		return categoryCd;
	}

	/**
	 * カテゴリコードを設定します。
	 * @param categoryCd カテゴリコード
	 */
	public void setCategoryCd(String categoryCd) {
		String oldVal = this.categoryCd;
		this.categoryCd = categoryCd;
		String newVal = categoryCd;
		support.firePropertyChange("categoryCd", oldVal, newVal);
	}


}
