/*
 * Validates the start node: it must have no incoming link, exactly one outgoing link and a
 * non-empty name, checked in that order. It implements NodeValidator directly without a shared
 * base class, so these link rules are private to it.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 開始ノードの妥当性をチェックするクラス
 */
public class StartNodeValidator implements NodeValidator {

    public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
        checkRelation(node, context);
        checkBasic(node, context);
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
     * 繋がり情報に関する妥当性チェックを行う。<br />
     * 正しく繋がっているかをグラフ上で確認する。
     */
    private void checkRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        checkPreviousRelation(node, context);
        checkNextRelation(node, context);
    }

    /**
     * Start以前に繋がりがないか確認する。
     */
    private void checkPreviousRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        List<NodeModel> prevs = context.findPreviousNode(node);
        // A null list counts as no predecessors; any predecessor at all gives ERR0104.
        if (prevs != null && prevs.size() > 0) {
            // もし生きたlinkが存在したら
            throw new RouteCheckException("ERR0104", node);
        }
    }

    /**
     * Start以降に必ず一つだけノードが繋がっているかを確認する。
     */
    private void checkNextRelation(NodeModel node, BPWContext context) throws RouteCheckException {
        List<NodeModel> nexts = context.findNextNode(node);
        // Zero next nodes and two or more next nodes are treated alike as ERR0101.
        if(nexts == null || nexts.size() != 1) {
            throw new RouteCheckException("ERR0101", node);
        }
    }

}
