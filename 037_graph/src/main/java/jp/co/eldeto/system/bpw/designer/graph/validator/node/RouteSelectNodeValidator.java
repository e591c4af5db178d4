/*
 * Validates a route-select branch node. The checks run in order: link counts, a non-empty name,
 * and route entries that match the outgoing links one to one. Next comes a backward walk from the
 * previous node to the nearest work node, which rejects processes calling type-"2" definitions and
 * walks into paired branch terminates. After that comes an unconditional process-kind check, and
 * finally a rule that the matching terminate must not follow directly. Each rule throws a
 * RouteCheckException with its own error code.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

/**
 * 経路選択ノードの妥当性をチェックするクラス
 */
public class RouteSelectNodeValidator extends AbstractBranchNodeValidator implements NodeValidator {

    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
        checkBasic(node, context);
        checkRouteSelect(node, context);

        // さらに前のノードを調べる
        NodeModel preNode = findPreNode(node, context);
        // The walk starts at the predecessor, not at the node itself, so the route-select node is
        // never tested as its own pair.
        checkRouteSelectRelation(preNode, context);
        // Unlike ProcessNodeValidator, the process kind is checked for every route-select node,
        // with no condition on what it calls.
        checkProcessKind(node, context);
        checkImmediatelyTermNode(node, context);
    }

    /**
     * 繋がり情報の妥当性チェックを行う。
     */
    protected void checkRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        checkPreviousRelation(node, context);
        // checkNextRelation is inherited and reports its result as a boolean; this class turns
        // false into its own code, ERR0154.
        if (!checkNextRelation(node, context)) {
            throw new RouteCheckException("ERR0154", node);
        }
    }

    /**
     * 分岐終端ノードが直後に繋がれていないか確認する
     */
    private void checkImmediatelyTermNode(NodeModel node, BPWContext context) throws RouteCheckException {
        // The error carries the node and its paired terminate, so both ends of the empty branch
        // can be reported.
        if (isNextTermNode(node, context)) {
            throw new RouteCheckException("ERR0152", node, context.findPairNodeModel(node));
        }
    }

    /**
     * 基本情報の妥当性チェックを行う。
     */
    private void checkBasic(NodeModel node, BPWContext context) throws RouteCheckException {
        BasicInfoOptionModel basic = node.getBasicInfo();
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * 経路選択分岐の妥当性チェックを行う。<br />
     * 経路選択のデータ整合性のチェックと繋がりとの整合性チェックを行う。
     */
    private void checkRouteSelect(NodeModel node, BPWContext context) throws RouteCheckException {
        RouteSelectInfoOptionModel routeModel = node.getRouteSelectInfo();
        RouteSelectModel[] routes = routeModel.getRoutes();
        // A null or empty route array is ERR0128, checked before the count comparison that would
        // dereference it.
        if (routes == null || routes.length == 0) {
            throw new RouteCheckException("ERR0128", node);
        }
        // There must be one outgoing link per route: three routes with two nextIds throws ERR0129.
        if (node.getNextId().length != routes.length) {
            // 選択肢とnextIdとの対応が取れていなかったらエラー
            throw new RouteCheckException("ERR0129", node);
        }
        for (RouteSelectModel route : routes) {
            String routeName = route.getRouteName();
            // Both an empty and a missing route name reuse ERR0129, the same code as a count
            // mismatch.
            if (routeName == null || routeName.length() == 0) {
                // routeNameが設定されていなかったらエラー
                throw new RouteCheckException("ERR0129", node);
            }
        }
    }

    /**
     * ワークノードまで遡り、条件分岐終端がある場合には対の分岐ノードにさらに戻る処理を行う。
     */
    private void checkRouteSelectRelation(NodeModel preNode, BPWContext context) throws RouteCheckException {
        // Same walk as in ProcessNodeValidator, but a type-"2" process found before a work node
        // gives ERR0135 here.
        while (preNode != null && !"work".equals(preNode.getNodeType())) {
            if (Node.isPairNode(preNode)) {
                checkRouteSelectProcPairNode(preNode, context);
                break;
            } else if ("process".equals(preNode.getNodeType()) && isDraftRouteProcess(preNode, context)) {
                throw new RouteCheckException("ERR0135", preNode);
            }
            preNode = findPreNode(preNode, context);
        }
    }

    private boolean isDraftRouteProcess(NodeModel node, BPWContext context) {
        String selectedProcessDefCd = node.getProcessAdapterInfo().getCallProcessDefCd();
        ProcessDefDataModel process = context.findProcessByProcessDefCd(selectedProcessDefCd);
        if (process != null) {
            String defType = process.getProcessDefType();
            return defType.equals("2");
        }
        return false;
    }

    private void checkRouteSelectProcPairNode(NodeModel node, BPWContext context) throws RouteCheckException {
        String nodeType = node.getNodeType();
        // Any pair start, and any flow terminate, on the backward path is rejected outright. A
        // switch terminate is rejected only when its pair start uses the parallel condition type.
        if (Node.isPairStartNode(node) || "flow_terminate".equals(nodeType)) {
            throw new RouteCheckException("ERR0137", node);
        } else if ("switch_terminate".equals(nodeType)) {
            NodeModel pair = context.findPairNodeModel(node);
            if (pair.getBasicInfo().getConditionType().equals(BasicInfoOptionModel.CONDITION_TYPE_PARALLEL)) {
                throw new RouteCheckException("ERR0137", node);
            }
        }
        // Terminates that pass are searched for a work node on every inner path, and their
        // immediate predecessors are checked again recursively.
        if ("route_select_term".equals(nodeType) || "switch_terminate".equals(nodeType)) {
            NodeModel pair = context.findPairNodeModel(node);
            containWorkNode(node, node, pair, context);
            List<NodeModel> preNodes = context.findPreviousNode(node);
            for (NodeModel preNode : preNodes) {
                if (Node.isPairNode(preNode)) {
                    checkRouteSelectProcPairNode(preNode, context);
                } else if ("process".equals(preNode.getNodeType()) && isDraftRouteProcess(preNode, context)) {
                    throw new RouteCheckException("ERR0135", preNode);
                }
            }
            // 一連のチェックを通ったので次のノードへ
        }
    }

    /**
     * プロセス種別による妥当性チェックを行う。
     */
    private void checkProcessKind(NodeModel node, BPWContext context) throws RouteCheckException {
        String processKind = context.getProcessKind();
        // Kind "0" gives ERR0143 and kind "2" gives ERR0142; every other kind passes.
        if ("0".equals(processKind)) {
            throw new RouteCheckException("ERR0143", node);
        } else if ("2".equals(processKind)) {
            throw new RouteCheckException("ERR0142", node);
        }
    }

    /**
     * 間にワークノードを含むかチェックする
     */
    private void containWorkNode(NodeModel check, NodeModel start, NodeModel term, BPWContext context) throws RouteCheckException {
        // Same search as in ProcessNodeValidator, but an empty branch reports ERR0139 here.
        if (check == term) {
            // 終端に着いたのでワークノードは存在しない
            throw new RouteCheckException("ERR0139", start, term);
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

}
