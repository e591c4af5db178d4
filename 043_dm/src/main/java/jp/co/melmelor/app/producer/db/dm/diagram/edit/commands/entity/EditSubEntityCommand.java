/*
 * Applies an edited sub entity to the model as a transactional command by calling
 * EntityUtil.copySubEntity with the new sub entity first and the old one second. Both are set
 * through the setters before execution. Undo and redo replay the recorded model changes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ベースエンティティ編集コマンド
 *
 */
public class EditSubEntityCommand extends AbstractTransactionalCommand {
	/**
	 * Second argument of EntityUtil.copySubEntity; set through setSubEntityOld before execution.
	 */
	private SubEntity subEntityOld;
	/**
	 * First argument of the copy; set through setSubEntityNew before execution.
	 */
	private SubEntity subEntityNew;

	public EditSubEntityCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EntityUtil.copySubEntity(subEntityNew, subEntityOld);
		return CommandResult.newOKCommandResult();
	}

	public void setSubEntityNew(SubEntity newSub) {
		subEntityNew = newSub;
	}

	public void setSubEntityOld(SubEntity oldSub) {
		subEntityOld = oldSub;
	}
}
