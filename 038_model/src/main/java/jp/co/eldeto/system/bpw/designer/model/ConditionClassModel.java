package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * 条件分岐のクラス情報を保持します。
 */
public class ConditionClassModel extends AbstractObservableModel implements Serializable{
	
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;
	
	/** ソート番号 */
	private String sortNo;

	/** 条件 */
	private String executorClass;
	
	/** 次のノードID */
	private int nextNodeId = -1;

	/**
	 * コンストラクタです。
	 */
	public ConditionClassModel(){
	}



	/**
	 * 次のノードIDを取得します。
	 * 
	 * @return nextNodeId 次のノードID
	 */
	public int getNextNodeId() {
		// This returns -1 until a next node is assigned.
		return nextNodeId;
	}
	
	/**
	 * 条件を取得します。
	 * 
	 * @return executorClass 条件
	 */
	public String getExecutorClass() {
		// Despite the getter name, the Javadoc describes this value as the condition.
		return executorClass;
	}

	/**
	 * ソート番号を取得します。
	 * 
	 * @return sortNo ソート番号
	 */
	public String getSortNo() {
		// The sort number is a String, so ordering by it is textual unless the caller parses it.
		return sortNo;
	}

	/**
	 * 次のノードIDを設定します。
	 * 
	 * @param nextNodeId 次のノードID
	 */
	public void setNextNodeId(int nextNodeId) {
		// The old ID is captured before assignment so the event carries both ints.
		int oldVal = this.nextNodeId;
		this.nextNodeId = nextNodeId;
		int newVal = nextNodeId;
		support.firePropertyChange("nextNodeId", oldVal, newVal);
	}

	/**
	 * 条件を設定します。
	 * 
	 * @param executorClass 条件
	 */
	public void setExecutorClass(String executorClass) {
		String oldVal = this.executorClass;
		this.executorClass = executorClass;
		String newVal = executorClass;
		support.firePropertyChange("executorClass", oldVal, newVal);
	}

	/**
	 * ソート番号を設定します。
	 * 
	 * @param sortNo ソート番号
	 */
	public void setSortNo(String sortNo) {
		String oldVal = this.sortNo;
		this.sortNo = sortNo;
		String newVal = sortNo;
		support.firePropertyChange("sortNo", oldVal, newVal);
	}
	
	/**
	 * このクラスがdefault分岐かどうか
	 * @return 常にtrue
	 */
	public boolean isDefault(){
		// This is constant for this class and does not depend on any field.
		return true;
	}
}
