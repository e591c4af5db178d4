/*
 * Callback contract used by BPWDesignerInfoAcceptor, with one visit overload per model part. The
 * acceptor calls them as root, basic info, each node, each flow, each category, then each process
 * definition.
 */
package jp.co.eldeto.system.bpw.designer.graph.visitor;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

public interface BPWDesignerInfoVisitor {
    /**
     * Called once per traversal, before any child part.
     */
    void visit(BPWDesignerInfoModel root);

    void visit(ProcessBasicModel basicModel);

    void visit(NodeModel nodeModel);

    void visit(FlowModel flowModel);

    void visit(CategoryDataModel categoryDataModel);

    void visit(ProcessDefDataModel processDefDataModel);
}
