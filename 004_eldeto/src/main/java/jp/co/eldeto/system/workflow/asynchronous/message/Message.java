/*
 * Unit of queued asynchronous work whose execute() may fail with workflow or context-persistence
 * errors.
 */
package jp.co.eldeto.system.workflow.asynchronous.message;

import jp.co.eldeto.foundation.context.core.ContextPersistenceException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

public interface Message {
	void execute() throws WorkflowException, ContextPersistenceException  ;
}
