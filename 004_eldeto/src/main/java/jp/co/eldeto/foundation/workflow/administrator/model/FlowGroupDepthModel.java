/*
 * Carries one row of a result-only query about the flow group hierarchy. The class annotation
 * names no table and maps RESULT only, and every field has an empty column name and is not
 * required, so the model is filled from query results and never used as parameters. It holds a
 * group's position in the hierarchy, its display data and its update count, all as strings. No
 * validation annotations are declared here, unlike the table models beside it. The accessors are
 * plain reads and writes.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * フローグループの階層の情報を扱うデータモデルクラス
 *
 * フローグループの階層のモデルクラスです。<br>
 */
@WorkflowDAOClass(mapping=MappingType.RESULT, tableName="")
public class FlowGroupDepthModel {

	/** フローグループID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String flowGroupId;

	/** 親フローグループID */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String parentFlowGroupId;

	/** 階層 */
	@WorkflowDAOField(columnName="",
						  mapping=MappingType.RESULT,
						  required=false)
	private String depthLevel;

	/** フローグループ名 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String flowGroupName;

	/**
	 * Has no Javadoc. It is held as a string next to depthLevel, and nothing in this class derives
	 * one value from the other.
	 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String absoluteLevel;

	/**
	 * The full path is its own result field. This class does not build it from flowGroupName or
	 * parentFlowGroupId.
	 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String flowGroupFullPath;

	/**
	 * Held as a String, so comparing two keys with String.compareTo orders them as text. For
	 * example, "10" sorts before "9".
	 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String sortKey;

	/** 注釈 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String note;

	/** バージョン番号 */
	@WorkflowDAOField(columnName="", mapping=MappingType.RESULT, required=false)
	private String updateCount;

	/**
	 * フローグループIDを返します。
	 * @return フローグループID
	 */
	public String getFlowGroupId() {
		return this.flowGroupId;
	}
	
	/**
	 * フローグループIDを設定します。
	 * @param flowGroupId - フローグループID
	 */
	public void setFlowGroupId(String flowGroupId) {
		this.flowGroupId = flowGroupId;
	}

	/**
	 * 親フローグループIDを返します。
	 * @return 親フローグループID
	 */
	public String getParentFlowGroupId() {
		return this.parentFlowGroupId;
	}
	
	/**
	 * 親フローグループIDを設定します。
	 * @param parentFlowGroupId - 親フローグループID
	 */
	public void setParentFlowGroupId(String parentFlowGroupId) {
		this.parentFlowGroupId = parentFlowGroupId;
	}

	/**
	 * 階層を返します。
	 * @return 階層
	 */
	public String getDepthLevel() {
		return this.depthLevel;
	}
	
	/**
	 * 階層を設定します。
	 * @param depthLevel - 階層
	 */
	public void setDepthLevel(String depthLevel) {
		// The depth arrives as a string. Any numeric use needs parsing by the caller, and nothing
		// here checks its range.
		this.depthLevel = depthLevel;
	}

	/**
	 * フローグループ名を返します。
	 * @return フローグループ名
	 */
	public String getFlowGroupName() {
		return flowGroupName;
	}
	
	/**
	 * フローグループ名を設定します。
	 * @param flowGroupName - フローグループ名
	 */
	public void setFlowGroupName(String flowGroupName) {
		this.flowGroupName = flowGroupName;
	}


	/**
	 * absoluteLevelを取得します。
	 * @return absoluteLevel
	 */
	public String getAbsoluteLevel() {
		return absoluteLevel;
	}

	/**
	 * absoluteLevelを設定します。
	 * @param absoluteLevel - absoluteLevel
	 */
	public void setAbsoluteLevel(String absoluteLevel) {
		this.absoluteLevel = absoluteLevel;
	}

	/**
	 * flowGroupFullPathを取得します。
	 * @return flowGroupFullPath
	 */
	public String getFlowGroupFullPath() {
		return flowGroupFullPath;
	}

	/**
	 * flowGroupFullPathを設定します。
	 * @param flowGroupFullPath - flowGroupFullPath
	 */
	public void setFlowGroupFullPath(String flowGroupFullPath) {
		this.flowGroupFullPath = flowGroupFullPath;
	}


	
	/**
	 * sortKeyを取得します。
	 * @return sortKey
	 */
	public String getSortKey() {
		return sortKey;
	}

	/**
	 * sortKeyを設定します。
	 * @param sortKey - sortKey
	 */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	/**
	 * noteを取得します。
	 * @return note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * noteを設定します。
	 * @param note - note
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * updateCountを取得します。
	 * @return updateCount
	 */
	public String getUpdateCount() {
		return updateCount;
	}

	/**
	 * updateCountを設定します。
	 * @param updateCount - updateCount
	 */
	public void setUpdateCount(String updateCount) {
		// Stored like every other field here. This class neither increments nor compares the
		// count.
		this.updateCount = updateCount;
	}
}
