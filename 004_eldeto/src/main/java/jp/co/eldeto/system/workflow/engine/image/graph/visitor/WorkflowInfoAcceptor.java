/*
 * Walks a workflow model in a fixed order: the model itself, then each node in list order, then
 * each flow. Nodes come before flows because a visitor such as SceneBuilder connects flows to
 * nodes that must already exist.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.visitor;

import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.RouteModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.WorkflowInfoModel;

public class WorkflowInfoAcceptor {
    public void accept(WorkflowInfoModel model,
                       WorkflowInfoVisitor visitor) {
        visitor.visit(model);

        for (NodeModel node : model.getNodes()) {
            accept(node, visitor);
        }
        for (RouteModel flow : model.getFlows()) {
            accept(flow, visitor);
        }
    }

    private void accept(NodeModel node, WorkflowInfoVisitor visitor) {
        visitor.visit(node);
    }

    private void accept(RouteModel flow, WorkflowInfoVisitor visitor) {
        visitor.visit(flow);
    }
}
