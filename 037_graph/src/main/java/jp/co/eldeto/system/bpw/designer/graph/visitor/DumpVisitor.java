/*
 * Prints a readable dump of each visited model part to a PrintWriter, one or more indented lines
 * per part, under a line holding the root's toString. Node and flow lines end with
 * System.identityHashCode as "sid", which lets two printed entries be matched to the same object
 * instance. With the no-argument constructor it writes to System.out. Otherwise, when output
 * appears depends on how the supplied writer was built.
 */
package jp.co.eldeto.system.bpw.designer.graph.visitor;

import java.io.PrintWriter;
import java.util.Arrays;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

public class DumpVisitor implements BPWDesignerInfoVisitor {
    /**
     * Written to but never closed or flushed here; the caller who supplied it keeps ownership.
     */
    private final PrintWriter ps;

    public DumpVisitor() {
        // The writer flushes on each println, so output to System.out appears as it is written.
        this(new PrintWriter(System.out, true));
    }

    public DumpVisitor(PrintWriter ps) {
        this.ps = ps;
    }

    public void visit(BPWDesignerInfoModel root) {
        this.ps.println(root);
    }

    public void visit(ProcessBasicModel basicModel) {
        this.ps.println("  [BASIC]");
        this.ps.println("    " + basicModel.getProcessCd());
        this.ps.println("    " + basicModel.getUserCd());
    }

    public void visit(NodeModel nodeModel) {
        // A paired node shows the pair id in parentheses after its own id, for example
        // "[NODE:5(6)]"; an unpaired one shows just "[NODE:5]".
        if (nodeModel.hasPair()) {
            this.ps.println("  [NODE:" + nodeModel.getId()
                    + "(" + nodeModel.getPairId() + ")]"
                    + nodeModel.getNodeType() + " " + nodeModel.getBasicInfo().getNodeName()
                    + " sid:" + System.identityHashCode(nodeModel)
                    );
        } else {
            this.ps.println("  [NODE:" + nodeModel.getId() + "]"
                    + nodeModel.getNodeType() + " " + nodeModel.getBasicInfo().getNodeName()
                    + " sid:" + System.identityHashCode(nodeModel)
                    );
        }

        // One TARGET line per executor entry. Target info is dereferenced without a check, unlike
        // condition info below.
        for (ExecutorInfoModel model : nodeModel.getTargetInfo().getTargetInfo()) {
            this.ps.println("     TARGET:" + model.getDisplayKind() + ":"
                    + model.getDisplayName() + "/" + model.getSubDisplayName());
        }

        // Arrays.toString prints "null" for a null array instead of throwing.
        this.ps.println("     NEXT:" + Arrays.toString(nodeModel.getNextId())
                + ", PREV:" + Arrays.toString(nodeModel.getPrevId()));

        ConditionInfoOptionModel cond = nodeModel.getConditionInfo();
        // Nodes without condition info print no COND lines.
        if (cond != null) {
            for (ConditionClassModel model: cond.getConditions()) {
                // Each condition prints its sort number, the node it leads to and the executor
                // class, for example "COND:1 : next=8-SomeClass".
                this.ps.println("     COND:"
                        + model.getSortNo() + " : next=" + model.getNextNodeId() + "-" + model.getExecutorClass());
            }
        }
    }

    public void visit(FlowModel flowModel) {
        this.ps.println("  [FLOW:" + flowModel.getId()
                + " prev:" + flowModel.getPrevNodeId()
                + "  next:" + flowModel.getNextNodeId() + " sid:" + System.identityHashCode(flowModel));
    }

    public void visit(CategoryDataModel categoryDataModel) {
        this.ps.println("  [CATEGORY]" + categoryDataModel.getCategoryName());
    }

    public void visit(ProcessDefDataModel processDefDataModel) {
        this.ps.println("  [PROCESS]" + processDefDataModel.getProcessDefName());
    }
}
