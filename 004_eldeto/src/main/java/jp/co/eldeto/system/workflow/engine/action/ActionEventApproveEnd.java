package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;

/**
 * 承認（終了）イベントの実装クラス。<p>
 * {@link ActionEventDeny 差し戻しイベントの実装クラス} に説明があります。<br>
 *
 */
public class ActionEventApproveEnd
extends ActionEventDeny {

	/**
	 * コンストラクタ。 <br>
	 * 各種引数のメンバ変数へのセットを行う。
	 *
	 * @param flow 対象フローオブジェクト
	 * @param matter アクティブ案件
	 * @param nodeId 対象承認ノードID
	 * @param params 案件処理パラメータ
	 * @param userParam ユーザー定義データ
	 * @param groupId ログイングループID
	 * @param locale ログインロケール
	 * @throws EngineException 承認（終了）の初期化に失敗
	 */
	public ActionEventApproveEnd(
			Flow flow,
			ActiveMatter matter,
			String nodeId,
			ProcessParams params,
			Map<String,Object> userParam,
			String groupId,
			Locale locale)
	throws EngineException {
		// This reuses the deny flow in full; only the event type differs, and it is passed to the
		// shared processing.
		super(flow, matter, nodeId, params, userParam, groupId, locale);
	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		// This event type is what distinguishes approve-end from deny during the shared deny
		// processing.
		return ActionEventType.APPROVEEND;
	}
}
