/*
 * Removes one index from an entity's index list as a transactional command. The entity and index
 * are set through the setters before execution, and undo and redo come from the base class
 * replaying the recorded removal.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * エンティティからインデックスを削除するコマンド
 *
 */
public class RemoveIndexCommand extends AbstractTransactionalCommand {
	/** エンティティ */
	private Entity mEntity;
	/** インデックス */
	private Index mIndex;

	public RemoveIndexCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * Only the first equal index is removed; an index absent from the list leaves it unchanged and
	 * the result is still OK.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		mEntity.getIndexList().remove(mIndex);
        return CommandResult.newOKCommandResult();
	}

	public void setIndex(Index index) {
		mIndex = index;
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
