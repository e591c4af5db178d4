package jp.co.eldeto.system.workflow.engine.image.graph.model;

/**
 * WorkflowInfoModel.
 */
public class WorkflowInfoModel {

    /**
     * Both arrays start null, not empty, and each setter stores the array it is given.
     */
    private RouteModel[] flows;

    private NodeModel[] nodes;

    public RouteModel[] getFlows() {
        return flows;
    }

    public void setFlows(RouteModel[] flows) {
        this.flows = flows;
    }

    public NodeModel[] getNodes() {
        return nodes;
    }

    public void setNodes(NodeModel[] nodes) {
        this.nodes = nodes;
    }

}
