package jp.co.eldeto.foundation.workflow.listener.model;

/**
 * ソート条件を表現するクラスです。
 *
 */
public class WorkflowSortCondition {
	
	/**
	 * 昇順フラグ
	 */
	private Boolean ascFlag = null;
	
	/**
	 * ソートキー
	 */
	private String sortKey = null;
	
	/**
	 * 昇順フラグを取得します。
	 * @return 昇順フラグ
	 */
	public Boolean getAscFlag() {
		// Null means no sort direction has been set; callers unboxing this value must handle null
		// first.
		return ascFlag;
	}

	/**
	 * 昇順フラグを設定します。
	 * @param ascFlag 昇順フラグ
	 */
	public void setAscFlag(Boolean ascFlag) {
		this.ascFlag = ascFlag;
	}
	
	/**
	 * ソートキーを取得します。
	 * @return ソートキー
	 */
	public String getSortKey() {
		// Null until setSortKey is called, since the field starts as null.
		return sortKey;
	}
	
	/**
	 * ソートキーを設定します。
	 * @param sortKey ソートキー
	 */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

}
