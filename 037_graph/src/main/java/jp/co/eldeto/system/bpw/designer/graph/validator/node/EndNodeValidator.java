/*
 * Validates an end node. It has no base class and does its own connection checks: exactly one
 * incoming connection and none outgoing, then a non-empty name. The first failure throws, so
 * connection problems are reported before a missing name.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * 終了ノードバリデータクラス
 *
 */
public class EndNodeValidator implements NodeValidator {
    /**
     * 終了ノードがちゃんと設定されているかのチェック
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    public void validate(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Connections first: a badly connected end node with no name reports only the connection
        // error.
        checkRelation(node, context);
        checkBasic(node, context);
    }

    /**
     * 基本パラメータチェック
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkBasic(NodeModel node, BPWContext context)
            throws RouteCheckException {
        BasicInfoOptionModel basic = node.getBasicInfo();
        // Compares with "" rather than checking length; the result is the same, null or empty
        // giving ERR1011.
        if (basic.getNodeName() == null || basic.getNodeName().equals("")) {
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * 終了ノードの前後のつながりチェック
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        this.checkPreviousRelation(node, context);
        this.checkNextRelation(node, context);
    }

    /**
     * 終了ノードの前のつながりが正しいかチェック
     * ちょうど1つつながっている必要がある
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkPreviousRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        List<NodeModel> prevs = context.findPreviousNode(node);
        // No predecessor gives ERR0101 and several give ERR0105; for example, two routes joined
        // straight into one end node fail with ERR0105.
        if (prevs == null || prevs.size() == 0) {
            throw new RouteCheckException("ERR0101", node);
        }else if (prevs.size() > 1) {
            throw new RouteCheckException("ERR0105", node);
        }

    }

    /**
     * 終了ノードの次のつながりが正しいかチェック
     * つながってはいけないのでつながってたらエラー
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkNextRelation(NodeModel node, BPWContext context)
            throws RouteCheckException {
        List<NodeModel> nexts = context.findNextNode(node);
        // Any outgoing connection gives ERR0106; a null or empty list passes.
        if (nexts != null && nexts.size() > 0) {
            // つながっていたらエラー
            throw new RouteCheckException("ERR0106", node);
        }
    }
}
