/*
 * Validates a flow terminate node by its connections only: at least one incoming and at least one
 * outgoing, through the branch-terminate base class. No name check is made.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * フロー終了ノードバリデータクラス
 *
 */
public class FlowTerminateNodeValidator extends AbstractBranchTerminateNodeValidator implements NodeValidator {
	/**
	 * フロー終了ノードのバリデータ
	 *
	 * @param node ノード情報モデル
	 * @param context バリデーションに必要な情報を保持したコンテキスト
	 * @throws RouteCheckException
	 */
	public void validate(NodeModel node, BPWContext context) throws RouteCheckException {
		checkRelation(node, context);
	}
}
