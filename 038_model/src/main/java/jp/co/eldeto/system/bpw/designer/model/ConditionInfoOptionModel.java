/*
 * Holds the condition entries of a branch as an array of condition class models and reports each
 * replacement of that array as a conditions change event.
 */
package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 条件分岐のオプション情報です。
 */
public class ConditionInfoOptionModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 条件 */
	private ConditionClassModel[] conditions = new ConditionClassModel[]{};

	/**
	 * コンストラクタです。
	 */
	public ConditionInfoOptionModel() {
		super();
	}

	/**
	 * 条件分岐プロセス情報を取得します。
	 * @return 条件分岐プロセス情報
	 */
	public ConditionClassModel[] getConditions() {
		// Returns the stored reference, an empty array until a setter assigns another array or
		// null.
		return conditions;
	}

	/**
	 * 条件分岐プロセス情報を設定します。
	 * @param conditions 条件分岐プロセス情報
	 */
	public void setConditions(ConditionClassModel[] conditions) {
		ConditionClassModel[] oldVal = this.conditions;
		this.conditions = conditions;
		ConditionClassModel[] newVal = conditions;
		support.firePropertyChange("conditions", oldVal, newVal);
	}



}
