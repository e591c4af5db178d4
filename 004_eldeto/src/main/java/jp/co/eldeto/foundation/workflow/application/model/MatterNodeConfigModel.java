package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;

/**
 * 業務ノード構成情報モデル
 */
@WorkflowDAOClass(tableName = "", mapping = MappingType.RESULT)
public class MatterNodeConfigModel {
	/**
	 * Every field in this class is a plain String or array with no WorkflowDAOField annotation, so
	 * the RESULT mapping declared on the class binds no column directly; values arrive only
	 * through the setters.
	 */
	private String flowId;
	private String flowVersionId;
	private String nodeId;
	private String nodeName;
	private String nodeType;
	private String attachFileFlag;
	private String autoPressFlag;
	/**
	 * Day counts are kept as String, not int, so a caller must parse them and handle null or
	 * non-numeric text itself.
	 */
	private String autoPressLimitDay;
	private String autoProcessFlag;
	private String autoProcessLimitDay;
	private String autoProcessLimitType;
	private String autoProcessSendBackNodeId;
	/**
	 * Arrays are stored and returned by reference with no copy, so changing an element through a
	 * getter changes this model as well.
	 */
	private String[] forwardNodeIds;
	private String[] backwardNodeIds;
	private PluginModel[] processTargets;
	private NodeProcessTypeModel[] executableProcessType;
	private MatterMailModel[] matterMail;
	private MatterPageModel[] matterPage;
	private PluginModel[] nodeArriveProcess;
	private PluginModel[] actionProcess;
	private PluginModel[] preProcess;
	private PluginModel[] postProcess;
	private BranchStartConfigModel branchStartConfig;
	private BranchEndConfigModel branchEndConfig;
	/**
	 * Min and max are held as separate Strings, and nothing here checks that min is not greater
	 * than max.
	 */
	private String dispachNodeMin;
	private String dispachNodeMax;
	private String[] authConfiguableNodeIds;
	private String dynamicNodeDeleteDisableFlag;
	private String[] pluginParameterDisable;
	/**
	 * This field is declared here but its accessors sit at the end of the class, after
	 * lumpProcessFlag.
	 */
	private OrgzSetModel[] defaultOrgzDisable;
	private String[] expansionOriginalNodeId;
	private String lumpProcessFlag;

	/**
	 * @return flowId
	 */
	public String getFlowId() {
		// Every getter returns null until the matching setter has been called; no field has a
		// default value.
		return flowId;
	}

	/**
	 * @param flowId セットする flowId
	 */
	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	/**
	 * @return flowVersionId
	 */
	public String getFlowVersionId() {
		return flowVersionId;
	}

	/**
	 * @param flowVersionId セットする flowVersionId
	 */
	public void setFlowVersionId(String flowVersionId) {
		this.flowVersionId = flowVersionId;
	}

	/**
	 * @return nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param nodeId セットする nodeId
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/**
	 * @return nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName セットする nodeName
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return nodeType
	 */
	public String getNodeType() {
		return nodeType;
	}

	/**
	 * @param nodeType セットする nodeType
	 */
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	/**
	 * @return attachFileFlag
	 */
	public String getAttachFileFlag() {
		return attachFileFlag;
	}

	/**
	 * @param attachFileFlag セットする attachFileFlag
	 */
	public void setAttachFileFlag(String attachFileFlag) {
		this.attachFileFlag = attachFileFlag;
	}

	/**
	 * @return autoPressFlag
	 */
	public String getAutoPressFlag() {
		return autoPressFlag;
	}

	/**
	 * @param autoPressFlag セットする autoPressFlag
	 */
	public void setAutoPressFlag(String autoPressFlag) {
		this.autoPressFlag = autoPressFlag;
	}

	/**
	 * @return autoPressLimitDay
	 */
	public String getAutoPressLimitDay() {
		return autoPressLimitDay;
	}

	/**
	 * @param autoPressLimitDay セットする autoPressLimitDay
	 */
	public void setAutoPressLimitDay(String autoPressLimitDay) {
		this.autoPressLimitDay = autoPressLimitDay;
	}

	/**
	 * @return autoProcessFlag
	 */
	public String getAutoProcessFlag() {
		return autoProcessFlag;
	}

	/**
	 * @param autoProcessFlag セットする autoProcessFlag
	 */
	public void setAutoProcessFlag(String autoProcessFlag) {
		this.autoProcessFlag = autoProcessFlag;
	}

