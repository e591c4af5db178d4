/*
 * Adapts UnitDatabaseManager to the WorkflowTransaction contract for stand-alone use. begin,
 * commit and rollback forward to one manager chosen at construction and turn its checked
 * exceptions into EngineException with a message code. getUnitDatabaseConnection hands out the
 * connection of that same manager.
 */
package jp.co.eldeto.system.workflow.engine.database.transaction;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.unit.database.UnitDatabaseManager;

/**
 * スタンドアロン用のトランザクション管理クラス。<br>
 * <br>
 *
 */
public class WorkflowLocalTransactionImpl implements WorkflowTransaction{

	private UnitDatabaseManager unitManager = null;

	/**
	 * With newInstance true this object gets its own UnitDatabaseManager; otherwise it uses
	 * whatever UnitDatabaseManager.getInstance returns, which other holders of that instance also
	 * act on.
	 */
	public WorkflowLocalTransactionImpl(boolean newInstance){

		if(newInstance){
			this.unitManager = new UnitDatabaseManager();
		}else{
			this.unitManager = UnitDatabaseManager.getInstance();
		}
	}

	/**
	 * Driver-loading and SQL failures both become IMW.SRV.ERR.0625. The method returns true or
	 * throws, so it never returns false.
	 */
	public boolean begin() throws EngineException {
		try {
			this.unitManager.begin();
		} catch (ClassNotFoundException e) {
			throw new EngineException("IMW.SRV.ERR.0625" , e);
		} catch (SQLException e) {
			throw new EngineException("IMW.SRV.ERR.0625" , e);
		}
		return true;
	}

	public boolean commit() throws EngineException {
		try {
			this.unitManager.commit();
		} catch (SQLException e) {
			throw new EngineException("IMW.SRV.ERR.0626" , e);
		}
		return true;
	}

	public boolean rollback() throws EngineException {
		try {
			this.unitManager.rollback();
		} catch (SQLException e) {
			throw new EngineException("IMW.SRV.ERR.0626" , e);
		}
		return true;
	}

	public Connection getUnitDatabaseConnection() throws SQLException, ClassNotFoundException {
		return unitManager.getConnection();
	}

}
