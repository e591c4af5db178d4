package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 案件に対応したノード情報Modelクラス<br>
 *
 *
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterActvNodeModel {
	/** ノードID */
	@WorkflowDAOField(columnName = "NODE_ID" ,mapping = MappingType.RESULT, required = true)
	private String nodeId;

	/** ノード名 */
	@WorkflowDAOField(columnName = "NODE_NAME", mapping = MappingType.RESULT, required = false)
	private String nodeName;

	/** ノード種別 */
	@WorkflowDAOField(columnName = "NODE_TYPE", mapping = MappingType.RESULT, required = true)
	private String nodeType;

	/** 遷移先ノードIDリスト */
	private String[] forwardNodeIds;

	/** 遷移元ノードIDリスト */
	private String[] backwardNodeIds;

	/** 状態 */
	@WorkflowDAOField(columnName = "STATUS", mapping = MappingType.RESULT, required = true)
	private String status;

	/**
	 * ノードID取得
	 * @return ノードID
	 */
	public String getNodeId() {
		return this.nodeId;
	}
	/**
	 * ノードID設定<br>
	 * @param nodeId	ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	/**
	 * ノード名取得
	 * @return ノード名
	 */
	public String getNodeName() {
		// Optional column, so the name may be null while the ID and type are required.
		return this.nodeName;
	}
	/**
	 * ノード名設定<br>
	 * @param nodeName	ノード名
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	/**
	 * ノード種別取得
	 * @return ノード種別
	 */
	public String getNodeType() {
		return this.nodeType;
	}
	/**
	 * ノード種別設定<br>
	 * @param nodeType	ノード種別
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	/**
	 * 遷移先ノードIDリスト取得
	 * @return 遷移先ノードIDリスト
	 */
	public String[] getForwardNodeIds() {
		// Not mapped from the result row; null until a caller fills it.
		return this.forwardNodeIds;
	}
	/**
	 * 遷移先ノードIDリスト設定<br>
	 * @param forwardNodeIds	遷移先ノードIDリスト
	 */
	public void setForwardNodeIds(String[] forwardNodeIds) {
		// The array reference is kept as given, not copied.
		this.forwardNodeIds = forwardNodeIds;
	}
	/**
	 * 遷移元ノードIDリスト取得
	 * @return 遷移元ノードIDリスト
	 */
	public String[] getBackwardNodeIds() {
		// Not mapped from the result row; null until a caller fills it.
		return this.backwardNodeIds;
	}
	/**
	 * 遷移元ノードIDリスト設定<br>
	 * @param backwardNodeIds	遷移元ノードIDリスト
	 */
	public void setBackwardNodeIds(String[] backwardNodeIds) {
		this.backwardNodeIds = backwardNodeIds;
	}
	/**
	 * 状態取得
	 * @return 状態
	 */
	public String getStatus() {
		return this.status;
	}
	/**
	 * 状態設定<br>
	 * @param status	状態
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
