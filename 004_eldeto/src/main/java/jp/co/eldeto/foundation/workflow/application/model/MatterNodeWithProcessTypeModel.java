package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 業務ノード構成情報モデル
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterNodeWithProcessTypeModel {

	/**
	 * The three annotated fields are optional (required = false), so a result row missing one of
	 * these columns leaves that field null.
	 */
	@WorkflowDAOField(columnName = "NODE_ID", required = false, mapping = MappingType.RESULT)
	private String nodeId;

	@WorkflowDAOField(columnName = "NODE_NAME", required = false, mapping = MappingType.RESULT)
	private String nodeName;

	@WorkflowDAOField(columnName = "NODE_TYPE", required = false, mapping = MappingType.RESULT)
	private String nodeType;
	//--------- ここまでテーブルのカラムと合致する項目 --------------
	/** 移動可能遷移先ノードIDのリスト. */
	private String[] forwardNodeIds;
	/** 前戻可能遷移指定のノードIDリスト. */
	private String[] backwardNodeIds;
	/** 処理可能処理種別. */
	private NodeProcessTypeModel[] nodeProcessType;
	/** ページ情報. */
	private MatterPageModel[] pages;

	/**
	 * 空のコンストラクタです。
	 */
	public MatterNodeWithProcessTypeModel(){
	}

	/**
	 * ノードIDを取得します。
	 * @return ノードID
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * ノードIDを設定します。
	 * @param nodeId セットする ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * ノード名を取得します。
	 * @return ノード名
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * ノード名を設定します。
	 * @param nodeName ノード名
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * ノードタイプを取得します。
	 * @return ノードタイプ
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * ノードタイプを設定します。
	 * @param nodeType セットする ノードタイプ
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * 移動可能遷移先ノードIDのリストを取得します。
	 * @return 移動可能遷移先ノードIDのリスト
	 */
	public String[] getForwardNodeIds() {
		// Returns the stored array itself, or null; it is never an empty default.
		return forwardNodeIds;
	}

	/**
	 * 移動可能遷移先ノードIDのリストを設定します。
	 * @param forwardNodeIds セットする 移動可能遷移先ノードIDのリスト
	 */
	public void setForwardNodeIds(String[] forwardNodeIds) {
		this.forwardNodeIds = forwardNodeIds;
	}

	/**
	 * 前戻可能遷移指定のノードIDリストを取得します。
	 * @return 前戻可能遷移指定のノードIDリスト
	 */
	public String[] getBackwardNodeIds() {
		return backwardNodeIds;
	}

	/**
	 * 前戻可能遷移指定のノードIDリストを設定します。
	 * @param backwardNodeIds セットする 前戻可能遷移指定のノードIDリスト
	 */
	public void setBackwardNodeIds(String[] backwardNodeIds) {
		this.backwardNodeIds = backwardNodeIds;
	}

	/**
	 * 処理可能処理種別 を取得します。
	 * @return 処理可能処理種別
	 */
	public NodeProcessTypeModel[] getNodeProcessType() {
		// Holds the processing types this node allows; null means none have been set yet.
		return nodeProcessType;
	}

	/**
	 * 処理可能処理種別 を設定します。
	 * @param nodeProcessType セットする 処理可能処理種別
	 */
	public void setNodeProcessType(NodeProcessTypeModel[] nodeProcessType) {
		this.nodeProcessType = nodeProcessType;
	}

	/**
	 * ページ情報 を取得します。
	 * @return ページ情報
	 */
	public MatterPageModel[] getPages() {
		// The array is returned uncopied, so edits by a caller reach this model.
		return pages;
	}

	/**
	 * ページ情報 を設定します。
	 * @param pages セットする ページ情報
	 */
	public void setPages(MatterPageModel[] pages) {
		this.pages = pages;
	}

}
