/*
 * Validates a manual node. It needs exactly one incoming and one outgoing connection, then a
 * non-empty name. Unlike the auto and event validators, it checks no process kind and no executor
 * or event settings.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 手動ノードバリデータクラス
 *
 */
public class ManualNodeValidator extends AbstractUnbranchNodeValidator implements NodeValidator {
    /**
     * コンストラクタ
     */
    public ManualNodeValidator() {
    }

    /**
     * 手動ノードのバリデータ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    public void validate(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Connections are checked first, so a failure there hides a missing name.
        checkRelation(node, context);
        checkBasic(node, context);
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
        // Null or "" fails with ERR1011.
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

}
