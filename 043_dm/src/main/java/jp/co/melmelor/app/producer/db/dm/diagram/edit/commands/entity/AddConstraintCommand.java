/*
 * Adds one constraint to an entity's constraint list as a transactional command. The entity and
 * constraint are set through the setters before execution, and undo and redo come from the base
 * class, which replays the model changes recorded while executing.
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
 * エンティティへ制約を追加するコマンド
 *
 */
public class AddConstraintCommand extends AbstractTransactionalCommand {
	/** エンティティ */
	private Entity mEntity;
	/** 制約 */
	private Constraint mConstraint;

	public AddConstraintCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * Appends to the end of the list without looking for an equal constraint already there; if
	 * setEntity was not called, mEntity is null and this line throws a NullPointerException.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		mEntity.getConstraintList().add(mConstraint);
        return CommandResult.newOKCommandResult();
	}

	public void setConstraint(Constraint constraint) {
		mConstraint = constraint;
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
