package jp.co.eldeto.system.workflow.listener.param;

/**
 * WorkflowRouteSelectParameter.
 */
public class WorkflowRouteSelectParameter extends WorkflowProcessParameter {

    /**
     * Adds only a node id, which starts null, to WorkflowProcessParameter.
     */
    private String nodeId;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

}
