package jp.co.eldeto.foundation.workflow.application.model;

/**
 * NodeConfigSetToProcessModel.
 */
public class NodeConfigSetToProcessModel {

    /**
     * A single String rather than a structured object, and it is not parsed here.
     */
    private String attachmentFileConfig;

    /**
     * Each node kind has its own config array; all are stored by reference and null until set, so
     * check for null before iterating.
     */
    private ConfigBranchStartNodeToProcessModel[] configBranchStartNodes;

    private ConfigConfirmNodeToProcessModel[] configConfirmNodes;

    private ConfigDynamicNodeToProcessModel[] configDynamicNodes;

    private ConfigHorizontalNodeToProcessModel[] configHorizontalNodes;

    private ConfigVerticalNodeToProcessModel[] configVerticalNodes;

    private String nodeId;

    /**
     * Pairs process codes with display names; nothing checks the codes for duplicates.
     */
    private NodeProcessTypeModel[] nodeProcessTypes;

    /**
     * The parent fields are independent Strings with no consistency check against each other or
     * the node's own fields.
     */
    private String parentNodeId;

    private String parentNodeName;

    private String parentNodeType;

    /**
     * The apply base date is a String, so no date format is enforced here.
     */
    private String applyBaseDate;

    /**
     * The contents, flow and route IDs each sit apart from their version IDs; this model does not
     * check that a version belongs to its base ID.
     */
    private String contentsId;

    private String contentsVersionId;

    /**
     * Held by reference like the other arrays, and null until set.
     */
    private OrgzSetModel[] defaultOrgz;

    private String flowId;

    private String flowVersionId;

    private String nodeName;

    private String nodeType;

    private String routeId;

    private String routeVersionId;

    public String getAttachmentFileConfig() {
        return attachmentFileConfig;
    }

    public void setAttachmentFileConfig(String attachmentFileConfig) {
        this.attachmentFileConfig = attachmentFileConfig;
    }

    public ConfigBranchStartNodeToProcessModel[] getConfigBranchStartNodes() {
        return configBranchStartNodes;
    }

    public void setConfigBranchStartNodes(ConfigBranchStartNodeToProcessModel[] configBranchStartNodes) {
        this.configBranchStartNodes = configBranchStartNodes;
    }

    public ConfigConfirmNodeToProcessModel[] getConfigConfirmNodes() {
        return configConfirmNodes;
    }

    public void setConfigConfirmNodes(ConfigConfirmNodeToProcessModel[] configConfirmNodes) {
        this.configConfirmNodes = configConfirmNodes;
    }

    public ConfigDynamicNodeToProcessModel[] getConfigDynamicNodes() {
        return configDynamicNodes;
    }

    public void setConfigDynamicNodes(ConfigDynamicNodeToProcessModel[] configDynamicNodes) {
        this.configDynamicNodes = configDynamicNodes;
    }

    public ConfigHorizontalNodeToProcessModel[] getConfigHorizontalNodes() {
        return configHorizontalNodes;
    }

    public void setConfigHorizontalNodes(ConfigHorizontalNodeToProcessModel[] configHorizontalNodes) {
        this.configHorizontalNodes = configHorizontalNodes;
    }

    public ConfigVerticalNodeToProcessModel[] getConfigVerticalNodes() {
        return configVerticalNodes;
    }

    public void setConfigVerticalNodes(ConfigVerticalNodeToProcessModel[] configVerticalNodes) {
        this.configVerticalNodes = configVerticalNodes;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public NodeProcessTypeModel[] getNodeProcessTypes() {
        return nodeProcessTypes;
    }

    public void setNodeProcessTypes(NodeProcessTypeModel[] nodeProcessTypes) {
        this.nodeProcessTypes = nodeProcessTypes;
    }

    public String getParentNodeId() {
        return parentNodeId;
    }

    public void setParentNodeId(String parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    public String getParentNodeName() {
        return parentNodeName;
    }

    public void setParentNodeName(String parentNodeName) {
        this.parentNodeName = parentNodeName;
    }

    public String getParentNodeType() {
        return parentNodeType;
    }

    public void setParentNodeType(String parentNodeType) {
        this.parentNodeType = parentNodeType;
    }

    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    public String getContentsId() {
        return contentsId;
    }

    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    public String getContentsVersionId() {
        return contentsVersionId;
    }

    public void setContentsVersionId(String contentsVersionId) {
        this.contentsVersionId = contentsVersionId;
    }

    public OrgzSetModel[] getDefaultOrgz() {
        return defaultOrgz;
    }

    public void setDefaultOrgz(OrgzSetModel[] defaultOrgz) {
        this.defaultOrgz = defaultOrgz;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowVersionId() {
        return flowVersionId;
    }

    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteVersionId() {
        return routeVersionId;
    }

    public void setRouteVersionId(String routeVersionId) {
        this.routeVersionId = routeVersionId;
    }

}
