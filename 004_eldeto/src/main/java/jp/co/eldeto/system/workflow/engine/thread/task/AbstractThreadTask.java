package jp.co.eldeto.system.workflow.engine.thread.task;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * スレッドタスク抽象クラス<br>
 */
public abstract class AbstractThreadTask {

	/**ロックフラグ ON*/
	protected static final String LOCK_ON = "1";
	/**ロックフラグ OFF*/
	protected static final String LOCK_OFF = "0";

	/**スレッドID*/
	public String threadId;

	/**子タスクリスト*/
	private final List<AbstractThreadTask> childTask = new ArrayList<AbstractThreadTask>();


	/**
	 * スレッドタスクの実行メソッド<br>
	 * @throws EngineException エンジンの実行に失敗時のエラー
	 */
	public abstract void execute() throws EngineException;

	/**
	 * スレッドタスクID<br>
	 * @return String スレッドタスクID<br>
	 */
	public abstract String getThreadTaskId();

	/**
	 * システム案件ID<br>
	 * @return String システム案件ID<br>
	 */
	public abstract String getSystemMatterId();

	/**
	 * 出力ノードID<br>
	 * @return String 出力ノードID<br>
	 */
	public abstract String getNodeId();

	/**
	 * 備考<br>
	 * @return String 備考<br>
	 */
	public abstract String getNote();

	/**
	 * スレッド実行状態テーブルトランザクション用<br>
	 * @return String ロックフラグ<br>
	 */
	public abstract String getLockFlag();

	/**
	 * 子スレッド<br>
	 * @return 子タスク<br>
	 */
	public List<AbstractThreadTask> getChildTask() {
		// The live list is returned; callers that add to it change which children the runner
		// starts.
		return childTask;
	}

	/**
	 * 子スレッド<br>
	 * @param childTask 子タスク<br>
	 */
	public void addChildTask(AbstractThreadTask childTask) {
		this.childTask.add(childTask);
	}

}
