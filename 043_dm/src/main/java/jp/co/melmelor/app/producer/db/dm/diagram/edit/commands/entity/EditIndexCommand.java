/*
 * Applies an edited index to the model as a transactional command. IndexUtil.copyIndex is called
 * with indexNew first and indexOld second. Undo and redo come from the base class, which replays
 * the model changes recorded during that call.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.IndexUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * インデックス編集コマンド
 *
 */
public class EditIndexCommand extends AbstractTransactionalCommand {
	/** 旧インデックス */
	private Index indexOld;
	/** 新インデックス */
	private Index indexNew;

	public EditIndexCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * Both fields must be set through the setters first; once the copy returns the result is
	 * always OK, and any exception from the copy propagates.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IndexUtil.copyIndex(indexNew, indexOld);
		return CommandResult.newOKCommandResult();
	}

	public void setIndexNew(Index indexNew) {
		this.indexNew = indexNew;
	}

	public void setIndexOld(Index indexOld) {
		this.indexOld = indexOld;
	}
}
