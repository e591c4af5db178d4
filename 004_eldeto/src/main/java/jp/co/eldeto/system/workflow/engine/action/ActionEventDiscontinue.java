package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;

/**
 * 打切りイベントの実装クラス。<p>
 * {@link ActionEventDeny 差し戻しイベントの実装クラス} に説明があります。<br>
 *
 */
public class ActionEventDiscontinue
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
	 * @throws EngineException 打切りの初期化に失敗
	 */
	public ActionEventDiscontinue(
			Flow flow,
			ActiveMatter matter,
			String nodeId,
			ProcessParams params,
			Map<String,Object> userParam,
			String groupId,
			Locale locale)
	throws EngineException {
		// Discontinue shares the whole deny procedure; only getActionEventType differs.
		super(flow, matter, nodeId, params, userParam, groupId, locale);
	}


	/** ( @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#getActionEventType() ) */
	@Override
	protected ActionEventType getActionEventType() {
		// This type is what marks the shared deny flow as a discontinue.
		return ActionEventType.DISCONTINUE;
	}
}
