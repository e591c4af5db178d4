package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationReorientCommand;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * The item semantic policy of the nodes without compartments inside a block (sign, business logic,
 * DAO, function): the relations of the block's flow start and end at them, and a deleted one leaves
 * its previous and next node joined, as Control2ItemSemanticEditPolicy does for a block.
 *
 * @generated
 */
public class SimpleNode2ItemSemanticEditPolicy extends App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyShortcutsCommand(cc);
		addNodeToNodeConnectCommand(cc);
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
		if (App_producer_ctrElementTypes.Relation_3001 == req.getElementType()) {
			return getGEFWrapper(new RelationCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (App_producer_ctrElementTypes.Relation_3001 == req.getElementType()) {
			return getGEFWrapper(new RelationCreateCommand(req, req.getSource(), req.getTarget()));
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
		case 3001:
			return getGEFWrapper(new RelationReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

}
