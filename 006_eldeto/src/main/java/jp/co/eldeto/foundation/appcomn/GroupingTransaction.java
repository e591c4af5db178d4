/*
 * Wraps the shared DatabaseManager so grouping operations can begin, commit and roll back without
 * disturbing a transaction that is already open on it. Whether one is open is checked once in the
 * constructor and stored in outerTransaction. When it is true, all three control methods return
 * without touching the manager, so the outer owner finishes the work. Every checked exception from
 * the manager becomes an AppcomnException that carries the original message and code -1.
 */
package jp.co.eldeto.foundation.appcomn;

import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import jp.co.eldeto.foundation.database.DatabaseManager;

/**
 * <pre>
 * トランザクション制御クラス
 * 
 * 機能概要
 *   データソースに対するトランザクション制御を行う。
 *   入れ子のトランザクションを考慮して制御を行う。
 *   外側のトランザクションがある場合は、そのトランザクションに従い、
 *   そのトランザクションがない場合は、単独のトランザクションとして処理する。
 * </pre>
 */
class GroupingTransaction {
	private DatabaseManager manager = null;
	/**
	 * Fixed at construction, so a transaction started after this object is created is not noticed;
	 * create the instance just before calling begin.
	 */
	private boolean outerTransaction = false;
	
	GroupingTransaction() throws AppcomnException {
		manager = DatabaseManager.getInstance();
		
		try {
			this.outerTransaction = manager.isTransaction();
		} catch (NamingException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (NotSupportedException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SystemException e) {
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	void begin() throws AppcomnException {
		// Nested case: the outer transaction already owns the unit of work, so nothing is started
		// here.
		if (outerTransaction) {
			return;
		}
		
		try {
			manager.beginTransaction();
		} catch (NamingException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (NotSupportedException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SystemException e) {
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	void commit() throws AppcomnException {
		// In the nested case the commit is left to whoever began the outer transaction.
		if (outerTransaction) {
			return;
		}
		
		try {
			manager.commit();
		} catch (IllegalStateException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SecurityException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (NamingException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (RollbackException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (HeuristicMixedException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (HeuristicRollbackException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SystemException e) {
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
	
	void rollback() throws AppcomnException {
		// An inner rollback leaves the outer transaction open. The outer work is undone only if
		// its owner rolls it back, so failures must also reach it through a thrown exception.
		if (outerTransaction) {
			return;
		}
		
		try {
			manager.rollback();
		} catch (IllegalStateException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SecurityException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (NamingException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (SystemException e) {
			throw new AppcomnException(e.getMessage(), -1);
		}
	}
}
