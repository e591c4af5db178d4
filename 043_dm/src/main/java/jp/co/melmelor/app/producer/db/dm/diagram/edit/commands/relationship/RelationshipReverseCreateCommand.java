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
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.IndependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ManyToManyRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.DependentRelationship;
import jp.co.melmelor.app.producer.db.dm.IndependentRelationship;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.View;

/**
 * リレーションシップ追加コマンド (reverse engineering): the relationship, whose foreign key columns
 * the child already has, joins the diagram, and its line is drawn between the nodes of its parent
 * and child.
 */
public class RelationshipReverseCreateCommand extends AbstractTransactionalCommand {

	/**
	 * The diagram whose relationship list receives the relationship. It must be set before
	 * execution.
	 */
	protected DataModelDiagram mContainer;

	protected Relationship mRelationship;

	/**
	 * May stay null. Then the relationship joins the model and no line is drawn.
	 */
	protected DataModelDiagramEditPart mEditPart;

	public RelationshipReverseCreateCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The relationship is added before its line is made, so the line refers to an element
		// already in the diagram.
		mContainer.getRelationshipList().add(mRelationship);
		createEdge(mRelationship);
		return CommandResult.newOKCommandResult();
	}

	/** Draws the relationship's line between the nodes of its parent and child, when both are shown. */
	protected void createEdge(Relationship relationship) {
		// Without an edit part there is no notation diagram to draw in. The model change still
		// stands.
		if (mEditPart == null) {
			return;
		}
		View diagram = (View) mEditPart.getModel();
		View source = findNode(diagram, relationship.getParent());
		View target = findNode(diagram, relationship.getChild());
		// When the parent or the child has no node on the diagram, no line is drawn and the
		// relationship stays in the model without one.
		if (source == null || target == null) {
			return;
		}
		// Any relationship that is neither dependent nor independent takes the many-to-many line's
		// visual ID.
		int visualId = relationship instanceof DependentRelationship ? DependentRelationshipEditPart.VISUAL_ID
				: relationship instanceof IndependentRelationship ? IndependentRelationshipEditPart.VISUAL_ID
						: ManyToManyRelationshipEditPart.VISUAL_ID;
		// The visual ID is passed as a string hint, which picks the kind of edge view made.
		ViewService.createEdge(source, target, relationship, String.valueOf(visualId),
				DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
	}

	/**
	 * Only direct children of the diagram view are searched, matched by identity to the model
	 * element. The first match wins, and null means the element has no node there.
	 */
	private static View findNode(View diagram, EObject element) {
		for (Object child : diagram.getChildren()) {
			if (child instanceof View && ((View) child).getElement() == element) {
				return (View) child;
			}
		}
		return null;
	}

	public void setContainer(DataModelDiagram container) {
		mContainer = container;
	}

	public void setRelationship(Relationship relationship) {
		mRelationship = relationship;
	}

	public void setEditPart(DataModelDiagramEditPart editPart) {
		mEditPart = editPart;
	}
}
