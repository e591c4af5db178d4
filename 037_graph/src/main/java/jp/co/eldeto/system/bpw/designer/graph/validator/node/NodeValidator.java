package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * ノードバリデータインターフェース
 *
 */
public interface NodeValidator {
	/**
	 * ノードのバリデーションを行う。
	 *
	 * @param node ノード情報モデル
	 * @param context バリデーションに必要な情報を保持したコンテキスト
	 * @throws RouteCheckException
	 */
	public void validate(NodeModel node, BPWContext context) throws RouteCheckException;
}
