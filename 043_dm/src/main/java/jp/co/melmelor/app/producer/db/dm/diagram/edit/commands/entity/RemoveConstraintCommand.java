/*
 * Removes one constraint from an entity's constraint list as a transactional command. The entity
 * and constraint are set through the setters before execution, and undo and redo come from the
 * base class replaying the recorded removal.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * エンティティから制約を削除するコマンド
 *
 */
public class RemoveConstraintCommand extends AbstractTransactionalCommand {
	/** エンティティ */
	private Entity mEntity;
	/** 制約 */
	private Constraint mConstraint;

	public RemoveConstraintCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * List.remove drops only the first equal element; if the constraint is not in the list nothing
	 * changes and the command still reports OK.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		mEntity.getConstraintList().remove(mConstraint);
        return CommandResult.newOKCommandResult();
	}

	public void setConstraint(Constraint constraint) {
		mConstraint = constraint;
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
