package jp.co.eldeto.foundation.workflow.listener.param;

/**
 * 案件情報を保持するパラメタです。
 *
 * @see WorkflowParameter
 */
public class WorkflowMatterParameter {
	
	/** システム案件ID */
	private String systemMatterId;
	/** ユーザデータID */
	private String userDataId;
	/** コンテンツID */
	private String contentsId;
	/** コンテンツバージョンID */
	private String contentsVersionId;
	/** ルートID */
	private String routeId;
	/** ルートバージョンID */
	private String routeVersionId;
	/** フローID */
	private String flowId;
	/** フローバージョンID */
	private String flowVersionId;
	/** ノードID */
	private String nodeId;
	
	/**
	 * システム案件IDを取得します。
	 * @return システム案件ID
	 */
	public String getSystemMatterId() {
		// Every field here starts null and is only changed through its setter; nothing is checked
		// on set.
		return systemMatterId;
	}
	/**
	 * システム案件IDを設定します。
	 * @param systemMatterId システム案件ID
	 */
	public void setSystemMatterId(String systemMatterId) {
		// Stored as given, with no null or format check.
		this.systemMatterId = systemMatterId;
	}
	
	/**
	 * ユーザデータIDを取得します。
	 * @return ユーザデータID
	 */
	public String getUserDataId() {
		return userDataId;
	}
	/**
	 * ユーザデータIDを設定します。
	 * @param userDataId ユーザデータID
	 */
	public void setUserDataId(String userDataId) {
		this.userDataId = userDataId;
	}
	
	/**
	 * コンテンツIDを取得します。
	 * @return コンテンツID
	 */
	public String getContentsId() {
		return contentsId;
	}
	/**
	 * コンテンツIDを設定します。
	 * @param contentsId コンテンツID
	 */
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}
	
	/**
	 * コンテンツバージョンIDを取得します。
	 * @return コンテンツバージョンID
	 */
	public String getContentsVersionId() {
		return contentsVersionId;
	}
	/**
	 * コンテンツバージョンIDを設定します。
	 * @param contentsVersionId コンテンツバージョンID
	 */
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}
	
	/**
	 * ルートIDを取得します。
	 * @return ルートID
	 */
	public String getRouteId() {
		return routeId;
	}
	/**
	 * ルートIDを設定します。
	 * @param routeId ルートID
	 */
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	
	/**
	 * ルートバージョンIDを取得します。
	 * @return ルートバージョンID
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}
	/**
	 * ルートバージョンIDを設定します。
	 * @param routeVersionId ルートバージョンID
	 */
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}
	
	/**
	 * フローIDを取得します。
	 * @return フローID
	 */
	public String getFlowId() {
		// The flow and route IDs are kept separately from their version IDs, so a caller needs
		// both values to name one version.
		return flowId;
	}
	/**
	 * フローIDを設定します。
	 * @param flowId フローID
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}
	
	/**
	 * フローバージョンIDを取得します。
	 * @return フローバージョンID
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}
	/**
	 * フローバージョンIDを設定します。
	 * @param flowVersionId フローバージョンID
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}
	
	/**
	 * ノードIDを取得します。
	 * @return ノードID
	 */
	public String getNodeId() {
		// Null until setNodeId is called.
		return nodeId;
	}
	/**
	 * ノードIDを設定します。
	 * @param nodeId ノードID
	 */
	public void setNodeId(String nodeId) {
		// Stored as given; no check ties the node to the flow set in this object.
		this.nodeId = nodeId;
	}

}
