/*
 * Adds a child id string to a sub entity's child id list as a transactional command. The sub
 * entity and id are set through the setters before execution, and undo and redo come from the base
 * class replaying the recorded change.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.SubEntity;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ベースエンティティへ子ID追加する
 *
 */
public class AddSubChildIdCommand extends AbstractTransactionalCommand {
	/** ベースエンティティ */
	private SubEntity subEntity;
	/** 子ID */
	private String childId;

	public AddSubChildIdCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * Appends the id as given: no check here for null or for an id already present, so calling
	 * twice with the same id adds it twice unless the list itself refuses.
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		subEntity.getSubChildIdList().add(childId);
        return CommandResult.newOKCommandResult();
	}

	public void setChildId(String id) {
		childId = id;
	}

	public void setSubEntity(SubEntity subEntity) {
		this.subEntity = subEntity;
	}
}
