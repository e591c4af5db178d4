package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ノード構成群(適用時用)関連を保持するModelクラス.<br>
 */
public class NodeConfigSetToApplyModel extends ConfigNodeModel {

	/**
	 * These fields add to those inherited from ConfigNodeModel, and none of them carries a DAO
	 * mapping annotation.
	 */
	private String flowId;
	private String flowVersionId;
	private String contentsId;
	private String contentsVersionId;
	private String routeId;
	private String routeVersionId;
	/**
	 * The base date is held as a String; its format is not checked here.
	 */
	private String applyBaseDate;
	private String attachmentFileConfig;
	/**
	 * Each kind of node has its own array, so one node kind can be empty while another is filled;
	 * every array starts out null.
	 */
	private ConfigConfirmNodeToApplyModel[] configConfirmNodes;
	private ConfigDynamicNodeToApplyModel[] configDynamicNodes;
	private ConfigHorizontalNodeToApplyModel[] configHorizontalNodes;
	private ConfigVerticalNodeToApplyModel[] configVerticalNodes;
	private ConfigBranchStartNodeToApplyModel[] configBranchStartNodes;
	/**
	 * Process types are held for the whole set, separately from any per-node data in the arrays
	 * above.
	 */
	private NodeProcessTypeModel[] nodeProcessTypes;
	/**
	 * This array is kept by reference, as are all the arrays in this class.
	 */
	private OrgzSetModel[] defaultOrgz;

	/**
	 * 空のコンストラクタです。
	 */
	public NodeConfigSetToApplyModel(){
	}

	/**
	 * flowIdを取得します。
	 * @return flowId
	 */
	public String getFlowId() {
		return flowId;
	}

	/**
	 * flowIdを設定します。
	 * @param flowId flowId
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * flowVersionIdを取得します。
	 * @return flowVersionId
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}

	/**
	 * flowVersionIdを設定します。
	 * @param flowVersionId flowVersionId
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}

	/**
	 * contentsIdを取得します。
	 * @return contentsId
	 */
	public String getContentsId() {
		// Returns the same value the setter stored, or null if it was never set.
		return this.contentsId;
	}

	/**
	 * contentsIdを設定します。
	 * @param contentsId contentsId
	 */
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}

	/**
	 * contentsVersionIdを取得します。
	 * @return contentsVersionId
	 */
	public String getContentsVersionId() {
		return this.contentsVersionId;
	}

	/**
	 * contentsVersionIdを設定します。
	 * @param contentsVersionId contentsVersionId
	 */
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}

	/**
	 * routeIdを取得します。
	 * @return routeId
	 */
	public String getRouteId() {
		return routeId;
	}

	/**
	 * routeIdを設定します。
	 * @param routeId routeId
	 */
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	/**
	 * routeVersionIdを取得します。
	 * @return routeVersionId
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}

	/**
	 * routeVersionIdを設定します。
	 * @param routeVersionId routeVersionId
	 */
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}

	/**
	 * applyBaseDateを取得します。
	 * @return applyBaseDate
	 */
	public String getApplyBaseDate() {
		return applyBaseDate;
	}

	/**
	 * applyBaseDateを設定します。
	 * @param applyBaseDate applyBaseDate
	 */
	public void setApplyBaseDate(String applyBaseDate) {
		this.applyBaseDate = applyBaseDate;
	}

	/**
	 * attachmentFileConfigを取得します。
	 * @return attachmentFileConfig
	 */
	public String getAttachmentFileConfig() {
		return attachmentFileConfig;
	}

	/**
	 * attachmentFileConfigを設定します。
	 * @param attachmentFileConfig attachmentFileConfig
	 */
	public void setAttachmentFileConfig(String attachmentFileConfig) {
		this.attachmentFileConfig = attachmentFileConfig;
	}

	/**
	 * 確認ノード情報を取得します。
	 * @return 確認ノード情報
	 */
	public ConfigConfirmNodeToApplyModel[] getConfigConfirmNodes() {
		// Returns the stored array without copying it, or null if it was never set; check for null
		// before iterating.
		return configConfirmNodes;
	}

	/**
	 * 確認ノード情報を設定します。
	 * @param configConfirmNodes 確認ノード情報
	 */
	public void setConfigConfirmNodes(ConfigConfirmNodeToApplyModel[] configConfirmNodes) {
		// Replaces the whole array; elements already set are not merged with the new ones.
		this.configConfirmNodes = configConfirmNodes;
	}

	/**
	 * 動的ノード情報を取得します。
	 * @return 動的ノード情報
	 */
	public ConfigDynamicNodeToApplyModel[] getConfigDynamicNodes() {
		return configDynamicNodes;
	}

	/**
	 * 動的ノード情報を設定します。
	 * @param configDynamicNodes 動的ノード情報
	 */
	public void setConfigDynamicNodes(ConfigDynamicNodeToApplyModel[] configDynamicNodes) {
		this.configDynamicNodes = configDynamicNodes;
	}

	/**
	 * 横配置ノード情報を取得します。
	 * @return 横配置ノード情報
	 */
	public ConfigHorizontalNodeToApplyModel[] getConfigHorizontalNodes() {
		return configHorizontalNodes;
	}

	/**
	 * 横配置ノード情報を設定します。
	 * @param configHorizontalNodes 横配置ノード情報
	 */
	public void setConfigHorizontalNodes(ConfigHorizontalNodeToApplyModel[] configHorizontalNodes) {
		this.configHorizontalNodes = configHorizontalNodes;
	}

	/**
	 * 縦配置ノード情報を取得します。
	 * @return 縦配置ノード情報
	 */
	public ConfigVerticalNodeToApplyModel[] getConfigVerticalNodes() {
		return configVerticalNodes;
	}

	/**
	 * 縦配置ノード情報を設定します。
	 * @param configVerticalNodes 縦配置ノード情報
	 */
	public void setConfigVerticalNodes(ConfigVerticalNodeToApplyModel[] configVerticalNodes) {
		this.configVerticalNodes = configVerticalNodes;
	}

	/**
	 * 分岐ノード情報を取得します。
	 * @return 分岐ノード情報
	 */
	public ConfigBranchStartNodeToApplyModel[] getConfigBranchStartNodes() {
		// Only branch start nodes have a collection here; this class has no matching field for
		// branch end nodes.
		return configBranchStartNodes;
	}

	/**
	 * 分岐ノード情報を設定します。
	 * @param configBranchStartNodes 分岐ノード情報
	 */
	public void setConfigBranchStartNodes(ConfigBranchStartNodeToApplyModel[] configBranchStartNodes) {
		this.configBranchStartNodes = configBranchStartNodes;
	}

	/**
	 * ノード処理種別を取得します。
	 * @return ノード処理種別
	 */
	public NodeProcessTypeModel[] getNodeProcessTypes() {
		return nodeProcessTypes;
	}

	/**
	 * ノード処理種別を設定します。
	 * @param nodeProcessTypes ノード処理種別
	 */
	public void setNodeProcessTypes(NodeProcessTypeModel[] nodeProcessTypes) {
		this.nodeProcessTypes = nodeProcessTypes;
	}

	/**
	 * デフォルト組織を取得します。
	 * @return デフォルト組織
	 */
	public OrgzSetModel[] getDefaultOrgz() {
		// Callers share this array with the model, so changes they make to it show up here as
		// well.
		return defaultOrgz;
	}

	/**
	 * デフォルト組織を設定します。
	 * @param defaultOrgz デフォルト組織
	 */
	public void setDefaultOrgz(OrgzSetModel[] defaultOrgz) {
		this.defaultOrgz = defaultOrgz;
	}

}
