/*
 * Wraps a primary-key column update in an undoable transactional command. Callers set the entity
 * and both the old and new column through the setters before execution. Execution applies the new
 * column through ColumnUtil.updatePkColumn. Undo first rolls back the recorded changes and then
 * applies the old column, and redo rolls forward and applies the new column again.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * カラム編集時、較正が必要な場合のコマンド
 *
 */
public class UpdatePkColumnCommand extends AbstractTransactionalCommand {
	/** エンティティ */
	private Entity mEntity;
	/** 旧カラム */
	private Column mColumnOld;
	/** 新カラム */
	private Column mColumnNew;

	public UpdatePkColumnCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * Requires mEntity and mColumnNew to be set beforehand; once ColumnUtil.updatePkColumn
	 * returns, the result is always OK, and any exception it throws propagates.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ColumnUtil.updatePkColumn(mEntity, mColumnNew);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * The base undo first reverts the model changes recorded during execution, and the old column
	 * is then applied on that reverted state; the returned status is the base undo's alone.
	 */
	@Override
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doUndo(monitor, info);
		ColumnUtil.updatePkColumn(mEntity, mColumnOld);
		return status;
	}

	@Override
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Order mirrors undo: the recorded changes are replayed first, then the new column is
		// reapplied on top of the replayed state.
		IStatus status = super.doRedo(monitor, info);
		ColumnUtil.updatePkColumn(mEntity, mColumnNew);
		return status;
	}

	public void setColumnNew(Column column) {
		mColumnNew = column;
	}

	public void setColumnOld(Column column) {
		mColumnOld = column;
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
