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
 * リレーションシップ更新コマンド: the edited values are written into the old relationship, and
 * its foreign key columns in the child are made again.
 */
public class EditRelationshipCommand extends AbstractTransactionalCommand {

	/**
	 * The relationship already in the diagram. It stays the same model object, and only its values
	 * and foreign key columns change.
	 */
	private Relationship mRelationshipOld;

	private Relationship mRelationshipNew;

	public EditRelationshipCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The copy comes first so that changeRelationship rebuilds the foreign key columns from
		// the edited values now held in the old relationship.
		RelationshipUtil.copyRelationship(mRelationshipNew, mRelationshipOld);
		RelationshipUtil.changeRelationship(mRelationshipOld);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Both setters must be called before the command runs, since this class makes no null check.
	 */
	public void setRelationshipOld(Relationship relationshipOld) {
		mRelationshipOld = relationshipOld;
	}

	public void setRelationshipNew(Relationship relationshipNew) {
		mRelationshipNew = relationshipNew;
	}
}
