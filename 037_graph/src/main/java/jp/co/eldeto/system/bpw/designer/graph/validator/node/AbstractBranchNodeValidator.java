package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 分岐ノードバリデータ抽象クラス
 *
 */
abstract class AbstractBranchNodeValidator implements NodeValidator {
	/**
	 * 前のノードとのつながりをチェックする。
	 * @param node ノード情報
	 * @param context バリデーション用情報を保持したコンテキスト
	 * @throws RouteCheckException
	 */
    protected void checkPreviousRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Fails with ERR0101 when nothing precedes the node. Any number of predecessors, one or
        // more, is accepted.
        List<NodeModel> prevs = context.findPreviousNode(node);
        if (prevs != null && prevs.size() != 0) {
            // ok
            return;
        }
        throw new RouteCheckException("ERR0101", node);
    }

    /**
     * 次に複数のノードが接続されているかをチェックする。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @return 複数存在する:true それ以外:false
     */
    protected boolean checkNextRelation(NodeModel node, BPWContext context) {
        // Returns true only with two or more successors. A single successor counts as no branch.
        List<NodeModel> nexts = context.findNextNode(node);
        if (nexts != null && nexts.size() > 1) {
            // ok
            return true;
        }
        return false;
    }

    /**
     * 前に接続されているノードを取得する。
     * @param node ノードモデル
     * @param context バリデーション用コンテキストモデル
     * @return 接続されているノードモデル(null可)
     */
    protected NodeModel findPreNode(NodeModel node, BPWContext context)  {
    	NodeModel preNode = null;
        // Unlike checkPreviousRelation, this has no null check on the list. When there are several
        // predecessors, only the first one is returned.
        List<NodeModel> preNodes = context.findPreviousNode(node);
        if (!preNodes.isEmpty()) {
            preNode = preNodes.get(0);
        }
        return preNode;
    }

    /**
     * 次に接続されているノードにペアの終了ノードが含まれるかを判定する。
     * 例：フロー開始ノード、フロー終了ノード
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @return ペアの終了ノードと直接接続されているか
     * true:接続されている。
     * false 接続されていない。
     */
    protected boolean isNextTermNode(NodeModel node, BPWContext context) {
        // Compares each successor against the pair node using equals. If there is no pair node,
        // the result is false unless NodeModel's equals matches null.
        List<NodeModel> nexts = context.findNextNode(node);
        NodeModel term = context.findPairNodeModel(node);
        for (NodeModel next : nexts) {
            if (next.equals(term)) {
                return true;
            }
        }
        return false;
    }
}
