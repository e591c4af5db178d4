/*
 * Adds one column to an entity as a primary key column inside a transactional command, handing the
 * work to ColumnUtil.addPkColumn.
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
 * PKカラム追加コマンド
 *
 */
public class AddPkColumnCommand extends AbstractTransactionalCommand
{

	/** エンティティ */
	private Entity mEntity;
	/** カラム */
	private Column mColumn;

	public AddPkColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The entity and column must be set through the setters beforehand, and the last two
		// arguments are passed as null. Any checks and side effects of the addition are left to
		// ColumnUtil. The command reports OK without reading any result from that call.
		ColumnUtil.addPkColumn(mEntity, mColumn, null, null);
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
	 * @param entity エンティティ
	 */
	public void setEntity(Entity entity) {
		this.mEntity = entity;
	}

}
