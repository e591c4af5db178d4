/*
 * Validates a flow node that opens a branch. It needs at least one predecessor and more than one
 * successor, then a non-empty name. None of its successors may be its own paired terminate node,
 * which is found through the context. Connection queries come from the branch base class.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * フローノードバリデータクラス
 *
 */
public class FlowNodeValidator extends AbstractBranchNodeValidator implements NodeValidator {
    /**
     * フローノードのバリデータ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    public void validate(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Connection, then name, then pair adjacency; the first failure throws.
        checkRelation(node, context);
        checkBasic(node, context);
        checkImmediatelyTermNode(node, context);
    }

    /**
     * つながりをチェックする。(前後がチェック)
     * つながりがおかしい場合は例外が発生する。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    protected void checkRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // 前にノードがあるかチェック
        checkPreviousRelation(node, context);

        // 次につながっているかチェック
        if(!checkNextRelation(node, context)) {
        	// checkNextRelation returns false for a null list or for zero or one successor, so a
        	// flow node with a single outgoing line fails with ERR0153; two or more pass.
        	throw new RouteCheckException("ERR0153", node);
        }
    }


    /**
	 * ペアノードと直接接続されていたらエラーになります。
	 *
	 * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
	 * @throws RouteCheckException
	 */
	private void checkImmediatelyTermNode(NodeModel node, BPWContext context)
		throws RouteCheckException {
	    if (this.isNextTermNode(node, context)) {
            // The error names both the flow node and its pair, so both are outlined red; a flow
            // node whose two successors are node A and its own terminate node fails here even
            // though it passed the count check.
            throw new RouteCheckException("ERR0151", node, context.findPairNodeModel(node));
        }
	}

	/**
     * 基本情報をチェックする。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkBasic(NodeModel node, BPWContext context)
            throws RouteCheckException {
        BasicInfoOptionModel basic = node.getBasicInfo();
        if (basic.getNodeName() == null || basic.getNodeName().length() == 0) {
            // A null or empty name fails with ERR1011.
            throw new RouteCheckException("ERR1011", node);
        }
    }
}
