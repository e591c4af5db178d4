/*
 * Validates a switch terminate node with only the inherited link checks of the branch-terminate
 * base class; unlike the route-select terminate, it doesn't check the process kind.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 条件分岐終端ノードの妥当性をチェックするクラス
 */
public class SwitchTerminateNodeValidator extends AbstractBranchTerminateNodeValidator implements NodeValidator {

    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
    }

}
