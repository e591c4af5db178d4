/*
 * Receives a propagated role-deletion event and removes that role on the workflow side by passing
 * the decoded RoleInfo to RoleDeleteProcedure.roleDelete. A completed deletion is reported as
 * SUCCEEDED. A WorkflowException is rethrown as a ProcedureException whose message is built from
 * the role ID, with the original exception kept as the cause.
 */
package jp.co.eldeto.system.workflow.propagation.receivers.role;

import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.propagation.code.EventStatus;
import jp.co.eldeto.foundation.propagation.exception.ProcedureException;
import jp.co.eldeto.foundation.propagation.exception.PropagationManagerException;
import jp.co.eldeto.foundation.propagation.model.EmptyObject;
import jp.co.eldeto.foundation.propagation.model.ReceiveParameter;
import jp.co.eldeto.foundation.propagation.model.ReceiveResult;
import jp.co.eldeto.foundation.propagation.receiver.AbstractProcedure;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.admin.account.message.AdminAccountLog;
import jp.co.eldeto.system.workflow.sync.RoleDeleteProcedure;

/**
 * イベントアクセス機構からWorkflowの役割情報を削除するプロシージャです。
 */
public class RoleDeletedProcedure4Workflow extends AbstractProcedure<RoleInfo, EmptyObject> {
	@Override
	public ReceiveResult<EmptyObject> onReceive(final ReceiveParameter parameter, final RoleInfo data) 
			throws ProcedureException, PropagationManagerException {
		// A new RoleDeleteProcedure is created for each event, so nothing is kept between calls.
		final RoleDeleteProcedure proc = new RoleDeleteProcedure();

		try {
			proc.roleDelete(data);

			// The result carries no payload, which matches the EmptyObject type parameter.
			return new ReceiveResult<EmptyObject>(EventStatus.SUCCEEDED);
		} catch (final WorkflowException e) {
			throw new ProcedureException(
					AdminAccountLog.E_IWP_ADMIN_ACCOUNT_10075.getWithCode(
							new String[] { data.getRoleId() }
					), e);
		}

	}
}
