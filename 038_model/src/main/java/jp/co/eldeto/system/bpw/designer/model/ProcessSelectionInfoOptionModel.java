package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * サブプロセス呼び出しのオプション情報です。
 */
public class ProcessSelectionInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 呼び出すプロセス定義コード */
	private String callProcessDefCd = "";

	/** 起票タイプ */
	private String draftType = "";

	/**
	 * コンストラクタです。
	 */
	public ProcessSelectionInfoOptionModel() {
		super();
	}

	/**
	 * 呼び出すプロセス定義コードを取得します。
	 * @return 呼び出すプロセス定義コード
	 */
	public String getCallProcessDefCd() {
		// Starts as "" rather than null; null can still be stored through the setter.
		return callProcessDefCd;
	}

	/**
	 * 呼び出すプロセス定義コードを設定します。
	 * @param callProcessDefCd 呼び出すプロセス定義コード
	 */
	public void setCallProcessDefCd(String callProcessDefCd) {
		// The old value is read before the assignment, so listeners get both the previous code and
		// the new one.
		String oldVal = this.callProcessDefCd;
		this.callProcessDefCd = callProcessDefCd;
		String newVal = callProcessDefCd;
		support.firePropertyChange("callProcessDefCd", oldVal, newVal);
	}

	/**
	 * 起票タイプを取得します。
	 * @return 起票タイプ
	 */
	public String getDraftType() {
		return draftType;
	}

	/**
	 * 起票タイプを設定します。
	 * @param draftType 起票タイプ
	 */
	public void setDraftType(String draftType) {
		String oldVal = this.draftType;
		this.draftType = draftType;
		String newVal = draftType;
		support.firePropertyChange("draftType", oldVal, newVal);
	}


}
