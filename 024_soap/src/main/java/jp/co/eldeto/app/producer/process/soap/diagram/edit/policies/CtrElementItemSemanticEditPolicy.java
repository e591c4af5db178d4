package jp.co.eldeto.app.producer.process.soap.diagram.edit.policies;

import jp.co.eldeto.app.producer.process.soap.diagram.edit.commands.DirectedEdgeCreateCommand;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.commands.DirectedEdgeReorientCommand;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class CtrElementItemSemanticEditPolicy extends App_producer_processBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyShortcutsCommand(cc);
		View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected Command getStartCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (App_producer_processElementTypes.DirectedEdge_3001 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (App_producer_processElementTypes.DirectedEdge_3001 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * Returns command to reorient EClass based link. New link target or source
	 * should be the domain model element associated with this node.
	 *
	 * @generated
	 */
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualID(req)) {
		case DirectedEdgeEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}
}
