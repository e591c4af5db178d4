/*
 * Takes a column out of an entity's primary key inside a transactional command by calling
 * ColumnUtil.removePkColumn.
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
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * PK解除コマンド
 *
 */
public class RemovePkColumnCommand extends AbstractTransactionalCommand
{

	/** テーブル */
	private Entity mEntity;
	/** カラム */
	private Column mColumn;

	public RemovePkColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The entity and column come from the setters, which must run first, and the last two
		// arguments are null. What the removal changes or checks is left to ColumnUtil, and the
		// command reports OK without looking at any result.
		ColumnUtil.removePkColumn(mEntity, mColumn, null, null);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * setColumn
	 * @param column カラム
	 */
	public void setColumn(Column column) {
		this.mColumn = column;
	}

	/**
	 * setEntity
	 * @param entity テーブル
	 */
	public void setEntity(Entity entity) {
		this.mEntity = entity;
	}

}
