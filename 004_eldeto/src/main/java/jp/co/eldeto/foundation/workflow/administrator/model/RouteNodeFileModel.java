package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * ルートノードファイルのXMLファイルを格納するモデル
 * 
 */
@WorkflowValidateClass(className = "RouteNodeFileModel")
public class RouteNodeFileModel {

	/** ノードID */
	@WorkflowValidateField(fieldType = "nodeId", requiredIf = "true")
	private String nodeId;
	/** ノード名称 */
	@WorkflowValidateField(fieldType = "nodeName", requiredIf = "true")
	private String nodeName;
	/** ノード種別 */
	@WorkflowValidateField(fieldType = "nodeType", requiredIf = "true")
	private String nodeType;
	/** ノードバリエーション */
	@WorkflowValidateField(fieldType = "nodeVariety", requiredIf = "true")
	private String nodeVariety;

	/** 前ノードID */
	@WorkflowValidateField(fieldType = "nodeId")
	private String[] previousNodeIds;
	/** 次ノードID */
	@WorkflowValidateField(fieldType = "nodeId")
	private String[] nextNodeIds;

	/** ノードプラグインデータ */
	private RoutePluginDataModel[] plugins;

	/** ノードX座標 */
	private int x;
	/** ノードY座標 */
	private int y;
	/** 開始ノード */
	@WorkflowValidateField(fieldType = "startNodeFlag")
	private String startNodeFlag;
	/** 終了ノード */
	@WorkflowValidateField(fieldType = "endNodeFlag")
	private String endNodeFlag;
	/** トレースID */
	@WorkflowValidateField(fieldType = "traceId")
	private String traceId;

	/** ルートテンプレートID */
	@WorkflowValidateField(fieldType = "routeId")
	private String routeTemplateId;
	/** ルートテンプレートの名称 */
	@WorkflowValidateField(fieldType = "routeName")
	private String routeTemplateName;

	/** 親ノード */
	private RouteNodeFileModel parentNode;

	/**
	 * ノードIDの取得
	 * @return ノードID
	 */
	public String getNodeId() {
		// The node ID, name, type and variety are required for validation. The other fields are
		// optional.
		return nodeId;
	}

	/**
	 * ノードIDの設定
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * ノード名称の取得
	 * @return ノード名称
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * ノード名称の設定
	 * @param nodeName ノード名称
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * ノード種別の取得
	 * @return ノード種別
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * ノード種別の設定
	 * @param nodeType ノード種別
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * ノードバリエーションの取得
	 * @return ノードバリエーション
	 */
	public String getNodeVariety() {
		return nodeVariety;
	}

	/**
	 * ノードバリエーションの設定
	 * @param nodeVariety ノードバリエーション
	 */
	public void setNodeVariety(String nodeVariety) {
		this.nodeVariety = nodeVariety;
	}

	/**
	 * 前ノードIDの取得
	 * @return 前ノードID
	 */
	public String[] getPreviousNodeIds() {
		return previousNodeIds;
	}

	/**
	 * 前ノードIDの設定
	 * @param previousNodeIds 前ノードID
	 */
	public void setPreviousNodeIds(String[] previousNodeIds) {
		this.previousNodeIds = previousNodeIds;
	}

	/**
	 * 次ノードIDの取得
	 * @return 次ノードID
	 */
	public String[] getNextNodeIds() {
		return nextNodeIds;
	}

	/**
	 * 次ノードIDの設定
	 * @param nextNodeIds 次ノードID
	 */
	public void setNextNodeIds(String[] nextNodeIds) {
		this.nextNodeIds = nextNodeIds;
	}

	/**
	 * ノードプラグインデータの取得
	 * @return ノードプラグインデータ
	 */
	public RoutePluginDataModel[] getPlugins() {
		// Plugin models stored here are not updated by the route ID or version ID setters of
		// RouteDetailDataModel.
		return plugins;
	}

	/**
	 * ノードプラグインデータの設定
	 * @param plugins ノードプラグインデータ
	 */
	public void setPlugins(RoutePluginDataModel[] plugins) {
		this.plugins = plugins;
	}

	/**
	 * ノードX座標の取得
	 * @return ノードX座標
	 */
	public int getX() {
		// The coordinates are plain ints and default to 0 when never set.
		return x;
	}

	/**
	 * ノードX座標の設定
	 * @param x ノードX座標
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * ノードY座標の取得
	 * @return ノードY座標
	 */
	public int getY() {
		return y;
	}

	/**
	 * ノードY座標の設定
	 * @param y ノードY座標
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * 開始ノードフラグの取得
	 * @return 開始ノードフラグ
	 */
	public String getStartNodeFlag() {
		// Held as a string flag and validated with the startNodeFlag field type, not as a boolean.
		return startNodeFlag;
	}

	/**
	 * 開始ノードフラグの設定
	 * @param startNodeFlag 開始ノードフラグ
	 */
	public void setStartNodeFlag(String startNodeFlag) {
		this.startNodeFlag = startNodeFlag;
	}

	/**
	 * 終了ノードフラグの取得
	 * @return 終了ノードフラグ
	 */
	public String getEndNodeFlag() {
		return endNodeFlag;
	}

	/**
	 * 終了ノードフラグの設定
	 * @param endNodeFlag 終了ノードフラグ
	 */
	public void setEndNodeFlag(String endNodeFlag) {
		this.endNodeFlag = endNodeFlag;
	}

	/**
	 * トレースIDの取得
	 * @return トレースID
	 */
	public String getTraceId() {
		return traceId;
	}

	/**
	 * トレースIDの設定
	 * @param traceId トレースID
	 */
	public void setTraceId(String traceId) {
		this.traceId = traceId;
	}

	/**
	 * ルートテンプレートIDの取得
	 * @return ルートテンプレートID
	 */
	public String getRouteTemplateId() {
		// Validated with the routeId field type.
		return routeTemplateId;
	}

	/**
	 * ルートテンプレートIDの設定
	 * @param routeTemplateId ルートテンプレートID
	 */
	public void setRouteTemplateId(String routeTemplateId) {
		this.routeTemplateId = routeTemplateId;
	}

	/**
	 * ルートテンプレートの名称の取得
	 * @return ルートテンプレートの名称
	 */
	public String getRouteTemplateName() {
		// Validated with the routeName field type.
		return routeTemplateName;
	}

	/**
	 * ルートテンプレートの名称の設定
	 * @param routeTemplateName ルートテンプレートの名称
	 */
	public void setRouteTemplateName(String routeTemplateName) {
		this.routeTemplateName = routeTemplateName;
	}

	/**
	 * 親ノードの取得
	 * @return 親ノード
	 */
	public RouteNodeFileModel getParentNode() {
		// Holds a reference to another node. Nothing here prevents a node from being its own
		// ancestor, so code that walks parents should not assume the chain ends.
		return parentNode;
	}

	/**
	 * 親ノードの設定
	 * @param parentNode 親ノード
	 */
	public void setParentNode(RouteNodeFileModel parentNode) {
		// Stores the reference only. The parent does not record this node as its child.
		this.parentNode = parentNode;
	}
}
