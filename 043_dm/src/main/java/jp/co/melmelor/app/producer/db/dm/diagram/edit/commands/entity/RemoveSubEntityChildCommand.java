/*
 * Deletes one child id from a sub entity's child id list through UIDUtil.deleteUID, as a
 * transactional command. The sub entity and id are set through the setters before execution, and
 * undo and redo replay the recorded model changes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.UIDUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ベースエンティティから子IDを削除
 *
 */
public class RemoveSubEntityChildCommand extends AbstractTransactionalCommand {
	/**
	 * Named like its type, so in an expression inside this class SubEntity refers to this field,
	 * as in the call in doExecuteWithResult.
	 */
	private SubEntity SubEntity;
	private String childId;

	public RemoveSubEntityChildCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * The list and the id are handed to UIDUtil.deleteUID as they are; the result is OK whenever
	 * that call returns.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		UIDUtil.deleteUID(SubEntity.getSubChildIdList(), childId);
		return CommandResult.newOKCommandResult();
	}

	public void setChildId(String id) {
		childId = id;
	}

	public void setSubEntity(SubEntity subEntity) {
		SubEntity = subEntity;
	}

}
