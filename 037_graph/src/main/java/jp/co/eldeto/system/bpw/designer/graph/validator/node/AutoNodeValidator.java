/*
 * Validates an automatic node. It needs one incoming and one outgoing connection, a non-empty
 * name, a non-empty executor path and process kind "0". The checks run in that order and the first
 * failure throws, so a node reports one error code at a time.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 自動ノードバリデータクラス
 *
 */
public class AutoNodeValidator extends AbstractUnbranchNodeValidator implements NodeValidator {
	/**
	 * コンストラクタ
	 */
	public AutoNodeValidator() {
	}

    /**
     * 自動ノードのバリデータ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    public void validate(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Because of this order, a connection error hides a missing name, and a missing name hides
        // a missing executor path.
        checkRelation(node, context);
        checkBasic(node, context);
        checkAutoExecutor(node);
        checkProcessKind(node, context);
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
        // Both a null name and an empty one fail with ERR1011.
        if (basic.getNodeName() == null || basic.getNodeName().length() == 0) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * 自動実行者をチェックする。
     *
     * @param node ノード情報モデル
     * @throws RouteCheckException
     */
    private void checkAutoExecutor(NodeModel node) throws RouteCheckException {
        // The path comes from the node's auto info; null or empty fails with ERR1061.
        String autoPath = node.getAutoInfo().getExecutoPath();
        if (autoPath == null || autoPath.length() == 0) {
            throw new RouteCheckException("ERR1061", node);
        }
    }

    /**
     * プロセスの種類をチェックする。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkProcessKind(NodeModel node, BPWContext context) throws RouteCheckException {
        // プロセス種別が"0"の場合のみ許可する
        String processKind = context.getProcessKind();
        // The process kind is read from the context, not the node, so every auto node fails with
        // ERR0122 whenever that kind is anything but "0", null included.
        if (!"0".equals(processKind)) {
            throw new RouteCheckException("ERR0122", node);
        }
    }
}
