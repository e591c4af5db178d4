/*
 * Base for validators of nodes that neither branch nor merge. checkRelation requires exactly one
 * incoming and exactly one outgoing connection and throws at the first failure. findPreNode hands
 * subclasses the single predecessor.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 分岐しないノードバリデータ抽象クラス
 *
 */
abstract class AbstractUnbranchNodeValidator implements NodeValidator {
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
        // Incoming is checked first, so a node with two inputs and no outputs reports ERR0105, not
        // ERR0101.
        this.checkPreviousRelation(node, context);
        this.checkNextRelation(node, context);
    }

    /**
     * 前のつながりをチェックする。
     * 最大1最小1がちゃんとつながっているかのチェックのみ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkPreviousRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        List<NodeModel> prevs = context.findPreviousNode(node);
        // No predecessor gives ERR0101; two or more give ERR0105, so three incoming lines fail
        // with ERR0105.
        if (prevs == null || prevs.size() == 0) {
            throw new RouteCheckException("ERR0101", node);
        } else if (prevs.size() > 1) {
            throw new RouteCheckException("ERR0105", node);
        }
    }

    /**
     * 次のつながりをチェックする。
     * ちょうど1つつながっているかのチェックのみ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkNextRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        List<NodeModel> nexts = context.findNextNode(node);
        // Outgoing uses one code for both cases: zero or two or more successors both give ERR0101.
        if (nexts == null || nexts.size() != 1) {
            throw new RouteCheckException("ERR0101", node);
        }
    }

    /**
     * 前に接続されているノードを取得する。
     * @param node ノードモデル
     * @param context バリデーション用コンテキストモデル
     * @return 接続されているノードモデル(null可)
     */
    protected NodeModel findPreNode(NodeModel node, BPWContext context) {
        // Returns the first predecessor, or null when there is none; once checkRelation has
        // passed, that list has exactly one entry.
        List<NodeModel> preNodes = context.findPreviousNode(node);
        if (preNodes.isEmpty()) {
        	return null;
        }

        return preNodes.get(0);

    }
}
