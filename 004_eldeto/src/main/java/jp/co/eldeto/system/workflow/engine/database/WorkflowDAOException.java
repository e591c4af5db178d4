/*
 * Checked exception for the workflow DAO layer, carrying a message ID, optional message arguments
 * and an optional cause, all passed straight to EngineException.
 */
package jp.co.eldeto.system.workflow.engine.database;

import jp.co.eldeto.system.workflow.engine.common.EngineException;

public class WorkflowDAOException extends EngineException {

	private static final long serialVersionUID = 2794979077768799794L;

	/**
	 * WorkflowDAOExceptionコンストラクタ
	 *
	 */
	public WorkflowDAOException(String messageId) {
		super(messageId);
	}

	/**
	 * WorkflowDAOExceptionコンストラクタ
	 *
	 */
	public WorkflowDAOException(String messageId, String... messageArgs) {
		// The arguments fill in the message for the ID; the DAO base class passes field names and
		// type names this way.
		super(messageId, messageArgs);
	}

	/**
	 * WorkflowDAOExceptionコンストラクタ
	 *
	 */
	public WorkflowDAOException(Throwable e) {
		super(e);
	}

	/**
	 * WorkflowDAOExceptionコンストラクタ
	 *
	 */
	public WorkflowDAOException(String messageId, Throwable e) {
		super(messageId, e);
	}

	/**
	 * WorkflowDAOExceptionコンストラクタ
	 *
	 */
	public WorkflowDAOException(String messageId, Throwable e,
			String... messageArgs) {
		super(messageId, e, messageArgs);
	}

}
