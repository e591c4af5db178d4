/*
 * Turns the diagram editor's requests on a request element node into undoable commands: deleting
 * the node, creating a link from or to it, and moving an end of an existing link. For deletion it
 * builds one compound command that starts from the base class's edge-removal command, adds the
 * shortcut-removal commands and appends the element's own destroy command last. For link creation
 * it picks one of eleven create commands by comparing the request's element type. It uses two
 * parallel chains, one for a request with no target and one for a request with a target, and both
 * build the same command for each type. For reorientation it picks the command by the visual ID of
 * the link being moved. Any request that matches no case goes to the base class.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ControllerToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedControllerToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedSubmitToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedSubmitToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedViewToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DashedViewToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementWithOutIFMCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.DirectedEdgeElementWithOutIFMReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.SubmitToControllerDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.SubmitToControllerDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ToEndEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ViewToViewDirectedEdgeElementCreateCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.commands.ViewToViewDirectedEdgeElementReorientCommand;
import jp.co.eldeto.app.producer.core.model.st.diagram.providers.App_producer_stElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The base class supplies getDestroyEdgesCommand, addDestroyShortcutsCommand, getGEFWrapper and
 * getVisualID, so all four handlers depend on how that class implements them.
 */
public class RequestElementItemSemanticEditPolicy extends
		App_producer_stBaseItemSemanticEditPolicy {

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		// The compound starts from the base class's edge command and then receives the shortcut
		// commands. The element's destroy is appended after both, and GEF runs a CompoundCommand's
		// children in insertion order.
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyShortcutsCommand(cc);
		// The host's model must be a notation View; any other model type makes this cast throw
		// ClassCastException before any command is built.
		View view = (View) getHost().getModel();
		// A view with a "Shortcut" annotation stands in for an element owned elsewhere. Pointing
		// the request at the view means DestroyElementCommand removes only this view and leaves
		// the semantic element in place. Without the annotation the request's original element is
		// destroyed.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		// DestroyElementCommand is a GMF command and the compound holds GEF commands, so it must
		// be wrapped before it can be added.
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// unwrap returns the single child when the compound holds only one command, otherwise the
		// compound itself; the destroy added above guarantees it is never empty.
		return cc.unwrap();
	}

	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// A null target means the link is still being started from this node. A set target means
		// the link is being completed here. Either chain returns null for an unknown element type,
		// and only then is the base class asked.
		Command command = req.getTarget() == null ? getRequestElementCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super
				.getCreateRelationshipCommand(req);
	}

	/**
	 * Returns the create command for a relationship whose target is not yet set.
	 */
	protected Command getRequestElementCreateRelationshipCommand(
			CreateRelationshipRequest req) {
		// Types are matched by reference identity (==) against the element type constants, and the
		// first match returns at once. For example, a request typed ToEndEdgeElement_3005 passes
		// the four dashed checks and returns a ToEndEdgeElementCreateCommand.
		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req
				.getElementType()) {
			// In this chain req.getTarget() is always null, so every create command below receives
			// a null target and must itself decide what to allow before the link is finished.
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req
				.getElementType()) {
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req
				.getElementType()) {
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req
				.getElementType()) {
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req
				.getElementType()) {
			return getGEFWrapper(new ToEndEdgeElementCreateCommand(req,
					req.getSource(), req.getTarget()));
		}
		// DirectedEdgeElementWithOutIFM_3011 is checked before 3006 to 3010; because each check
		// compares one constant, the order changes the result only if two constants were the same
		// object.
		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req
				.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req
				.getElementType()) {
			return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req
				.getElementType()) {
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req
				.getElementType()) {
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req
				.getElementType()) {
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req
				.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req
					.getSource(), req.getTarget()));
		}
		// Null means no type matched; getCreateRelationshipCommand then asks the base class
		// instead of returning null to the editor.
		return null;
	}

	/**
	 * Returns the create command for a relationship whose target is set.
	 */
	protected Command getCompleteCreateRelationshipCommand(
			CreateRelationshipRequest req) {
		// This maps each type to the same command as the no-target chain but passes a real target.
		// A type added to only one chain would get a command in one phase of drawing and fall back
		// to the base class in the other.
		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req
				.getElementType()) {
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req
				.getElementType()) {
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req
				.getElementType()) {
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req
				.getElementType()) {
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		// ToEndEdgeElement_3005 follows the same pattern as the directed edges, taking the
		// request's source and, here, its now non-null target.
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req
				.getElementType()) {
			return getGEFWrapper(new ToEndEdgeElementCreateCommand(req,
					req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req
				.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req
				.getElementType()) {
			return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req
				.getElementType()) {
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req
				.getElementType()) {
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req
				.getElementType()) {
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(
					req, req.getSource(), req.getTarget()));
		}
		// DirectedEdgeElement_3010 is checked last in both chains, and a request typed with it
		// returns a DirectedEdgeElementCreateCommand.
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req
				.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req
					.getSource(), req.getTarget()));
		}
		// An unmatched type again yields null, which sends the request to the base class.
		return null;
	}

	/**
	 * Returns the reorient command for a link, chosen by its visual ID.
	 */
	@Override
	protected Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		// The visual ID is read from the link being reoriented; a new edge type in the create
		// methods needs a matching case here.
		switch (getVisualID(req)) {
		// Each reorient command is given only the request, which carries the link being moved and
		// its new source or target end. The command itself decides whether the new end is allowed.
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementReorientCommand(
					req));
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementReorientCommand(
					req));
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementReorientCommand(
					req));
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementReorientCommand(
					req));
		// ToEndEdgeElement is handled like the directed edges here, even though its create type
		// sits in the middle of the create chains.
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ToEndEdgeElementReorientCommand(req));
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ViewToViewDirectedEdgeElementReorientCommand(
					req));
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementReorientCommand(
					req));
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementReorientCommand(
					req));
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementReorientCommand(
					req));
		// DirectedEdgeElement and DirectedEdgeElementWithOutIFM have separate edit parts with
		// separate visual IDs, so each needs its own case and reorient command.
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeElementReorientCommand(req));
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMReorientCommand(
					req));
		}
		// A visual ID that matches none of the eleven cases, such as one for an edge type with no
		// case here, goes to the base class.
		return super.getReorientRelationshipCommand(req);
	}

}
