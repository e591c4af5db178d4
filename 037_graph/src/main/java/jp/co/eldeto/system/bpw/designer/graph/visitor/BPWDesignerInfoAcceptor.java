/*
 * Walks a designer model and hands each part to a visitor in a fixed order: the root, the basic
 * info, then nodes, flows, categories and process definitions. Node types registered through
 * addExcludeNodeTypes are skipped. Any flow whose previous or next node id belongs to a skipped
 * node is skipped as well, so a visitor never receives a flow whose end node it was not given. The
 * exclusion set is kept on the instance and applies to every later accept call.
 */
package jp.co.eldeto.system.bpw.designer.graph.visitor;

import java.util.HashSet;
import java.util.Set;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

public class BPWDesignerInfoAcceptor {
    /**
     * Only grows: entries are added and never removed, and adding a type twice has no extra
     * effect.
     */
    private final Set<String> excludeNodeTypes = new HashSet<String>();

    public void addExcludeNodeTypes(String... nodeTypes) {
        for (String nodeType : nodeTypes) {
            this.excludeNodeTypes.add(nodeType);
        }
    }


    public void accept(BPWDesignerInfoModel root, BPWDesignerInfoVisitor visitor) {
        // Built fresh on each call, so excluded ids never carry over from one model to another.
        Set<Integer> excludedNodeIds = new HashSet<Integer>();

        visitor.visit(root);

        this.accept(root.getBasicInfo(), visitor);

        for (NodeModel nodeModel : root.getNodes()) {
            if (this.excludeNodeTypes.contains(nodeModel.getNodeType())) {
                excludedNodeIds.add(nodeModel.getId());
            } else {
                this.accept(nodeModel, visitor);
            }
        }

        // Flows are visited only after every node, so a visitor that resolves a flow's end nodes
        // has already seen them.
        for (FlowModel flowModel: root.getFlows()) {
            // For example, if node 7 has an excluded type, a flow with prev 3 and next 7 is
            // dropped, and so is one with prev 7 and next 9.
            if (excludedNodeIds.contains(flowModel.getPrevNodeId())
                    || excludedNodeIds.contains(flowModel.getNextNodeId())) {
                continue;
            }

            this.accept(flowModel, visitor);
        }

        for (CategoryDataModel categoryDataModel : root.getCategories()) {
            this.accept(categoryDataModel, visitor);
        }

        for (ProcessDefDataModel processDefDataModel : root.getProcesses()) {
            this.accept(processDefDataModel, visitor);
        }
    }

    private void accept(ProcessBasicModel basicModel, BPWDesignerInfoVisitor visitor) {
        visitor.visit(basicModel);
    }

    private void accept(NodeModel nodeModel, BPWDesignerInfoVisitor visitor) {
        visitor.visit(nodeModel);
    }

    private void accept(FlowModel flowModel, BPWDesignerInfoVisitor visitor) {
        visitor.visit(flowModel);
    }

    private void accept(CategoryDataModel categoryDataModel, BPWDesignerInfoVisitor visitor) {
        visitor.visit(categoryDataModel);
    }

    private void accept(ProcessDefDataModel processDefDataModel, BPWDesignerInfoVisitor visitor) {
        visitor.visit(processDefDataModel);
    }
}
