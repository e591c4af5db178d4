/*
 * Validates an event node. It uses the same one-in, one-out connection rule as other unbranched
 * nodes, then requires a non-empty name, a non-empty event id and process kind "0". It stops at
 * the first failure.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.node;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

/**
 * イベントノードバリデータクラス
 *
 */
public class EventNodeValidator extends AbstractUnbranchNodeValidator implements NodeValidator {
    /**
     * コンストラクタ
     */
    public EventNodeValidator() {
    }

    /**
     * イベントノードのバリデータ
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    public void validate(NodeModel node, BPWContext context)
            throws RouteCheckException {
        // Order decides which single code is reported when several checks would fail.
        checkRelation(node, context);
        checkBasic(node, context);
        checkCallEventFrameWork(node);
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
        if (basic.getNodeName() == null || basic.getNodeName().length() == 0) {
            // A null or empty name fails with ERR1011.
            throw new RouteCheckException("ERR1011", node);
        }
    }

    /**
     * 呼び出すイベントが設定されているかチェックする
     * @param node ノードモデル
     * @throws RouteCheckException
     */
	private void checkCallEventFrameWork(NodeModel node)
			throws RouteCheckException {
    	 // The id is read from the node's event adapter info; null or empty fails with ERR0147.
    	 String eventId = node.getEventAdapterInfo().getEventId();
        if (eventId == null || eventId.length() == 0) {
            throw new RouteCheckException("ERR0147", node);
        }
	}

	/**
     * プロセスの種類をチェックする。
     *
     * @param node ノード情報モデル
     * @param context バリデーションに必要な情報を保持したコンテキスト
     * @throws RouteCheckException
     */
    private void checkProcessKind(NodeModel node, BPWContext context)
    	throws RouteCheckException {
        // プロセス種別が"0"の場合のみ許可する
        String processKind = context.getProcessKind();
        // As with auto nodes, the kind comes from the context; any value but "0", null included,
        // fails, here with ERR0123 rather than ERR0122.
        if (!"0".equals(processKind)) {
            throw new RouteCheckException("ERR0123", node);
        }
    }
}
