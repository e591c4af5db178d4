/*
 * Visitor that feeds a workflow model into a graph scene. Each node or route id is reserved in the
 * scene's context, and the element is added to the scene, which makes the scene create its widget.
 * A route is connected to its endpoint nodes by id, so every node must already be in the scene and
 * context when routes are visited.
 */
package jp.co.eldeto.system.workflow.engine.image.graph.visitor;

import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowContext;
import jp.co.eldeto.system.workflow.engine.image.graph.WorkflowGraphScene;
import jp.co.eldeto.system.workflow.engine.image.graph.model.NodeModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.RouteModel;
import jp.co.eldeto.system.workflow.engine.image.graph.model.WorkflowInfoModel;

public class SceneBuilder implements WorkflowInfoVisitor {
    private final WorkflowGraphScene scene;

    public SceneBuilder(WorkflowGraphScene scene) {
        this.scene = scene;
    }

    @Override
    public void visit(WorkflowInfoModel model) {
        // do nothing
    }

    @Override
    public void visit(NodeModel node) {
        WorkflowContext context = this.scene.getContext();
        // getContext must be non-null here, which setContext ensures by assigning it before
        // starting the walk.
        context.reserveObjectId(node.getId());

        this.scene.addNode(node);
    }

    @Override
    public void visit(RouteModel flow) {
        WorkflowContext context = this.scene.getContext();
        context.reserveObjectId(flow.getId());

        NodeModel sourceNode = context.getNode(flow.getPreviousNodeId());
        // Both ids must name nodes in the model; otherwise getNode returns null, and the next
        // lines dereference it and throw.
        NodeModel targetNode = context.getNode(flow.getNextNodeId());
        
        sourceNode.setNextIds(targetNode.getId());
        targetNode.setPreviousIds(sourceNode.getId());
        
        // The edge must be added before its endpoints are set; setting the source first means the
        // source anchor is attached before the target anchor.
        this.scene.addEdge(flow);
        this.scene.setEdgeSource(flow, sourceNode);
        this.scene.setEdgeTarget(flow, targetNode);
    }
}
