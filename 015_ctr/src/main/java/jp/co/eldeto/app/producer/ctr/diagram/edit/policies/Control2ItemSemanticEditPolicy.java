package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Iterator;

import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationCreateCommand;
import jp.co.eldeto.app.producer.ctr.diagram.edit.commands.RelationReorientCommand;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class Control2ItemSemanticEditPolicy extends App_producer_ctrBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyChildNodesCommand(cc);
		addDestroyShortcutsCommand(cc);
		addNodeToNodeConnectCommand(cc);
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated
	 */
	protected void addDestroyChildNodesCommand(CompoundCommand cmd) {
		View view = (View)getHost().getModel();
		EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		if (annotation != null) {
			return;
		}
		for (Iterator it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node)it.next();
			switch (App_producer_ctrVisualIDRegistry.getVisualID(node)) {
			case 5004:
			case 5018:
				for (Iterator cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node)cit.next();
					switch (App_producer_ctrVisualIDRegistry.getVisualID(cnode)) {
					case 2001:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2002:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2003:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2004:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2005:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2006:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2007:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2008:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2009:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2010:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2011:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2012:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2013:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2014:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					case 2015:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
				break;
			}
		}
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
