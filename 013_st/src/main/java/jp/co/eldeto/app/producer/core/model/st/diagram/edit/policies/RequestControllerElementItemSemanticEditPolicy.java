/*
 * Builds the commands a diagram node's item-semantic policy returns for three requests: deleting
 * the node, drawing a link that starts or ends at it, and moving an end of an existing link onto
 * it. Creation and reorientation match the request against eleven link kinds, by element type or
 * by visual ID, and wrap the matched command for GEF. The delete path collects edge removal,
 * shortcut removal and the destroy step in one compound. Creation consults one of two identical
 * type tables depending on whether a target is known, and any creation or reorient request left
 * unmatched is passed up to the inherited base policy.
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
 * Carries no fields of its own, so its behavior depends only on the request passed in and on the
 * host edit part's notation View.
 */
public class RequestControllerElementItemSemanticEditPolicy extends jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.App_producer_stBaseItemSemanticEditPolicy {

	/**
	 * Returns a single command for deleting the host: edges first, then shortcuts, then the
	 * element; because GEF undoes a compound in reverse, undo restores the element before
	 * restoring its edges.
	 */
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		// Every later step is appended to this compound from the base class, so one undo reverses
		// the whole deletion.
		CompoundCommand cc = getDestroyEdgesCommand();
		// Shortcut removal is queued here, before the destroy step, in the same compound.
		addDestroyShortcutsCommand(cc);
		// The host's model must be a GMF notation View; the cast throws ClassCastException
		// otherwise, and no command is built.
		View view = (View) getHost().getModel();
		// Only a view annotated "Shortcut" changes the request: its element to destroy becomes the
		// view, so the diagram node goes rather than the element the request named. Unannotated
		// views leave the request as it was.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		// The destroy command acts on the request's element to destroy, so it follows the shortcut
		// check; wrapped for GEF, it is the last entry in cc.
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// unwrap gives the wrapped destroy command alone when cc holds just that one entry, and cc
		// otherwise; cc is never empty at this point, so GEF's unexecutable placeholder for an
		// empty compound is never returned.
		return cc.unwrap();
	}

	/**
	 * Dispatches link creation by phase: a request without a target goes to the start method, one
	 * with a target to the complete method.
	 */
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		// When the chosen phase method matches no element type it returns null, and the request is
		// answered by the base class instead, e.g. for an element type outside the eleven link
		// constants.
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * Tests the request's element type against each link constant with ==, returning the first
	 * match's create command wrapped for GEF. Since the target is null when this phase is chosen,
	 * the command receives req.getSource() and a null target; e.g. a
	 * ViewToViewDirectedEdgeElement_3006 request yields
	 * ViewToViewDirectedEdgeElementCreateCommand(req, source, null).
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
		// The _3011 type sits between _3005 and _3006; each branch returns as soon as its constant
		// is identical to the request type, so this order only matters if one type were identical
		// to two constants.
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
		// Returning null here is the signal getCreateRelationshipCommand uses to defer to super.
		return null;
	}

	/**
	 * Chosen once the request has a target; the branches and constructor arguments mirror the
	 * start phase exactly, but req.getTarget() now passes the chosen target to the create command,
	 * e.g. a ControllerToViewDirectedEdgeElement_3009 request with source and target builds
	 * ControllerToViewDirectedEdgeElementCreateCommand(req, source, target).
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
		// An element type no branch matches yields null, leaving the decision to the base class.
		return null;
	}

	/**
	 * Returns command to reorient EClass based link. New link target or source
	 * should be the domain model element associated with this node.
	 */
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// Reorientation is chosen by the link's visual ID. Adding an edge type needs a case here as
		// well as a branch in both create methods.
		switch (getVisualID(req)) {
		// Each label is an edit part's VISUAL_ID; duplicate case values would not compile, so one
		// visual ID selects at most one reorient command, built from the request alone.
		case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedViewToViewDirectedEdgeElementReorientCommand(req));
		case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedSubmitToControllerDirectedEdgeElementReorientCommand(req));
		case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToViewDirectedEdgeElementReorientCommand(req));
		case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
			return getGEFWrapper(new DashedControllerToControllerDirectedEdgeElementReorientCommand(req));
		// E.g. reconnecting an end of a ToEndEdgeElement link lands here and returns a wrapped
		// ToEndEdgeElementReorientCommand(req).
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
		// Listed last, unlike its sixth place among the create branches; in a switch only the
		// value picks the case, so moving it has no effect.
		case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
			return getGEFWrapper(new DirectedEdgeElementWithOutIFMReorientCommand(req));
		}
		// Other visual IDs fall back to the base policy.
		return super.getReorientRelationshipCommand(req);
	}

}
