package jp.co.eldeto.system.workflow.engine.action;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;

/**
 * [アクションイベント]<BR>
 * 再申請処理
 */
public class ActionEventReApply extends ActionEventApplyFromUnapply {

	/**
	 * コンストラクタ<BR>
	 * @param flow 実行するフロー
	 * @param matter アクティブ仕掛中案件
	 * @param params 申請パラメータ
	 * @param userParam ユーザパラメータ
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException Engineにおける例外
	 */
	public ActionEventReApply(Flow flow, ActiveMatter matter, ApplyParams params, Map<String, Object> userParam, String groupId, Locale locale) throws EngineException {
		// All apply behaviour comes from the parent; this class only changes the event type and
		// start status.
		super(flow, matter, params, userParam, groupId, locale);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.action.ActionEventApplyFromUnapply#execute()
	 */
	@Override
	public void execute() throws EngineException {
		super.execute();
	}

	/**
	 * Marks the event as a reapply, not a first apply.
	 */
	@Override
	protected ActionEventType getActionEventType() {
		return ActionEventType.REAPPLY;
	}

	/**
	 * Tasks start in REAPPLY, which a later pull-back maps to REAPPLYRESTORE.
	 */
	@Override
	protected TaskStatus getStartStatus() {
		return TaskStatus.REAPPLY;
	}
}
