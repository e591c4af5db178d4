/*
 * Works out, for a diagram view, which model objects should show as its child nodes and which
 * Relation objects should show as links on it, each wrapped in a descriptor that pairs the object
 * with a visual ID. Four entry points, getSemanticChildren, getContainedLinks, getIncomingLinks
 * and getOutgoingLinks, ask App_producer_ctrVisualIDRegistry for the view's visual ID and forward
 * to a method for that kind of view; an ID with no case gets Collections.EMPTY_LIST. The child
 * methods walk the element's controls or elements list in order and keep each child whose node ID
 * is in that container's accepted set. The link methods read Relation objects from the mappings
 * list of the nearest enclosing BizProcessControllerComponent or, for incoming links, from an EMF
 * cross-reference map built over the view's whole resource set. Every member is static and nothing
 * is kept between calls.
 */
package jp.co.eldeto.app.producer.ctr.diagram.part;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Has no fields and only static methods, so no instance is needed. Each result is either a fresh
 * LinkedList or the shared Collections.EMPTY_LIST, which is immutable, so a caller that adds to or
 * removes from a result must copy it first.
 */
public class App_producer_ctrDiagramUpdater {

	/**
	 * The visual ID of the view picks one of nineteen methods: one for the diagram root and one
	 * for each of eighteen compartment kinds. Each plain compartment and its "2" counterpart go to
	 * separate methods that accept the same child IDs. Node views, link views and any other ID
	 * fall through to the empty list, so children of a For are found by asking its compartment
	 * view, not the For node view.
	 */
	public static List getSemanticChildren(View view) {
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			return getBizProcessControllerComponent_79SemanticChildren(view);
		case ForForCompartmentEditPart.VISUAL_ID:
			return getForForCompartment_5001SemanticChildren(view);
		case ForForCompartment2EditPart.VISUAL_ID:
			return getForForCompartment_5002SemanticChildren(view);
		case CatchCatchCompartmentEditPart.VISUAL_ID:
			return getCatchCatchCompartment_5003SemanticChildren(view);
		case ControlControlCompartmentEditPart.VISUAL_ID:
			return getControlControlCompartment_5004SemanticChildren(view);
		case ElseElseCompartmentEditPart.VISUAL_ID:
			return getElseElseCompartment_5005SemanticChildren(view);
		case ElseIFElseIFCompartmentEditPart.VISUAL_ID:
			return getElseIFElseIFCompartment_5006SemanticChildren(view);
		case FinallyFinallyCompartmentEditPart.VISUAL_ID:
			return getFinallyFinallyCompartment_5007SemanticChildren(view);
		case IFIFCompartmentEditPart.VISUAL_ID:
			return getIFIFCompartment_5008SemanticChildren(view);
		case TRYTryCompartmentEditPart.VISUAL_ID:
			return getTRYTryCompartment_5009SemanticChildren(view);
		case WhileWhileCompartmentEditPart.VISUAL_ID:
			return getWhileWhileCompartment_5010SemanticChildren(view);
		case IFIFCompartment2EditPart.VISUAL_ID:
			return getIFIFCompartment_5011SemanticChildren(view);
		case CatchCatchCompartment2EditPart.VISUAL_ID:
			return getCatchCatchCompartment_5012SemanticChildren(view);
		case TRYTryCompartment2EditPart.VISUAL_ID:
			return getTRYTryCompartment_5013SemanticChildren(view);
		case ElseIFElseIFCompartment2EditPart.VISUAL_ID:
			return getElseIFElseIFCompartment_5014SemanticChildren(view);
		case ElseElseCompartment2EditPart.VISUAL_ID:
			return getElseElseCompartment_5015SemanticChildren(view);
		case FinallyFinallyCompartment2EditPart.VISUAL_ID:
			return getFinallyFinallyCompartment_5016SemanticChildren(view);
		case WhileWhileCompartment2EditPart.VISUAL_ID:
			return getWhileWhileCompartment_5017SemanticChildren(view);
		case ControlControlCompartment2EditPart.VISUAL_ID:
			return getControlControlCompartment_5018SemanticChildren(view);
		}
		// Reached for every visual ID without a case above; the shared immutable list must not be
		// changed by the caller.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Builds node descriptors for the body of a For shown through ForForCompartmentEditPart. It
	 * reads the For from the compartment's parent view, gets a visual ID for each entry of its
	 * controls list, and keeps only children whose ID is in the accepted set below, in list order.
	 */
	public static List getForForCompartment_5001SemanticChildren(View view) {
		// The element is read from the node view that holds the compartment. When eContainer() is
		// null or not a View, instanceof is false and no children are reported.
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		// A parent view with no element of its own set gives an empty list rather than going on to
		// the cast below.
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent view's element must be a For; any other element type makes this cast throw
		// ClassCastException.
		For modelElement = (For) containerView.getElement();
		// Entries are only appended, so the result keeps the order of the controls list.
		List result = new LinkedList();
		// Each entry is cast to BizProcessControllerElement, so the controls list must hold only
		// such objects; each entry adds at most one descriptor.
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			// The compartment view itself, not its parent, is passed as the context. The IDs
			// tested below are the nested "2" edit parts plus BreakEditPart.
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// The chain works as a membership test for sixteen IDs: For2, Break,
			// BizProcessControllerComponentElement2, Catch2, DaoComponentElement2, ElseIF2,
			// EnderElement2, Finally2, FunctionComponentElement2, Group2, IF2, Sign2, TRY2,
			// While2, Else2 and Control2. ContinueEditPart is not tested. Example: controls that
			// resolve to For2, Continue and Sign2 give two descriptors, For2 then Sign2.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				// Leaving the iteration as soon as a descriptor is added means no later test can
				// add a second descriptor for the same child.
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// The last test needs no continue because the loop body ends here. A child that
			// matches no test is left out of the result without any error.
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		// A fresh mutable list; it is empty when the For has no controls or none of them match.
		return result;
	}

