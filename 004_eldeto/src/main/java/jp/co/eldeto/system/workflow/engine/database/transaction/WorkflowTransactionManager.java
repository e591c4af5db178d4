package jp.co.eldeto.system.workflow.engine.database.transaction;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * トランザクション管理クラス。<br>
 * <br>
 * {Server}ModeとStandAloneModeで異なるトランザクション制御を
 * ハンドリングします。<br>
 *
 */
public class WorkflowTransactionManager {

	private WorkflowTransaction transaction = null;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @throws EngineException 初期処理に失敗した場合
	 */
	public WorkflowTransactionManager() throws EngineException{
		// Defaults to the shared local database manager in stand-alone mode.
		this(false);
	}

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param localNewInstance 新しいインスタンスを取得する場合に{@code true}
	 * @throws EngineException 初期処理に失敗した場合
	 */
	public WorkflowTransactionManager(boolean localNewInstance) throws EngineException{

		//動作モードによって使用するクラスを変える
		if(UnitModeUtil.getInstance().isServerMode()){
			// In server mode the container's UserTransaction is used and localNewInstance is
			// ignored.
			transaction = new WorkflowTransactionImpl();
		}else{
			// In stand-alone mode localNewInstance decides whether the manager is private or
			// shared.
			transaction = new WorkflowLocalTransactionImpl(localNewInstance);
		}
	}

	/**
	 * トランザクションを開始します。<br>
	 * <br>
	 * 
	 * @return 開始ができた場合は{@code true}
	 * @throws EngineException トランザクションの開始に失敗した場合
	 */
	public boolean begin() throws EngineException{
		return transaction.begin();
	}

	/**
	 * トランザクションをコミットします。<br>
	 * <br>
	 * 
	 * @return コミットができた場合は{@code true}
	 * @throws EngineException トランザクションのコミットに失敗した場合
	 */
	public boolean commit() throws EngineException{
		return transaction.commit();
	}

	/**
	 * トランザクションをロールバックします。<br>
	 * <br>
	 * 
	 * @return ロールバックができた場合は{@code true}
	 * @throws EngineException トランザクションのロールバックに失敗した場合
	 */
	public boolean rollback() throws EngineException{
		return transaction.rollback();
	}

	/**
	 * WorkflowTransactionクラスを取得します。<br>
	 * <br>
	 * 
	 * @return WorkflowTransactionクラス。
	 */
	public WorkflowTransaction getTransaction() {
		// Exposes the mode-specific implementation, for example so stand-alone callers can reach
		// its database connection.
		return transaction;
	}
}
