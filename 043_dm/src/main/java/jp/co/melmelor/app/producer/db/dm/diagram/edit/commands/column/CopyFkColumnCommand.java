/*
 * Copies foreign key columns from a source entity into a target entity inside a transactional
 * command, using ColumnUtil.copyFkColumns.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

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
 * FKコピーコマンド
 *
 */
public class CopyFkColumnCommand extends AbstractTransactionalCommand
{

	private Entity source;
	private Entity target;

	public CopyFkColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles)
	{
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		// The target is marked dependent before the copy, so it is flagged even if the copy adds
		// nothing. Both entities must be set through the setters first, and the third copy
		// argument is null here.
		target.setIsDependent(true);

		// カラム追加
		ColumnUtil.copyFkColumns(source, target, null);
		return CommandResult.newOKCommandResult();
	}

	public void setSource(Entity source)
	{
		this.source = source;

	}

	public void setTarget(Entity target)
	{
		this.target = target;

	}
}
