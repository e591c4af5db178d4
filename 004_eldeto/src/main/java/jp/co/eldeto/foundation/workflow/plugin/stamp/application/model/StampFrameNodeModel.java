package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

/**
 * StampFrameNodeModel.
 */
public class StampFrameNodeModel {

    private String nodeId;

    private String nodeName;

    private String nodeType;

    /**
     * Each node refers only to its parent, so a chain can be followed upward until a null parent.
     * No child list is kept, so the chain cannot be walked downward from a node.
     */
    private StampFrameNodeModel parentNode;

    private String routeTraceId;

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

    public StampFrameNodeModel getParentNode() {
        return parentNode;
    }

    public void setParentNode(StampFrameNodeModel parentNode) {
        this.parentNode = parentNode;
    }

    public String getRouteTraceId() {
        return routeTraceId;
    }

    public void setRouteTraceId(String routeTraceId) {
        this.routeTraceId = routeTraceId;
    }

}