	/**
	 * @return autoProcessLimitDay
	 */
	public String getAutoProcessLimitDay() {
		return autoProcessLimitDay;
	}

	/**
	 * @param autoProcessLimitDay セットする autoProcessLimitDay
	 */
	public void setAutoProcessLimitDay(String autoProcessLimitDay) {
		this.autoProcessLimitDay = autoProcessLimitDay;
	}

	/**
	 * @return autoProcessLimitType
	 */
	public String getAutoProcessLimitType() {
		return autoProcessLimitType;
	}

	/**
	 * @param autoProcessLimitType セットする autoProcessLimitType
	 */
	public void setAutoProcessLimitType(String autoProcessLimitType) {
		this.autoProcessLimitType = autoProcessLimitType;
	}

	/**
	 * @return autoProcessSendBackNodeId
	 */
	public String getAutoProcessSendBackNodeId() {
		return autoProcessSendBackNodeId;
	}

	/**
	 * @param autoProcessSendBackNodeId セットする autoProcessSendBackNodeId
	 */
	public void setAutoProcessSendBackNodeId(String autoProcessSendBackNodeId) {
		this.autoProcessSendBackNodeId = autoProcessSendBackNodeId;
	}

	/**
	 * @return forwardNodeIds
	 */
	public String[] getForwardNodeIds() {
		// Returns the same array instance that was set, or null; callers must check for null
		// before iterating.
		return forwardNodeIds;
	}

	/**
	 * @param forwardNodeIds セットする forwardNodeIds
	 */
	public void setForwardNodeIds(String[] forwardNodeIds) {
		// No defensive copy is made, so the caller that passed the array must not change it later.
		this.forwardNodeIds = forwardNodeIds;
	}

	/**
	 * @return backwardNodeIds
	 */
	public String[] getBackwardNodeIds() {
		return backwardNodeIds;
	}

	/**
	 * @param backwardNodeIds セットする backwardNodeIds
	 */
	public void setBackwardNodeIds(String[] backwardNodeIds) {
		this.backwardNodeIds = backwardNodeIds;
	}

	/**
	 * @return processTargets
	 */
	public PluginModel[] getProcessTargets() {
		return processTargets;
	}

	/**
	 * @param processTargets セットする processTargets
	 */
	public void setProcessTargets(PluginModel[] processTargets) {
		this.processTargets = processTargets;
	}

	/**
	 * @return executableProcessType
	 */
	public NodeProcessTypeModel[] getExecutableProcessType() {
		return executableProcessType;
	}

	/**
	 * @param executableProcessType セットする executableProcessType
	 */
	public void setExecutableProcessType(NodeProcessTypeModel[] executableProcessType) {
		this.executableProcessType = executableProcessType;
	}

	/**
	 * @return matterMail
	 */
	public MatterMailModel[] getMatterMail() {
		return matterMail;
	}

	/**
	 * @param matterMail セットする matterMail
	 */
	public void setMatterMail(MatterMailModel[] matterMail) {
		this.matterMail = matterMail;
	}

	/**
	 * @return matterPage
	 */
	public MatterPageModel[] getMatterPage() {
		return matterPage;
	}

	/**
	 * @param matterPage セットする matterPage
	 */
	public void setMatterPage(MatterPageModel[] matterPage) {
		this.matterPage = matterPage;
	}

	/**
	 * @return nodeArriveProcess
	 */
	public PluginModel[] getNodeArriveProcess() {
		return nodeArriveProcess;
	}

	/**
	 * @param nodeArriveProcess セットする nodeArriveProcess
	 */
	public void setNodeArriveProcess(PluginModel[] nodeArriveProcess) {
		this.nodeArriveProcess = nodeArriveProcess;
	}

	/**
	 * @return actionProcess
	 */
	public PluginModel[] getActionProcess() {
		return actionProcess;
	}

	/**
	 * @param actionProcess セットする actionProcess
	 */
	public void setActionProcess(PluginModel[] actionProcess) {
		this.actionProcess = actionProcess;
	}

	/**
	 * @return preProcess
	 */
	public PluginModel[] getPreProcess() {
		return preProcess;
	}

	/**
	 * @param preProcess セットする preProcess
	 */
	public void setPreProcess(PluginModel[] preProcess) {
		this.preProcess = preProcess;
	}

	/**
	 * @return postProcess
	 */
	public PluginModel[] getPostProcess() {
		return postProcess;
	}