	/**
	 * Serves ForForCompartment2EditPart views and tests the same sixteen IDs as
	 * getForForCompartment_5001SemanticChildren. A child kind added to one For compartment should
	 * be added to the other so both kinds of For compartment show the same children.
	 */
	public static List getForForCompartment_5002SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// As in the other For compartment, the parent node view must be bound to a For.
		For modelElement = (For) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// ContinueEditPart is missing from this list as well, so a Continue in this For body
			// is not shown either.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// A child with no matching ID is dropped here as in every compartment method.
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of a Catch compartment shown through CatchCatchCompartmentEditPart. It
	 * accepts seventeen IDs: the sixteen of the For compartments plus ContinueEditPart.
	 */
	public static List getCatchCatchCompartment_5003SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to a Catch for this cast to succeed.
		Catch modelElement = (Catch) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// The order of these tests does not change the result. Each one compares with a
			// different constant and a child has one visual ID, so only the order of the controls
			// list decides the output order.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// ContinueEditPart is accepted here, so a Continue in a Catch body gets a descriptor,
			// while the For, Control, Finally and While compartments drop it.
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// Control2EditPart is tested earlier here than in the For list. By the rule above this
			// changes nothing.
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of a Control compartment shown through ControlControlCompartmentEditPart.
	 * Fifteen IDs are accepted, and neither BreakEditPart nor ContinueEditPart is among them, so
	 * Break and Continue children of a Control are not shown.
	 */
	public static List getControlControlCompartment_5004SemanticChildren(
			View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a Control; other element types fail this cast.
		Control modelElement = (Control) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Example: controls that resolve to Break, While2 and Control2 give descriptors for
			// While2 and Control2 only, in that order.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// Control2EditPart is accepted, so a Control can show another Control inside its
			// compartment.
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of an Else compartment shown through ElseElseCompartmentEditPart. It
	 * keeps Break, Continue and the fifteen "2" node IDs, seventeen in all.
	 */
	public static List getElseElseCompartment_5005SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to an Else.
		Else modelElement = (Else) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Example: controls that resolve to Break, StarterElementEditPart's ID and Continue
			// give two descriptors, Break then Continue. The starter ID is accepted only by the
			// root method.
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of an ElseIF compartment shown through ElseIFElseIFCompartmentEditPart.
	 * It accepts the same child IDs as the Else compartments: Break, Continue and the fifteen "2"
	 * node IDs.
	 */
	public static List getElseIFElseIFCompartment_5006SemanticChildren(
			View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to an ElseIF.
		ElseIF modelElement = (ElseIF) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// A Break child matches this first test and leaves through continue, so it is added
			// once.
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of a Finally compartment shown through FinallyFinallyCompartmentEditPart.
	 * It keeps the fifteen "2" node IDs and has no test for BreakEditPart or ContinueEditPart, so
	 * those children are dropped.
	 */
	public static List getFinallyFinallyCompartment_5007SemanticChildren(
			View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to a Finally.
		Finally modelElement = (Finally) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Example: a Finally whose controls resolve to TRY2, Break and Ender2 gives two
			// descriptors, TRY2 then Ender2.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of an IF compartment shown through IFIFCompartmentEditPart. It keeps
	 * Break, Continue and the fifteen "2" node IDs, seventeen distinct IDs in all.
	 */
	public static List getIFIFCompartment_5008SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to an IF instance.
		IF modelElement = (IF) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// A Break child is caught by this first test and added once before any later test
			// runs.
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// For2, While2 and Control2 are tested last here, but as in the other methods the
			// order of the tests does not affect which children are kept.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of a TRY compartment shown through TRYTryCompartmentEditPart. It accepts
	 * the same seventeen IDs as the Catch and Else compartments, including Break and Continue.
	 */
	public static List getTRYTryCompartment_5009SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to a TRY.
		TRY modelElement = (TRY) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Example: controls that resolve to Catch2, Finally2 and Continue keep all three, in
			// that order.
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the children of a While compartment shown through WhileWhileCompartmentEditPart. It
	 * accepts the fifteen "2" node IDs and tests neither BreakEditPart nor ContinueEditPart, so
	 * Break and Continue children are not listed.
	 */
	public static List getWhileWhileCompartment_5010SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The compartment's parent view must be bound to a While.
		While modelElement = (While) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Example: controls that resolve to Break, IF2 and Continue give a single descriptor,
			// for IF2.
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves IFIFCompartment2EditPart views and keeps the same seventeen IDs as
	 * getIFIFCompartment_5008SemanticChildren; the two should change together.
	 */
	public static List getIFIFCompartment_5011SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view of this compartment must also be bound to an IF instance.
		IF modelElement = (IF) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves CatchCatchCompartment2EditPart views with the same seventeen accepted IDs as
	 * getCatchCatchCompartment_5003SemanticChildren, Continue included.
	 */
	public static List getCatchCatchCompartment_5012SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a Catch.
		Catch modelElement = (Catch) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves TRYTryCompartment2EditPart views with the same seventeen accepted IDs, in the same
	 * order, as getTRYTryCompartment_5009SemanticChildren.
	 */
	public static List getTRYTryCompartment_5013SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a TRY.
		TRY modelElement = (TRY) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves ElseIFElseIFCompartment2EditPart views and keeps the same IDs as
	 * getElseIFElseIFCompartment_5006SemanticChildren, each tested once.
	 */
	public static List getElseIFElseIFCompartment_5014SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to an ElseIF.
		ElseIF modelElement = (ElseIF) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves ElseElseCompartment2EditPart views with the same seventeen accepted IDs as
	 * getElseElseCompartment_5005SemanticChildren.
	 */
	public static List getElseElseCompartment_5015SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to an Else.
		Else modelElement = (Else) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ContinueEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves FinallyFinallyCompartment2EditPart views. Like
	 * getFinallyFinallyCompartment_5007SemanticChildren it keeps fifteen IDs and drops Break and
	 * Continue children.
	 */
	public static List getFinallyFinallyCompartment_5016SemanticChildren(
			View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a Finally.
		Finally modelElement = (Finally) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves WhileWhileCompartment2EditPart views with the same fifteen accepted IDs as
	 * getWhileWhileCompartment_5010SemanticChildren; Break and Continue are again absent.
	 */
	public static List getWhileWhileCompartment_5017SemanticChildren(View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a While.
		While modelElement = (While) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Serves ControlControlCompartment2EditPart views with the same fifteen accepted IDs as
	 * getControlControlCompartment_5004SemanticChildren, including Control2 for nesting.
	 */
	public static List getControlControlCompartment_5018SemanticChildren(
			View view) {
		if (false == view.eContainer() instanceof View) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		// The parent node view must be bound to a Control.
		Control modelElement = (Control) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getControls().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			if (visualID == For2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Catch2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Else2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == DaoComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Finally2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElement2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Group2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IF2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Sign2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRY2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == While2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == Control2EditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Lists the top-level nodes of the diagram root. Unlike the compartment methods it reads the
	 * element from the view itself, not from a parent view, and walks getElements() of the
	 * BizProcessControllerComponent instead of a controls list.
	 */
	public static List getBizProcessControllerComponent_79SemanticChildren(
			View view) {
		// A root view with no element set gives an empty list; otherwise the element must be a
		// BizProcessControllerComponent for the cast below.
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		BizProcessControllerComponent modelElement = (BizProcessControllerComponent) view
				.getElement();
		// Descriptors follow the order of getElements(), since entries are only appended.
		List result = new LinkedList();
		for (Iterator it = modelElement.getElements().iterator(); it.hasNext();) {
			BizProcessControllerElement childElement = (BizProcessControllerElement) it
					.next();
			// The root view is the context here. The accepted IDs are the top-level edit parts
			// without the "2" suffix, plus BreakEditPart, which compartments use too.
			int visualID = App_producer_ctrVisualIDRegistry.getNodeVisualID(
					view, childElement);
			// Seventeen IDs are kept and ContinueEditPart is not one of them, so a Continue placed
			// directly under the root is not listed. Example: elements that resolve to
			// StarterElement, IF and EnderElement give three descriptors in that order.
			if (visualID == DaoComponentElementEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ForEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == GroupEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == IFEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == BizProcessControllerComponentElementEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == CatchEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == SignEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == TRYEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseIFEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == ElseEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FinallyEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == FunctionComponentElementEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// BreakEditPart has no "2" variant and is shared by the root and the compartments that
			// accept Break.
			if (visualID == BreakEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// No compartment method tests StarterElementEditPart, so a starter element is listed
			// only at the top level.
			if (visualID == StarterElementEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == EnderElementEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			if (visualID == WhileEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
				continue;
			}
			// As in the compartments, a child whose ID matches none of the tests is dropped.
			if (visualID == ControlEditPart.VISUAL_ID) {
				result.add(new App_producer_ctrNodeDescriptor(childElement,
						visualID));
			}
		}
		return result;
	}

	/**
	 * Finds the links owned by the view's element. Thirty-five cases cover the root, sixteen
	 * top-level node kinds, fifteen nested node kinds, Relation, Break and Continue, but only the
	 * root case can return a non-empty list. Compartment views have no case and get the empty
	 * list.
	 */
	public static List getContainedLinks(View view) {
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			return getBizProcessControllerComponent_79ContainedLinks(view);
		case DaoComponentElementEditPart.VISUAL_ID:
			return getDaoComponentElement_1001ContainedLinks(view);
		case ForEditPart.VISUAL_ID:
			return getFor_1002ContainedLinks(view);
		case GroupEditPart.VISUAL_ID:
			return getGroup_1003ContainedLinks(view);
		case IFEditPart.VISUAL_ID:
			return getIF_1004ContainedLinks(view);
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_1005ContainedLinks(view);
		case CatchEditPart.VISUAL_ID:
			return getCatch_1006ContainedLinks(view);
		case SignEditPart.VISUAL_ID:
			return getSign_1007ContainedLinks(view);
		case TRYEditPart.VISUAL_ID:
			return getTRY_1008ContainedLinks(view);
		case ElseIFEditPart.VISUAL_ID:
			return getElseIF_1009ContainedLinks(view);
		case ElseEditPart.VISUAL_ID:
			return getElse_1010ContainedLinks(view);
		case FinallyEditPart.VISUAL_ID:
			return getFinally_1011ContainedLinks(view);
		case FunctionComponentElementEditPart.VISUAL_ID:
			return getFunctionComponentElement_1012ContainedLinks(view);
		case StarterElementEditPart.VISUAL_ID:
			return getStarterElement_1013ContainedLinks(view);
		case EnderElementEditPart.VISUAL_ID:
			return getEnderElement_1014ContainedLinks(view);
		case WhileEditPart.VISUAL_ID:
			return getWhile_1015ContainedLinks(view);
		case ControlEditPart.VISUAL_ID:
			return getControl_1016ContainedLinks(view);
		case For2EditPart.VISUAL_ID:
			return getFor_2001ContainedLinks(view);
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_2002ContainedLinks(view);
		case Catch2EditPart.VISUAL_ID:
			return getCatch_2003ContainedLinks(view);
		case Control2EditPart.VISUAL_ID:
			return getControl_2004ContainedLinks(view);
		case Else2EditPart.VISUAL_ID:
			return getElse_2005ContainedLinks(view);
		case DaoComponentElement2EditPart.VISUAL_ID:
			return getDaoComponentElement_2006ContainedLinks(view);
		case ElseIF2EditPart.VISUAL_ID:
			return getElseIF_2007ContainedLinks(view);
		case EnderElement2EditPart.VISUAL_ID:
			return getEnderElement_2008ContainedLinks(view);
		case Finally2EditPart.VISUAL_ID:
			return getFinally_2009ContainedLinks(view);
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return getFunctionComponentElement_2010ContainedLinks(view);
		case Group2EditPart.VISUAL_ID:
			return getGroup_2011ContainedLinks(view);
		case IF2EditPart.VISUAL_ID:
			return getIF_2012ContainedLinks(view);
		case Sign2EditPart.VISUAL_ID:
			return getSign_2013ContainedLinks(view);
		case TRY2EditPart.VISUAL_ID:
			return getTRY_2014ContainedLinks(view);
		case While2EditPart.VISUAL_ID:
			return getWhile_2015ContainedLinks(view);
		case RelationEditPart.VISUAL_ID:
			return getRelation_3001ContainedLinks(view);
		case BreakEditPart.VISUAL_ID:
			return getBreak_8001ContainedLinks(view);
		case ContinueEditPart.VISUAL_ID:
			return getContinue_9001ContainedLinks(view);
		}
		// Reached for compartment views and any other unlisted visual ID.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Finds Relations that end at the view's element. The thirty-four cases cover every node kind
	 * plus Relation; the diagram root has no case and falls to the empty list. Every node case
	 * builds a full cross-reference map, so a call costs a walk over the whole resource set.
	 */
	public static List getIncomingLinks(View view) {
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case DaoComponentElementEditPart.VISUAL_ID:
			return getDaoComponentElement_1001IncomingLinks(view);
		case ForEditPart.VISUAL_ID:
			return getFor_1002IncomingLinks(view);
		case GroupEditPart.VISUAL_ID:
			return getGroup_1003IncomingLinks(view);
		case IFEditPart.VISUAL_ID:
			return getIF_1004IncomingLinks(view);
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_1005IncomingLinks(view);
		case CatchEditPart.VISUAL_ID:
			return getCatch_1006IncomingLinks(view);
		case SignEditPart.VISUAL_ID:
			return getSign_1007IncomingLinks(view);
		case TRYEditPart.VISUAL_ID:
			return getTRY_1008IncomingLinks(view);
		case ElseIFEditPart.VISUAL_ID:
			return getElseIF_1009IncomingLinks(view);
		case ElseEditPart.VISUAL_ID:
			return getElse_1010IncomingLinks(view);
		case FinallyEditPart.VISUAL_ID:
			return getFinally_1011IncomingLinks(view);
		case FunctionComponentElementEditPart.VISUAL_ID:
			return getFunctionComponentElement_1012IncomingLinks(view);
		case StarterElementEditPart.VISUAL_ID:
			return getStarterElement_1013IncomingLinks(view);
		case EnderElementEditPart.VISUAL_ID:
			return getEnderElement_1014IncomingLinks(view);
		case WhileEditPart.VISUAL_ID:
			return getWhile_1015IncomingLinks(view);
		case ControlEditPart.VISUAL_ID:
			return getControl_1016IncomingLinks(view);
		case For2EditPart.VISUAL_ID:
			return getFor_2001IncomingLinks(view);
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_2002IncomingLinks(view);
		case Catch2EditPart.VISUAL_ID:
			return getCatch_2003IncomingLinks(view);
		case Control2EditPart.VISUAL_ID:
			return getControl_2004IncomingLinks(view);
		case Else2EditPart.VISUAL_ID:
			return getElse_2005IncomingLinks(view);
		case DaoComponentElement2EditPart.VISUAL_ID:
			return getDaoComponentElement_2006IncomingLinks(view);
		case ElseIF2EditPart.VISUAL_ID:
			return getElseIF_2007IncomingLinks(view);
		case EnderElement2EditPart.VISUAL_ID:
			return getEnderElement_2008IncomingLinks(view);
		case Finally2EditPart.VISUAL_ID:
			return getFinally_2009IncomingLinks(view);
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return getFunctionComponentElement_2010IncomingLinks(view);
		case Group2EditPart.VISUAL_ID:
			return getGroup_2011IncomingLinks(view);
		case IF2EditPart.VISUAL_ID:
			return getIF_2012IncomingLinks(view);
		case Sign2EditPart.VISUAL_ID:
			return getSign_2013IncomingLinks(view);
		case TRY2EditPart.VISUAL_ID:
			return getTRY_2014IncomingLinks(view);
		case While2EditPart.VISUAL_ID:
			return getWhile_2015IncomingLinks(view);
		case RelationEditPart.VISUAL_ID:
			return getRelation_3001IncomingLinks(view);
		case BreakEditPart.VISUAL_ID:
			return getBreak_8001IncomingLinks(view);
		case ContinueEditPart.VISUAL_ID:
			return getContinue_9001IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Finds Relations that start at the view's element, with the same thirty-four cases as
	 * getIncomingLinks. Node cases search the mappings of the enclosing
	 * BizProcessControllerComponent and need no cross-reference map.
	 */
	public static List getOutgoingLinks(View view) {
		switch (App_producer_ctrVisualIDRegistry.getVisualID(view)) {
		case DaoComponentElementEditPart.VISUAL_ID:
			return getDaoComponentElement_1001OutgoingLinks(view);
		case ForEditPart.VISUAL_ID:
			return getFor_1002OutgoingLinks(view);
		case GroupEditPart.VISUAL_ID:
			return getGroup_1003OutgoingLinks(view);
		case IFEditPart.VISUAL_ID:
			return getIF_1004OutgoingLinks(view);
		case BizProcessControllerComponentElementEditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_1005OutgoingLinks(view);
		case CatchEditPart.VISUAL_ID:
			return getCatch_1006OutgoingLinks(view);
		case SignEditPart.VISUAL_ID:
			return getSign_1007OutgoingLinks(view);
		case TRYEditPart.VISUAL_ID:
			return getTRY_1008OutgoingLinks(view);
		case ElseIFEditPart.VISUAL_ID:
			return getElseIF_1009OutgoingLinks(view);
		case ElseEditPart.VISUAL_ID:
			return getElse_1010OutgoingLinks(view);
		case FinallyEditPart.VISUAL_ID:
			return getFinally_1011OutgoingLinks(view);
		case FunctionComponentElementEditPart.VISUAL_ID:
			return getFunctionComponentElement_1012OutgoingLinks(view);
		case StarterElementEditPart.VISUAL_ID:
			return getStarterElement_1013OutgoingLinks(view);
		case EnderElementEditPart.VISUAL_ID:
			return getEnderElement_1014OutgoingLinks(view);
		case WhileEditPart.VISUAL_ID:
			return getWhile_1015OutgoingLinks(view);
		case ControlEditPart.VISUAL_ID:
			return getControl_1016OutgoingLinks(view);
		case For2EditPart.VISUAL_ID:
			return getFor_2001OutgoingLinks(view);
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
			return getBizProcessControllerComponentElement_2002OutgoingLinks(view);
		case Catch2EditPart.VISUAL_ID:
			return getCatch_2003OutgoingLinks(view);
		case Control2EditPart.VISUAL_ID:
			return getControl_2004OutgoingLinks(view);
		case Else2EditPart.VISUAL_ID:
			return getElse_2005OutgoingLinks(view);
		case DaoComponentElement2EditPart.VISUAL_ID:
			return getDaoComponentElement_2006OutgoingLinks(view);
		case ElseIF2EditPart.VISUAL_ID:
			return getElseIF_2007OutgoingLinks(view);
		case EnderElement2EditPart.VISUAL_ID:
			return getEnderElement_2008OutgoingLinks(view);
		case Finally2EditPart.VISUAL_ID:
			return getFinally_2009OutgoingLinks(view);
		case FunctionComponentElement2EditPart.VISUAL_ID:
			return getFunctionComponentElement_2010OutgoingLinks(view);
		case Group2EditPart.VISUAL_ID:
			return getGroup_2011OutgoingLinks(view);
		case IF2EditPart.VISUAL_ID:
			return getIF_2012OutgoingLinks(view);
		case Sign2EditPart.VISUAL_ID:
			return getSign_2013OutgoingLinks(view);
		case TRY2EditPart.VISUAL_ID:
			return getTRY_2014OutgoingLinks(view);
		case While2EditPart.VISUAL_ID:
			return getWhile_2015OutgoingLinks(view);
		case RelationEditPart.VISUAL_ID:
			return getRelation_3001OutgoingLinks(view);
		case BreakEditPart.VISUAL_ID:
			return getBreak_8001OutgoingLinks(view);
		case ContinueEditPart.VISUAL_ID:
			return getContinue_9001OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns every Relation in the root's mappings that passes the link visual ID check, whatever
	 * its source and target. No isSetElement check is made here, so the root view must carry a
	 * BizProcessControllerComponent element.
	 */
	public static List getBizProcessControllerComponent_79ContainedLinks(
			View view) {
		BizProcessControllerComponent modelElement = (BizProcessControllerComponent) view
				.getElement();
		List result = new LinkedList();
		// Copying into a new LinkedList gives the caller a mutable list, unlike the empty-list
		// returns elsewhere.
		result.addAll(getContainedTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * No link is read from a node's own element, because Relations are collected only from the
	 * root's mappings. So this and the other node ContainedLinks methods return the shared
	 * immutable empty list.
	 */
	public static List getDaoComponentElement_1001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getFor_1002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getGroup_1003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getIF_1004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Break views reach this from the BreakEditPart case whether the Break sits at the top level
	 * or in a compartment.
	 */
	public static List getBreak_8001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Continue views, which only compartments list, also own no links here.
	 */
	public static List getContinue_9001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getBizProcessControllerComponentElement_1005ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCatch_1006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getSign_1007ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getTRY_1008ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getElseIF_1009ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getElse_1010ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getFinally_1011ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getFunctionComponentElement_1012ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getStarterElement_1013ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getEnderElement_1014ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getWhile_1015ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getControl_1016ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Nested node kinds behave like their top-level counterparts and report no contained links.
	 */
	public static List getFor_2001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getBizProcessControllerComponentElement_2002ContainedLinks(
			View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getCatch_2003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getControl_2004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getElse_2005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getDaoComponentElement_2006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getElseIF_2007ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getEnderElement_2008ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getFinally_2009ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getFunctionComponentElement_2010ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getGroup_2011ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getIF_2012ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getSign_2013ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getTRY_2014ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	public static List getWhile_2015ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * A Relation link view owns no further links in this model.
	 */
	public static List getRelation_3001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Collects Relations whose target is this DaoComponentElement. The view must belong to a
	 * resource inside a resource set, because every resource of that set is searched. The map is
	 * built again on each call, so the cost grows with the whole model's size.
	 */
	public static List getDaoComponentElement_1001IncomingLinks(View view) {
		DaoComponentElement modelElement = (DaoComponentElement) view
				.getElement();
		// Cross-references from any loaded resource of the set are seen, so a Relation held in
		// another resource of the same set can still count as incoming.
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level For; the view's element must be a For.
	 */
	public static List getFor_1002IncomingLinks(View view) {
		For modelElement = (For) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Group; the view's element must be a Group.
	 */
	public static List getGroup_1003IncomingLinks(View view) {
		Group modelElement = (Group) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level IF; the view's element must be an IF instance.
	 */
	public static List getIF_1004IncomingLinks(View view) {
		IF modelElement = (IF) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level BizProcessControllerComponentElement node; the cast needs that
	 * element type.
	 */
	public static List getBizProcessControllerComponentElement_1005IncomingLinks(
			View view) {
		BizProcessControllerComponentElement modelElement = (BizProcessControllerComponentElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Catch; the view's element must be a Catch.
	 */
	public static List getCatch_1006IncomingLinks(View view) {
		Catch modelElement = (Catch) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Sign; the view's element must be a Sign.
	 */
	public static List getSign_1007IncomingLinks(View view) {
		Sign modelElement = (Sign) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level TRY; the view's element must be a TRY.
	 */
	public static List getTRY_1008IncomingLinks(View view) {
		TRY modelElement = (TRY) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level ElseIF; the view's element must be an ElseIF.
	 */
	public static List getElseIF_1009IncomingLinks(View view) {
		ElseIF modelElement = (ElseIF) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Else; the view's element must be an Else.
	 */
	public static List getElse_1010IncomingLinks(View view) {
		Else modelElement = (Else) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Finally; the view's element must be a Finally.
	 */
	public static List getFinally_1011IncomingLinks(View view) {
		Finally modelElement = (Finally) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level FunctionComponentElement; the cast needs that element type.
	 */
	public static List getFunctionComponentElement_1012IncomingLinks(View view) {
		FunctionComponentElement modelElement = (FunctionComponentElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Serves Break views at any depth, since one edit part covers them; the element must be a
	 * Break.
	 */
	public static List getBreak_8001IncomingLinks(View view) {
		Break modelElement = (Break) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Serves Continue views; the element must be a Continue.
	 */
	public static List getContinue_9001IncomingLinks(View view) {
		Continue modelElement = (Continue) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a StarterElement node, which only the root lists as a child.
	 */
	public static List getStarterElement_1013IncomingLinks(View view) {
		StarterElement modelElement = (StarterElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level EnderElement; the view's element must be an EnderElement.
	 */
	public static List getEnderElement_1014IncomingLinks(View view) {
		EnderElement modelElement = (EnderElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level While; the view's element must be a While.
	 */
	public static List getWhile_1015IncomingLinks(View view) {
		While modelElement = (While) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Same search for a top-level Control; the view's element must be a Control.
	 */
	public static List getControl_1016IncomingLinks(View view) {
		Control modelElement = (Control) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested For views use the same search as top-level ones; only the visual ID that routed here
	 * differs.
	 */
	public static List getFor_2001IncomingLinks(View view) {
		For modelElement = (For) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested BizProcessControllerComponentElement views; the element cast and search match the
	 * top-level case.
	 */
	public static List getBizProcessControllerComponentElement_2002IncomingLinks(
			View view) {
		BizProcessControllerComponentElement modelElement = (BizProcessControllerComponentElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Catch views; the element must be a Catch.
	 */
	public static List getCatch_2003IncomingLinks(View view) {
		Catch modelElement = (Catch) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Control views; the element must be a Control.
	 */
	public static List getControl_2004IncomingLinks(View view) {
		Control modelElement = (Control) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Else views; the element must be an Else.
	 */
	public static List getElse_2005IncomingLinks(View view) {
		Else modelElement = (Else) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested DaoComponentElement views; the element must be a DaoComponentElement.
	 */
	public static List getDaoComponentElement_2006IncomingLinks(View view) {
		DaoComponentElement modelElement = (DaoComponentElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested ElseIF views; the element must be an ElseIF.
	 */
	public static List getElseIF_2007IncomingLinks(View view) {
		ElseIF modelElement = (ElseIF) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested EnderElement views; the element must be an EnderElement.
	 */
	public static List getEnderElement_2008IncomingLinks(View view) {
		EnderElement modelElement = (EnderElement) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Finally views; the element must be a Finally.
	 */
	public static List getFinally_2009IncomingLinks(View view) {
		Finally modelElement = (Finally) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested FunctionComponentElement views; the element must be a FunctionComponentElement.
	 */
	public static List getFunctionComponentElement_2010IncomingLinks(View view) {
		FunctionComponentElement modelElement = (FunctionComponentElement) view
				.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Group views; the element must be a Group.
	 */
	public static List getGroup_2011IncomingLinks(View view) {
		Group modelElement = (Group) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested IF views; the element must be an IF instance.
	 */
	public static List getIF_2012IncomingLinks(View view) {
		IF modelElement = (IF) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested Sign views; the element must be a Sign.
	 */
	public static List getSign_2013IncomingLinks(View view) {
		Sign modelElement = (Sign) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested TRY views; the element must be a TRY.
	 */
	public static List getTRY_2014IncomingLinks(View view) {
		TRY modelElement = (TRY) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * Nested While views; the element must be a While.
	 */
	public static List getWhile_2015IncomingLinks(View view) {
		While modelElement = (While) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Relation_3001(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * A Relation link view gets no incoming links; the shared immutable empty list is returned.
	 */
	public static List getRelation_3001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Collects Relations whose source is this DaoComponentElement by scanning the mappings of the
	 * nearest enclosing BizProcessControllerComponent. It needs only the containment chain, not a
	 * resource set.
	 */
	public static List getDaoComponentElement_1001OutgoingLinks(View view) {
		DaoComponentElement modelElement = (DaoComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level For; the element must be a For.
	 */
	public static List getFor_1002OutgoingLinks(View view) {
		For modelElement = (For) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Group.
	 */
	public static List getGroup_1003OutgoingLinks(View view) {
		Group modelElement = (Group) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level IF; the element must be an IF instance.
	 */
	public static List getIF_1004OutgoingLinks(View view) {
		IF modelElement = (IF) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level BizProcessControllerComponentElement.
	 */
	public static List getBizProcessControllerComponentElement_1005OutgoingLinks(
			View view) {
		BizProcessControllerComponentElement modelElement = (BizProcessControllerComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Catch.
	 */
	public static List getCatch_1006OutgoingLinks(View view) {
		Catch modelElement = (Catch) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Sign.
	 */
	public static List getSign_1007OutgoingLinks(View view) {
		Sign modelElement = (Sign) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level TRY.
	 */
	public static List getTRY_1008OutgoingLinks(View view) {
		TRY modelElement = (TRY) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level ElseIF.
	 */
	public static List getElseIF_1009OutgoingLinks(View view) {
		ElseIF modelElement = (ElseIF) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Else.
	 */
	public static List getElse_1010OutgoingLinks(View view) {
		Else modelElement = (Else) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Finally.
	 */
	public static List getFinally_1011OutgoingLinks(View view) {
		Finally modelElement = (Finally) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level FunctionComponentElement.
	 */
	public static List getFunctionComponentElement_1012OutgoingLinks(View view) {
		FunctionComponentElement modelElement = (FunctionComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Break views at any depth come here; the containment climb still finds the enclosing
	 * component.
	 */
	public static List getBreak_8001OutgoingLinks(View view) {
		Break modelElement = (Break) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Continue views come here; a Continue nested in compartments climbs through its parents to
	 * the component.
	 */
	public static List getContinue_9001OutgoingLinks(View view) {
		Continue modelElement = (Continue) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a StarterElement.
	 */
	public static List getStarterElement_1013OutgoingLinks(View view) {
		StarterElement modelElement = (StarterElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level EnderElement.
	 */
	public static List getEnderElement_1014OutgoingLinks(View view) {
		EnderElement modelElement = (EnderElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level While.
	 */
	public static List getWhile_1015OutgoingLinks(View view) {
		While modelElement = (While) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Same outgoing search for a top-level Control.
	 */
	public static List getControl_1016OutgoingLinks(View view) {
		Control modelElement = (Control) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested For views: the climb passes through the enclosing control elements up to the first
	 * BizProcessControllerComponent.
	 */
	public static List getFor_2001OutgoingLinks(View view) {
		For modelElement = (For) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested BizProcessControllerComponentElement views use the same climb and filter.
	 */
	public static List getBizProcessControllerComponentElement_2002OutgoingLinks(
			View view) {
		BizProcessControllerComponentElement modelElement = (BizProcessControllerComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Catch views use the same climb and filter.
	 */
	public static List getCatch_2003OutgoingLinks(View view) {
		Catch modelElement = (Catch) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Control views use the same climb and filter.
	 */
	public static List getControl_2004OutgoingLinks(View view) {
		Control modelElement = (Control) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Else views use the same climb and filter.
	 */
	public static List getElse_2005OutgoingLinks(View view) {
		Else modelElement = (Else) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested DaoComponentElement views use the same climb and filter.
	 */
	public static List getDaoComponentElement_2006OutgoingLinks(View view) {
		DaoComponentElement modelElement = (DaoComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested ElseIF views use the same climb and filter.
	 */
	public static List getElseIF_2007OutgoingLinks(View view) {
		ElseIF modelElement = (ElseIF) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested EnderElement views use the same climb and filter.
	 */
	public static List getEnderElement_2008OutgoingLinks(View view) {
		EnderElement modelElement = (EnderElement) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Finally views use the same climb and filter.
	 */
	public static List getFinally_2009OutgoingLinks(View view) {
		Finally modelElement = (Finally) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested FunctionComponentElement views use the same climb and filter.
	 */
	public static List getFunctionComponentElement_2010OutgoingLinks(View view) {
		FunctionComponentElement modelElement = (FunctionComponentElement) view
				.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Group views use the same climb and filter.
	 */
	public static List getGroup_2011OutgoingLinks(View view) {
		Group modelElement = (Group) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested IF views use the same climb and filter.
	 */
	public static List getIF_2012OutgoingLinks(View view) {
		IF modelElement = (IF) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested Sign views use the same climb and filter.
	 */
	public static List getSign_2013OutgoingLinks(View view) {
		Sign modelElement = (Sign) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested TRY views use the same climb and filter.
	 */
	public static List getTRY_2014OutgoingLinks(View view) {
		TRY modelElement = (TRY) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * Nested While views use the same climb and filter.
	 */
	public static List getWhile_2015OutgoingLinks(View view) {
		While modelElement = (While) view.getElement();
		List result = new LinkedList();
		result.addAll(getOutgoingTypeModelFacetLinks_Relation_3001(modelElement));
		return result;
	}

	/**
	 * A Relation link view has no outgoing links of its own here.
	 */
	public static List getRelation_3001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * Turns every qualifying Relation in the container's mappings into a link descriptor, with no
	 * filter on source or target. Results follow the order of the mappings list.
	 */
	private static Collection getContainedTypeModelFacetLinks_Relation_3001(
			BizProcessControllerComponent container) {
		Collection result = new LinkedList();
		// The mappings list may hold objects other than Relation, so each entry is type-checked
		// before use.
		for (Iterator links = container.getMappings().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			// Entries that are not Relations are skipped rather than cast.
			if (false == linkObject instanceof Relation) {
				continue;
			}
			Relation link = (Relation) linkObject;
			// Only Relations for which the registry gives RelationEditPart's link ID are kept; any
			// other ID leaves the Relation out.
			if (RelationEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			BizProcessControllerElement dst = link.getTarget();
			BizProcessControllerElement src = link.getSource();
			// The descriptor takes source first, then target, then the Relation object, the
			// Relation_3001 element type and RelationEditPart's visual ID.
			result.add(new App_producer_ctrLinkDescriptor(src, dst, link,
					App_producer_ctrElementTypes.Relation_3001,
					RelationEditPart.VISUAL_ID));
		}
		// A fresh LinkedList; the caller copies it again with addAll.
		return result;
	}

	/**
	 * Finds Relations whose target reference points at the given element, using the
	 * cross-reference map built by the caller. The map sends each referenced object to the
	 * Settings that refer to it.
	 */
	private static Collection getIncomingTypeModelFacetLinks_Relation_3001(
			BizProcessControllerElement target, Map crossReferences) {
		Collection result = new LinkedList();
		// The Settings list every reference to target from any object in the resource set,
		// Relation source and target references included.
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			// Only Settings for the Relation target feature count, so a Relation that merely has
			// this element as its source is skipped. Comparing with == relies on the package
			// singleton returning the same feature object every time.
			if (setting.getEStructuralFeature() != CtrPackage.eINSTANCE
					.getRelation_Target()) {
				continue;
			}
			// The holder of the Setting must be a Relation for the cast below.
			if (false == setting.getEObject() instanceof Relation) {
				continue;
			}
			Relation link = (Relation) setting.getEObject();
			// The same link visual ID filter as in the contained and outgoing searches.
			if (RelationEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			// The target passed in is used for the descriptor, which equals link.getTarget() given
			// the feature check. Example: with R1(a to t) and R2(t to b), the Settings for t
			// include R1's target and R2's source, and only R1 passes, giving one descriptor (a,
			// t).
			BizProcessControllerElement src = link.getSource();
			result.add(new App_producer_ctrLinkDescriptor(src, target, link,
					App_producer_ctrElementTypes.Relation_3001,
					RelationEditPart.VISUAL_ID));
		}
		// Results follow the iteration order of the Settings collection.
		return result;
	}

	/**
	 * Finds Relations that start at the given element by first locating the
	 * BizProcessControllerComponent that contains it, then filtering that component's mappings by
	 * source.
	 */
	private static Collection getOutgoingTypeModelFacetLinks_Relation_3001(
			BizProcessControllerElement source) {
		// Stays null until the climb below meets a BizProcessControllerComponent.
		BizProcessControllerComponent container = null;
		// Find container element for the link.
		// Climb up by containment hierarchy starting from the source
		// and return the first element that is instance of the container class.
		for (EObject element = source; element != null && container == null; element = element
				.eContainer()) {
			// The loop condition stops at the first match because container is then non-null, so
			// the nearest enclosing component wins over any outer one. It also stops when
			// eContainer() returns null at the top of the tree.
			if (element instanceof BizProcessControllerComponent) {
				container = (BizProcessControllerComponent) element;
			}
		}
		// A source with no enclosing component, such as one not yet added to any container, gives
		// the shared empty list.
		if (container == null) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		// Every mapping of the container is scanned for each source asked about, so the cost grows
		// with the component's link count.
		for (Iterator links = container.getMappings().iterator(); links
				.hasNext();) {
			Object linkObject = links.next();
			// Entries that are not Relations are skipped, as in the contained-links search.
			if (false == linkObject instanceof Relation) {
				continue;
			}
			Relation link = (Relation) linkObject;
			if (RelationEditPart.VISUAL_ID != App_producer_ctrVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			BizProcessControllerElement dst = link.getTarget();
			BizProcessControllerElement src = link.getSource();
			// The comparison is by identity, so only Relations whose source is this exact object
			// are kept. Example: mappings [R1(a to b), R2(b to c)] with source b give one
			// descriptor, for R2.
			if (src != source) {
				continue;
			}
			// The same descriptor shape as the contained search, so outgoing and contained results
			// for the same Relation carry the same values.
			result.add(new App_producer_ctrLinkDescriptor(src, dst, link,
					App_producer_ctrElementTypes.Relation_3001,
					RelationEditPart.VISUAL_ID));
		}
		// A fresh mutable collection; it is empty when the source starts no qualifying Relation.
		return result;
	}

}
