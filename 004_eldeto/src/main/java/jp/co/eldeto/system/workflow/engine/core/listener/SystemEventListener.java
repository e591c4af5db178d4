package jp.co.eldeto.system.workflow.engine.core.listener;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * ワークフローエンジンからアクションイベントに対する処理を実行するためのインターフェース。<br>
 *
 */
public interface SystemEventListener {

	/**
	 * 指定したアクションイベントタイプ、案件ID、タスクIDに対する処理を行う。<br>
	 * @param eventType アクションイベントタイプ
	 * @param systemMatterId システムID
	 * @param taskId タスクID
	 * @throws EngineException 処理中の例外全般
	 */
	public void execute(ActionEventType eventType, String systemMatterId, String taskId) throws EngineException;
}