	/**
	 * @param postProcess セットする postProcess
	 */
	public void setPostProcess(PluginModel[] postProcess) {
		this.postProcess = postProcess;
	}

	/**
	 * @return branchStartConfig
	 */
	public BranchStartConfigModel getBranchStartConfig() {
		// Returns the single branch start config held by this node, or null when none has been
		// set.
		return branchStartConfig;
	}

	/**
	 * @param branchStartConfig セットする branchStartConfig
	 */
	public void setBranchStartConfig(BranchStartConfigModel branchStartConfig) {
		this.branchStartConfig = branchStartConfig;
	}

	/**
	 * @return branchEndConfig
	 */
	public BranchEndConfigModel getBranchEndConfig() {
		return branchEndConfig;
	}

	/**
	 * @param branchEndConfig セットする branchEndConfig
	 */
	public void setBranchEndConfig(BranchEndConfigModel branchEndConfig) {
		this.branchEndConfig = branchEndConfig;
	}

	/**
	 * @return dispachNodeMin
	 */
	public String getDispachNodeMin() {
		// The value is returned as stored, with no parsing or range check.
		return dispachNodeMin;
	}

	/**
	 * @param dispachNodeMin セットする dispachNodeMin
	 */
	public void setDispachNodeMin(String dispachNodeMin) {
		this.dispachNodeMin = dispachNodeMin;
	}

	/**
	 * @return dispachNodeMax
	 */
	public String getDispachNodeMax() {
		return dispachNodeMax;
	}

	/**
	 * @param dispachNodeMax セットする dispachNodeMax
	 */
	public void setDispachNodeMax(String dispachNodeMax) {
		this.dispachNodeMax = dispachNodeMax;
	}

	/**
	 * @return authConfiguableNodeIds
	 */
	public String[] getAuthConfiguableNodeIds() {
		return authConfiguableNodeIds;
	}

	/**
	 * @param authConfiguableNodeIds セットする authConfiguableNodeIds
	 */
	public void setAuthConfiguableNodeIds(String[] authConfiguableNodeIds) {
		this.authConfiguableNodeIds = authConfiguableNodeIds;
	}

	/**
	 * @return dynamicNodeDeleteDisableFlag
	 */
	public String getDynamicNodeDeleteDisableFlag() {
		return dynamicNodeDeleteDisableFlag;
	}

	/**
	 * @param dynamicNodeDeleteDisableFlag セットする dynamicNodeDeleteDisableFlag
	 */
	public void setDynamicNodeDeleteDisableFlag(String dynamicNodeDeleteDisableFlag) {
		this.dynamicNodeDeleteDisableFlag = dynamicNodeDeleteDisableFlag;
	}

	/**
	 * @return pluginParameterDisable
	 */
	public String[] getPluginParameterDisable() {
		return pluginParameterDisable;
	}

	/**
	 * @param pluginParameterDisable セットする pluginParameterDisable
	 */
	public void setPluginParameterDisable(String[] pluginParameterDisable) {
		this.pluginParameterDisable = pluginParameterDisable;
	}

	/**
	 * @return expansionOriginalNodeId
	 */
	public String[] getExpansionOriginalNodeId() {
		return expansionOriginalNodeId;
	}

	/**
	 * @param expansionOriginalNodeId セットする expansionOriginalNodeId
	 */
	public void setExpansionOriginalNodeId(String[] expansionOriginalNodeId) {
		this.expansionOriginalNodeId = expansionOriginalNodeId;
	}

	/**
	 * @return lumpProcessFlag
	 */
	public String getLumpProcessFlag() {
		return lumpProcessFlag;
	}

	/**
	 * @param lumpProcessFlag セットする lumpProcessFlag
	 */
	public void setLumpProcessFlag(String lumpProcessFlag) {
		this.lumpProcessFlag = lumpProcessFlag;
	}

	/**
	 * 初期組織コード無効リストを取得する。
	 * @return 無効リスト
	 */
	public OrgzSetModel[] getDefaultOrgzDisable() {
		// Returns the same array that was passed to setDefaultOrgzDisable, or null.
		return defaultOrgzDisable;
	}

	/**
	 * 初期組織コード無効リストを設定する。
	 * @param defaultOrgzDisable 無効リスト
	 */
	public void setDefaultOrgzDisable(OrgzSetModel[] defaultOrgzDisable) {
		// Replaces the list entirely; the earlier array is not merged with the new one.
		this.defaultOrgzDisable = defaultOrgzDisable;
	}
}
