/*
 * Turns a visited model into a graph scene. Basic info sets the title. Each node and each flow has
 * its id reserved in the scene context and is then added to the scene. A flow also becomes an edge
 * joined to its two end nodes, whose next and previous id lists are updated to match. Root,
 * category and process definition visits do nothing. Flow handling looks both end nodes up in the
 * context, so it expects the nodes to have been visited first, as the acceptor arranges.
 */
package jp.co.eldeto.system.bpw.designer.graph.visitor;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

public class SceneBuilder implements BPWDesignerInfoVisitor {
    private final BPWGraphScene scene;


    public SceneBuilder(BPWGraphScene scene) {
        this.scene = scene;
    }

    public void visit(BPWDesignerInfoModel root) {
    }

    public void visit(ProcessBasicModel basicModel) {
        this.scene.setTitle(basicModel.getProcessData().getProcessName());
    }

    public void visit(NodeModel nodeModel) {
        BPWContext context = scene.getContext();

        // Reserving the model's id in the context keeps that id from being handed out again for
        // new objects.
        context.reserveObjectId(nodeModel.getId());

        this.scene.addNode(nodeModel);
    }

    public void visit(FlowModel flowModel) {
        BPWContext context = scene.getContext();

        context.reserveObjectId(flowModel.getId());

        NodeModel source = context.getNodeModel(flowModel.getPrevNodeId());
        NodeModel target = context.getNodeModel(flowModel.getNextNodeId());

        // Keeps the model's own adjacency in step with the scene, so NEXT and PREV lists reflect
        // each flow added.
        source.addNextId(target.getId());
        target.addPrevId(source.getId());

        // The edge must be registered in the graph scene before its source and target can be set.
        this.scene.addEdge(flowModel);

        this.scene.setEdgeSource(flowModel, source);
        this.scene.setEdgeTarget(flowModel, target);
    }

    public void visit(CategoryDataModel categoryDataModel) {
    }

    public void visit(ProcessDefDataModel processDefDataModel) {
    }
}
