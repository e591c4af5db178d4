package jp.co.eldeto.foundation.workflow.application.model;

/**
 * ConfigNodeModel.
 */
public class ConfigNodeModel {

    private String nodeId;

    private String nodeName;

    /**
     * Node types are free Strings, not an enum, so any value is accepted.
     */
    private String nodeType;

    /**
     * The parent fields are set apart from each other and from the node's own fields; nothing
     * keeps them consistent, and each stays null until set.
     */
    private String parentNodeId;

    private String parentNodeName;

    private String parentNodeType;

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

}
