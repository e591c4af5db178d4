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
 * リレーションシップ作成コマンド (change of relationship type): the new relationship takes the
 * edited values, joins the diagram with its line, and copies its foreign key columns into the child.
 */
public class RelationshipCreateCommand extends RelationshipReverseCreateCommand {

	/**
	 * The edited relationship that supplies the values. The inherited mRelationship is the object
	 * of the new type that actually joins the diagram.
	 */
	private Relationship mRelationshipNew;

	public RelationshipCreateCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The values are copied before the add, so the relationship joins the list already filled
		// in. Its foreign keys are then made from those values, and its line is drawn last.
		RelationshipUtil.copyRelationship(mRelationshipNew, mRelationship);
		mContainer.getRelationshipList().add(mRelationship);
		RelationshipUtil.changeRelationship(mRelationship);
		createEdge(mRelationship);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @param relationshipNew the edited relationship whose values the new one takes
	 * @param relationship the relationship of the new type to add
	 */
	public void setRelationship(Relationship relationshipNew, Relationship relationship) {
		// The inherited setter stores the relationship of the new type. The container and edit
		// part still come from setContainer and setEditPart.
		mRelationshipNew = relationshipNew;
		setRelationship(relationship);
	}
}
