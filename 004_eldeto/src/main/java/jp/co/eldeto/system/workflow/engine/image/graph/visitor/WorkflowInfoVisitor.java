/*
 * Callback interface with one visit overload for each model element type that WorkflowInfoAcceptor
 * passes during its walk.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.visitor;

import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.RouteModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.WorkflowInfoModel;

public interface WorkflowInfoVisitor {
    void visit(WorkflowInfoModel model);
    void visit(NodeModel node);
    void visit(RouteModel flow);
}
