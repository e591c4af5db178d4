/*
 * Empties an entity's column list inside a transactional command. The entity is set through
 * setEntity before execution.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * カラム全削除アクションコマンド
 *
 */
public class RemoveAllColumnCommand extends AbstractTransactionalCommand
{

	/** エンティティ */
	private Entity mEntity;

	public RemoveAllColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// 既存カラム全削除
		mEntity.getColumnList().clear();
		// When this is reached, the list has been cleared; clearing an already empty list changes
		// nothing. With no entity set, the clear throws NullPointerException before this point.
		return CommandResult.newOKCommandResult();
	}

	/**
	 * setEntity
	 * @param entity エンティティ
	 */
	public void setEntity(Entity entity) {
		this.mEntity = entity;
	}
}
