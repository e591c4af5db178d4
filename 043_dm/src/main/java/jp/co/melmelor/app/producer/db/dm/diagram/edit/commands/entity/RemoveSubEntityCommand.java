/*
 * Removes a sub entity from a diagram together with every relationship that has it as parent or
 * child. Both removals happen in one transactional command, so undo and redo restore or repeat
 * them together. setDataModelDiagram and setSubEntity must be called before execution.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.SubEntity;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ベースエンティティを削除
 *
 */
public class RemoveSubEntityCommand extends AbstractTransactionalCommand {
	private DataModelDiagram mContainer;
	private SubEntity mSubEntity;

	public RemoveSubEntityCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		mContainer.getEntityList().remove(mSubEntity);

		// Matches are collected first and removed after the loop, because removing from the list
		// while the for-each walks it would disturb the running iteration.
		List<BaseRelationship> listDel = new ArrayList<>();
		for(BaseRelationship rel: mContainer.getRelationshipList()) {
			// Comparison is by identity: with relationships A to S, S to B and A to B for sub
			// entity S, only the first two are removed.
			if(rel.getChild() == mSubEntity
					|| rel.getParent() == mSubEntity) {
				listDel.add(rel);
			}
		}
		mContainer.getRelationshipList().removeAll(listDel);

		return CommandResult.newOKCommandResult();
	}

	public void setDataModelDiagram(DataModelDiagram container) {
		mContainer = container;
	}

	public void setSubEntity(SubEntity subEntity) {
		mSubEntity = subEntity;
	}
}
