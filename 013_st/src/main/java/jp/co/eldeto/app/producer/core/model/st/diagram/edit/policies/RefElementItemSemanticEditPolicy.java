/*
 * Supplies the GEF commands a diagram node runs when it is deleted, when a link is drawn from or
 * to it, and when an existing link end is moved onto it. Deletion gathers edge removal, shortcut
 * removal and a final destroy step into one compound command, and targets the view itself when the
 * view is a shortcut. Link creation is split by whether the request already has a target, and both
 * phases map the requested element type to the matching create command. Reorientation maps the
 * link's visual ID to a reorient command, and any creation or reorient request left unmatched goes
 * to the inherited base policy.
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
 * Has no fields; each method derives a new command from the incoming request and the host edit
 * part's model, and defers to App_producer_stBaseItemSemanticEditPolicy whenever it has nothing of
 * its own to offer.
 */
public class RefElementItemSemanticEditPolicy extends jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.App_producer_stBaseItemSemanticEditPolicy {

	/**
	 * Builds deletion as one undoable unit of edge removal, then shortcut removal, then the
	 * element itself, in the order they are added to the compound; GEF undoes a compound in
	 * reverse order, so undo brings the element back before its edges.
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		// The compound returned by the base class is the container every later step is added to,
		// which keeps edge removal in the same command stack entry as the element deletion.
		CompoundCommand cc = getDestroyEdgesCommand();
		// Shortcut removal joins the same compound, ahead of the destroy step appended below.
		addDestroyShortcutsCommand(cc);
		// The cast requires the host's model to be a GMF notation View; any other model object
		// makes it throw ClassCastException before any command is returned.
		View view = (View) getHost().getModel();
		// With a "Shortcut" annotation on the view, the request is retargeted to the view, so the
		// destroy step deletes that diagram node; without the annotation the request keeps the
		// element it arrived with.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		// DestroyElementCommand reads the element to destroy from the request, so the retargeting
		// above must come first; the command is wrapped for GEF and appended last.
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// cc always holds at least the destroy step, so unwrap never yields the unexecutable
		// command GEF gives for an empty compound; when that step is its only entry, unwrap
		// returns the wrapped destroy command alone, otherwise cc itself.
		return cc.unwrap();
	}

	/**
	 * Picks the phase of link creation from the request: with no target yet, as while only the
	 * source has been chosen, the start method is asked; with a target, the complete method is
	 * asked.
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		// Either phase returns null for an element type none of its eleven branches match, and the
		// base class then answers the request in its place.
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * Maps the requested link type to its create command by identity comparison with the element
	 * type constants, returning on the first match. Reached through getCreateRelationshipCommand,
	 * req.getTarget() is null here, so the command is built with a null target; e.g. a
	 * ToEndEdgeElement_3005 request with only a source yields a wrapped
	 * ToEndEdgeElementCreateCommand(req, source, null).
	 */
	protected Command getStartCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req.getElementType()) {
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req.getElementType()) {
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req.getElementType()) {
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req.getElementType()) {
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req.getElementType()) {
			return getGEFWrapper(new ToEndEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		// DirectedEdgeElementWithOutIFM_3011 is tested out of numeric order; since every branch
		// returns on an identity match, its position changes nothing unless a request type is
		// identical to two of the constants.
		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req.getElementType()) {
			return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req.getElementType()) {
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req.getElementType()) {
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req.getElementType()) {
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		// Null, not an unexecutable command, is what lets getCreateRelationshipCommand hand the
		// request on to the base class.
		return null;
	}

	/**
	 * Runs once the request carries a target and builds the same command classes with the same
	 * arguments as the start phase, so here the create command receives both ends; a link type
	 * listed in only one of the two methods would fall back to the base class in the other phase.
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (App_producer_stElementTypes.DashedViewToViewDirectedEdgeElement_3001 == req.getElementType()) {
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedSubmitToControllerDirectedEdgeElement_3002 == req.getElementType()) {
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToViewDirectedEdgeElement_3003 == req.getElementType()) {
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DashedControllerToControllerDirectedEdgeElement_3004 == req.getElementType()) {
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ToEndEdgeElement_3005 == req.getElementType()) {
			return getGEFWrapper(new ToEndEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DirectedEdgeElementWithOutIFM_3011 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ViewToViewDirectedEdgeElement_3006 == req.getElementType()) {
			return getGEFWrapper(new ViewToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.SubmitToControllerDirectedEdgeElement_3007 == req.getElementType()) {
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToControllerDirectedEdgeElement_3008 == req.getElementType()) {
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.ControllerToViewDirectedEdgeElement_3009 == req.getElementType()) {
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (App_producer_stElementTypes.DirectedEdgeElement_3010 == req.getElementType()) {
			return getGEFWrapper(new DirectedEdgeElementCreateCommand(req, req.getSource(), req.getTarget()));
		}
		// Same contract as the start phase: an unmatched type is left to the base class.
		return null;
	}

	/**
	 * Returns command to reorient EClass based link. New link target or source
	 * should be the domain model element associated with this node.
	 */
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// Dispatches on the visual ID of the link being reoriented, not on the element type. Each
		// link kind used above needs its case here.
		switch (getVisualID(req)) {
		// Case labels are the VISUAL_ID constants of the link edit parts; Java requires them to be
		// compile-time constants with distinct values, so at most one case matches. E.g. moving an
		// end of a ToEndEdgeElement link reaches the ToEndEdgeElementEditPart.VISUAL_ID case and
		// returns a wrapped ToEndEdgeElementReorientCommand(req).
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementReorientCommand(req));
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementReorientCommand(req));
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementReorientCommand(req));
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementReorientCommand(req));
		case ToEndEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ToEndEdgeElementReorientCommand(req));
		case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ViewToViewDirectedEdgeElementReorientCommand(req));
		case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new SubmitToControllerDirectedEdgeElementReorientCommand(req));
		case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ControllerToControllerDirectedEdgeElementReorientCommand(req));
		case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new ControllerToViewDirectedEdgeElementReorientCommand(req));
		case DirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeElementReorientCommand(req));
		// This case comes last while its create branch sits sixth; in a switch only the value
		// decides the case, so the order is free.
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMReorientCommand(req));
		}
		// A visual ID with no case here, e.g. of a link kind outside these eleven edit parts, is
		// given the inherited reorient command instead.
		return super.getReorientRelationshipCommand(req);
	}

}
