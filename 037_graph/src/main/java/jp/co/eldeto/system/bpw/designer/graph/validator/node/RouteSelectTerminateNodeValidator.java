/*
 * Validates a route-select terminate node with the inherited link checks of the branch-terminate
 * base class. It then rejects the node when the context's process kind is "0" (ERR0143) or "2"
 * (ERR0142), the same codes the route-select start node raises.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 分岐終端ノードの妥当性をチェックするクラス
 */
public class RouteSelectTerminateNodeValidator extends AbstractBranchTerminateNodeValidator implements NodeValidator {

    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
        checkProcessKind(node, context);
    }

    /**
     * プロセス種別による妥当性チェックを行う。
     */
    private void checkProcessKind(NodeModel node, BPWContext context) throws RouteCheckException {
        // The kind comes from the context, not from the node, so every route-select terminate in
        // one graph gets the same outcome.
        String processKind = context.getProcessKind();
        if ("0".equals(processKind)) {
            throw new RouteCheckException("ERR0143", node);
        } else if ("2".equals(processKind)) {
            throw new RouteCheckException("ERR0142", node);
        }
    }



}
