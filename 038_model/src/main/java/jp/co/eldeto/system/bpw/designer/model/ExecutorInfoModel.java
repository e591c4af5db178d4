package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 処理対象者(実行者)の情報です。
 */
public class ExecutorInfoModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 会社コード */
	private String companyCd = "";

	/** 対象者種別コード */
	private String kindCd = "";

	/** 対象者コード */
	private String targetCd = "";

	/** 表示用種別 */
	private String displayKind = "";

	/** 表示名 */
	private String displayName = "";

	/** サブ種別コード */
	private String subKindCd = "";

	/** サブコード */
	private String subCd = "";

	/** サブ表示名 */
	private String subDisplayName = "";

	/**
	 * コンストラクタです。
	 */
	public ExecutorInfoModel() {
		// All eight strings start empty rather than null, so toString and code comparisons work on
		// a fresh instance.
		super();
	}

	/**
	 * 会社コードを取得します。
	 * @return 会社コード
	 */
	public String getCompanyCd() {
		return companyCd;
	}

	/**
	 * 会社コードを設定します。
	 * @param companyCd 会社コード
	 */
	public void setCompanyCd(String companyCd) {
		String oldVal = this.companyCd;
		this.companyCd = companyCd;
		String newVal = companyCd;
		// firePropertyChange is silent when old and new are equal and non-null, so setting the
		// same code again sends no event. Going from null to null still fires.
		support.firePropertyChange("companyCd", oldVal, newVal);
	}

	/**
	 * 対象者種別コードを取得します。
	 * @return 対象者種別コード
	 */
	public String getKindCd() {
		return kindCd;
	}

	/**
	 * 対象者種別コードを設定します。
	 * @param kindCd 対象者種別コード
	 */
	public void setKindCd(String kindCd) {
		String oldVal = this.kindCd;
		this.kindCd = kindCd;
		String newVal = kindCd;
		// Node.isDynamicWorkNode treats the kind codes "3", "4" and "5" as a dynamic executor.
		support.firePropertyChange("kindCd", oldVal, newVal);
	}

	/**
	 * 対象者コードを取得します。
	 * @return 対象者コード
	 */
	public String getTargetCd() {
		return targetCd;
	}

	/**
	 * 対象者コードを設定します。
	 * @param targetCd 対象者コード
	 */
	public void setTargetCd(String targetCd) {
		String oldVal = this.targetCd;
		this.targetCd = targetCd;
		String newVal = targetCd;
		support.firePropertyChange("targetCd", oldVal, newVal);
	}

	/**
	 * 表示用種別を取得します。
	 * @return 表示用種別
	 */
	public String getDisplayKind() {
		return displayKind;
	}

	/**
	 * 表示用種別を設定します。
	 * @param displayKind 表示用種別
	 */
	public void setDisplayKind(String displayKind) {
		String oldVal = this.displayKind;
		this.displayKind = displayKind;
		String newVal = displayKind;
		support.firePropertyChange("displayKind", oldVal, newVal);
	}

	/**
	 * 表示名を取得します。
	 * @return 表示名
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * 表示名を設定します。
	 * @param displayName 表示名
	 */
	public void setDisplayName(String displayName) {
		String oldVal = this.displayName;
		this.displayName = displayName;
		String newVal = displayName;
		support.firePropertyChange("displayName", oldVal, newVal);
	}

	/**
	 * サブ種別コードを取得します。
	 * @return サブ種別コード
	 */
	public String getSubKindCd() {
		return subKindCd;
	}

	/**
	 * サブ種別コードを設定します。
	 * @param subKindCd サブ種別コード
	 */
	public void setSubKindCd(String subKindCd) {
		String oldVal = this.subKindCd;
		this.subKindCd = subKindCd;
		String newVal = subKindCd;
		support.firePropertyChange("subKindCd", oldVal, newVal);
	}

	/**
	 * サブコードを取得します。
	 * @return サブコード
	 */
	public String getSubCd() {
		return subCd;
	}

	/**
	 * サブコードを設定します。
	 * @param subCd サブコード
	 */
	public void setSubCd(String subCd) {
		String oldVal = this.subCd;
		this.subCd = subCd;
		String newVal = subCd;
		support.firePropertyChange("subCd", oldVal, newVal);
	}

	/**
	 * サブ表示名を取得します。
	 * @return サブ表示名
	 */
	public String getSubDisplayName() {
		return subDisplayName;
	}

	/**
	 * サブ表示名を設定します。
	 * @param subDisplayName サブ表示名
	 */
	public void setSubDisplayName(String subDisplayName) {
		String oldVal = this.subDisplayName;
		this.subDisplayName = subDisplayName;
		String newVal = subDisplayName;
		support.firePropertyChange("subDisplayName", oldVal, newVal);
	}

	/**
	 * 表示用の文字列(ノードの対象者ラベル、対象者一覧)を返します。
	 * @return 表示用種別:表示名 (サブ表示名があれば括弧書き)
	 */
	@Override
	public String toString() {
		// A null displayKind or displayName is printed as the text "null".
		String label = displayKind + ":" + displayName;
		// For example, kind "A", name "B" and sub name "C" give "A:B(C)". With an empty or null
		// sub name the result is just "A:B".
		return subDisplayName == null || subDisplayName.length() == 0 ? label : label + "(" + subDisplayName + ")";
	}
}
