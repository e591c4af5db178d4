package jp.co.eldeto.system.workflow.engine.database.transaction;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * トランザクション管理インタフェース。<br>
 * <br>
 * トランザクションを管理するためのI/Fです。
 *
 */
public interface WorkflowTransaction {

	/**
	 * トランザクションを開始します。<br>
	 * <br>
	 * 
	 * @return 開始ができた場合は{@code true}
	 * @throws EngineException トランザクションの開始に失敗した場合
	 */
	public boolean begin() throws EngineException;

	/**
	 * トランザクションをコミットします。<br>
	 * <br>
	 * 
	 * @return コミットができた場合は{@code true}
	 * @throws EngineException トランザクションのコミットに失敗した場合
	 */
	public boolean commit() throws EngineException;

	/**
	 * トランザクションをロールバックします。<br>
	 * <br>
	 * 
	 * @return ロールバックができた場合は{@code true}
	 * @throws EngineException トランザクションのロールバックに失敗した場合
	 */
	public boolean rollback() throws EngineException;

}
