/*
 * Runs transactions through the JTA UserTransaction that the container binds at
 * java:comp/UserTransaction. The constructor looks it up once. begin, commit and rollback each
 * check that it is present, then delegate to it. Each maps every exception it catches to
 * EngineException IMW.SRV.ERR.0627, while a failed lookup or a missing UserTransaction gives
 * IMW.SRV.ERR.0625. Every method returns true on success and otherwise throws.
 */
package jp.co.eldeto.system.workflow.engine.database.transaction;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

/**
 * J2EE用のトランザクション管理クラス。<br>
 * <br>
 *
 */
public class WorkflowTransactionImpl implements WorkflowTransaction {

	private InitialContext ic = null;
	/**
	 * Set only by the constructor; every operation goes through this reference.
	 */
	private UserTransaction ut = null;

	/**
	 * コンストラクタ。<br>
	 */
	public WorkflowTransactionImpl() throws EngineException {

		try {
			//コンテキストの取得
			ic = new InitialContext();

			//UserTransactionの取得
			ut = (javax.transaction.UserTransaction)ic.lookup(
			"java:comp/UserTransaction");

		} catch (NamingException e1) {
			//コンテキスト及びUserTransactionの取得に失敗
			throw new EngineException("IMW.SRV.ERR.0625" , e1);
		}
	}

	public boolean begin() throws EngineException{

		// A lookup that returns null instead of throwing leaves ut null, so each operation guards
		// against that before calling it.
		if(ut == null){
			throw new EngineException("IMW.SRV.ERR.0625");
		}

		try {
			// IllegalStateException and SecurityException are unchecked, but they are caught and
			// wrapped too, so callers only have to handle EngineException.
			ut.begin();
		} catch (SystemException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (IllegalStateException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (SecurityException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (NotSupportedException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		}
		return true;
	}

	public boolean commit() throws EngineException{

		if(ut == null){
			throw new EngineException("IMW.SRV.ERR.0625");
		}

		try {
			// Besides the failures begin can raise, JTA commit can report a rollback instead of a
			// commit (RollbackException) or a partial or reversed outcome (the heuristic
			// exceptions). All of these become IMW.SRV.ERR.0627.
			ut.commit();
		} catch (SystemException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (IllegalStateException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (SecurityException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (HeuristicMixedException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (HeuristicRollbackException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (RollbackException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		}
		return true;
	}

	public boolean rollback() throws EngineException{

		if(ut == null){
			throw new EngineException("IMW.SRV.ERR.0625");
		}

		try {
			// UserTransaction.rollback declares fewer exceptions than commit, so this block
			// catches only those three.
			ut.rollback();
		} catch (SystemException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (IllegalStateException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		} catch (SecurityException e) {
			throw new EngineException("IMW.SRV.ERR.0627" , e);
		}
		return true;
	}
}
