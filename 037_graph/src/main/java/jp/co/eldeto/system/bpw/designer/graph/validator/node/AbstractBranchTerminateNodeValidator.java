/*
 * Base for validators of branch terminate nodes. checkRelation requires at least one incoming and
 * at least one outgoing connection, with no upper limit on either, so several branches may merge
 * into one node. Both failures throw ERR0101 for that node.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 分岐終了ノードバリデータ抽象クラス
 *
 */
abstract class AbstractBranchTerminateNodeValidator implements NodeValidator {
    /**
     * つながりをチェックする。
     * つながりがおかしい場合は例外が発生する。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    protected void checkRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Incoming is checked first, so a node with no connections on either side reports one
        // ERR0101 from the incoming check.
        this.checkPreviousRelation(node, context);
        this.checkNextRelation(node, context);
    }

    /**
     * 前のつながりをチェックする。
     * 最低1つつながっているかのチェックのみ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkPreviousRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        List<NodeModel> prevs = context.findPreviousNode(node);
        // A null list from the context is treated the same as an empty one.
        if (prevs == null || prevs.size() == 0) {
            throw new RouteCheckException("ERR0101", node);
        }
    }

    /**
     * 次のつながりをチェックする。
     * 最低1つつながっているかのチェックのみ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkNextRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
    	List<NodeModel> nexts = context.findNextNode(node);
        // Any count of one or more passes; only zero or null fails.
        if (nexts == null || nexts.size() == 0) {
            throw new RouteCheckException("ERR0101", node);
        }
    }
}
