/*
 * Validates a process node, which calls another process definition. Checks run in a fixed order,
 * and the first failure stops validation with a RouteCheckException: inherited link checks, a
 * non-empty name, that the called definition exists, and then the context's process kind. When the
 * called definition has type "2", checkSubProcess walks backwards through predecessors until a
 * work node is reached. No other type-"2" process may be met on that walk. Each paired branch
 * terminate met on the way is checked recursively, and every branch inside it must contain a work
 * node.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;

/**
 * プロセスノードの妥当性をチェックするクラス
 */
public class ProcessNodeValidator extends AbstractUnbranchNodeValidator implements NodeValidator {

    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
        checkBasic(node, context);
        checkSubProcess(node, context);
        // Runs last, after checkSubProcess has already thrown for a missing definition, so the
        // lookup inside isDraftRouteProcess finds a definition here.
        checkProcessKind(node, context);
    }

    /**
     * 基本情報の妥当性チェックを行う。
     */
    private void checkBasic(NodeModel node, BPWContext context) throws RouteCheckException {
        BasicInfoOptionModel basic = node.getBasicInfo();
        // Null and "" are rejected, but a whitespace-only name passes.
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * プロセス種別による妥当性チェックを行う。
     */
    private void checkProcessKind(NodeModel node, BPWContext context) throws RouteCheckException {
        // Process kind restricts only nodes that call a type-"2" definition: kind "0" gives
        // ERR0145, kind "2" gives ERR0144, and any other kind, including null, passes.
        if (isDraftRouteProcess(node, context)) {
            String processKind = context.getProcessKind();
            if ("0".equals(processKind)) {
                throw new RouteCheckException("ERR0145", node);
            } else if ("2".equals(processKind)) {
                throw new RouteCheckException("ERR0144", node);
            }
        }
    }

    /**
     * Resolves the node's called process code through the context and compares the definition type
     * with "2"; an unknown code yields false instead of an error.
     */
    private boolean isDraftRouteProcess(NodeModel node, BPWContext context) {
        String selectedProcessDefCd = node.getProcessAdapterInfo().getCallProcessDefCd();
        ProcessDefDataModel process = context.findProcessByProcessDefCd(selectedProcessDefCd);
        if (process != null) {
            String defType = process.getProcessDefType();
            return defType.equals("2");
        }
        return false;
    }

    /**
     * 起案ルート試行プロセスの直前にあるプロセスとの関係を妥当性チェックする
     */
    private void checkDraftRouteProcessRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        // findPreNode comes from the base class. The loop ends on null, on a work node, or after
        // handling the first pair node. Example: for work → B → A with A and B both calling
        // type-"2" definitions, the walk from A meets B and throws ERR0136. If B calls any other
        // definition, the walk passes B and stops at the work node.
        NodeModel preNode = findPreNode(node, context);
        while (preNode != null && !"work".equals(preNode.getNodeType())) {
            if (Node.isPairNode(preNode)) {
                checkDraftRoutePairNode(preNode, context);
                // checkDraftRoutePairNode does its own recursion through the branch, so the linear
                // walk must not go on past a pair node.
                break;
            } else if ("process".equals(preNode.getNodeType()) && isDraftRouteProcess(preNode, context)) {
                throw new RouteCheckException("ERR0136", preNode);
            }
            preNode = findPreNode(preNode, context);
        }
    }

    /**
     * 起案ルート試行プロセスの直前にある対となるノードとの関係を妥当性チェックする
     */
    private void checkDraftRoutePairNode(NodeModel node, BPWContext context) throws RouteCheckException {
        String nodeType = node.getNodeType();
        // A switch, flow or flow terminate directly on the backward path is rejected with ERR0131
        // and is not descended into.
        if ("switch".equals(nodeType)) {
            throw new RouteCheckException("ERR0131", node);
        } else if ("flow".equals(nodeType)) {
            throw new RouteCheckException("ERR0131", node);
        } else if ("flow_terminate".equals(nodeType)) {
            throw new RouteCheckException("ERR0131", node);
        } else if ("switch_terminate".equals(nodeType)) {
            NodeModel pair = context.findPairNodeModel(node);
            // Only a switch terminate whose pair start has a parallel condition type is rejected. Any
            // other condition type falls through to the branch-content check below.
            if (pair.getBasicInfo().getConditionType().equals(BasicInfoOptionModel.CONDITION_TYPE_PARALLEL)) {
                throw new RouteCheckException("ERR0131", node);
            }
        }
        // A switch terminate that survived the parallel test, or a route-select terminate, is
        // entered: every path back to its pair start must contain a work node. Then each immediate
        // predecessor of the terminate is checked again, recursing into nested pair nodes. Pair
        // node types not named here pass without further checks.
        if ("switch_terminate".equals(nodeType) || "route_select_term".equals(nodeType)) {
            NodeModel pair = context.findPairNodeModel(node);
            containWorkNode(node, node, pair, context);
            List<NodeModel> preNodes = context.findPreviousNode(node);
            for (NodeModel preNode : preNodes) {
                if (Node.isPairNode(preNode)) {
                    checkDraftRoutePairNode(preNode, context);
                } else if ("process".equals(preNode.getNodeType()) && isDraftRouteProcess(preNode, context)) {
                    throw new RouteCheckException("ERR0136", preNode);
                }
            }
            // 一連のチェックを通ったので次のノードへ
        }
    }

    /**
     * 間にワークノードを含むかチェックする
     */
    private void containWorkNode(NodeModel check, NodeModel start, NodeModel term, BPWContext context) throws RouteCheckException {
        // Depth-first search backwards from check. A path ends successfully at a work node, and
        // any path that reaches term (compared by identity) first throws ERR0140 with both ends.
        // Example: terminate ← work ← start passes, but an empty branch terminate ← start throws.
        if (check == term) {
            // 終端に着いたのでワークノードは存在しない
            throw new RouteCheckException("ERR0140", start, term);
        } else if ("work".equals(check.getNodeType())) {
            // ワークノードを発見したのでOK
            return;
        } else {
            List<NodeModel> preNodes = context.findPreviousNode(check);
            for (NodeModel preNode : preNodes) {
                containWorkNode(preNode, start, term, context);
            }
        }
    }

    /**
     * 関連するサブプロセスの情報を妥当性チェックする
     */
    private void checkSubProcess(NodeModel node, BPWContext context) throws RouteCheckException {
        String selectedProcessDefCd = node.getProcessAdapterInfo().getCallProcessDefCd();
        ProcessDefDataModel process = context.findProcessByProcessDefCd(selectedProcessDefCd);
        // Unlike isDraftRouteProcess, a called code with no definition is an error here (ERR1145).
        if (process == null) {
            // プロセス定義が存在していない場合
            throw new RouteCheckException("ERR1145", node);
        }
        if ("2".equals(process.getProcessDefType())) {
            // ＜試行用＞起案ルートプロセスの場合、妥当性チェック
            checkDraftRouteProcessRelation(node, context);
        }
    }


}
