package jp.co.eldeto.foundation.workflow.application.model;

/**
 * MatterNodeModel.
 */
public class MatterNodeModel {

    /**
     * Forward and backward links hold node IDs, not node objects, so they must be looked up by ID;
     * an ID that matches no node goes unnoticed here.
     */
    private String[] forwardNodeIds;

    private String nodeId;

    private String nodeName;

    private String nodeType;

    /**
     * The parent ID and parent type are set separately, and nothing checks that they match.
     */
    private String parentNodeId;

    private String[] backwardNodeIds;

    /**
     * Stored by reference and null until set.
     */
    private MatterPageModel[] pages;

    private String parentNodeType;

    public String[] getForwardNodeIds() {
        return forwardNodeIds;
    }

    public void setForwardNodeIds(String[] forwardNodeIds) {
        this.forwardNodeIds = forwardNodeIds;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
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

    public String getParentNodeId() {
        return parentNodeId;
    }

    public void setParentNodeId(String parentNodeId) {
        this.parentNodeId = parentNodeId;
    }

    public String[] getBackwardNodeIds() {
        return backwardNodeIds;
    }

    public void setBackwardNodeIds(String[] backwardNodeIds) {
        this.backwardNodeIds = backwardNodeIds;
    }

    public MatterPageModel[] getPages() {
        return pages;
    }

    public void setPages(MatterPageModel[] pages) {
        this.pages = pages;
    }

    public String getParentNodeType() {
        return parentNodeType;
    }

    public void setParentNodeType(String parentNodeType) {
        this.parentNodeType = parentNodeType;
    }

}
