package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * リレーションシップ削除コマンド: the foreign key columns it copied into the child go, then the
 * relationship leaves the diagram.
 */
public class RemoveRelationshipCommand extends AbstractTransactionalCommand {

	/**
	 * The diagram whose relationship list holds the relationship. Removing an object that is not
	 * in the list leaves the list unchanged.
	 */
	private DataModelDiagram mContainer;

	private Relationship mRelationship;

	public RemoveRelationshipCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// This runs while the relationship still belongs to the diagram, so the foreign key
		// columns it copied into the child are removed before it leaves.
		RelationshipUtil.removeRelationship(mRelationship);
		mContainer.getRelationshipList().remove(mRelationship);
		return CommandResult.newOKCommandResult();
	}

	public void setContainer(DataModelDiagram container) {
		mContainer = container;
	}

	public void setRelationship(Relationship relationship) {
		mRelationship = relationship;
	}
}
