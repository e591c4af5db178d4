/*
 * Maps diagram views and domain model objects to integer visual IDs, which pick how each node,
 * compartment, label or link of the App_producer_ctr diagram is drawn. A view's visual ID is its
 * type string parsed as an int, and getType turns an ID back into that string. getNodeVisualID
 * first uses getModelID to check that the container belongs to the App_producer_ctr model. It then
 * switches on the container's visual ID and tests the element against an ordered list of domain
 * classes, returning the first match; two private helpers hold the ordered lists that several
 * compartments share. canCreateNode answers the reverse question, whether a container with a given
 * visual ID may hold a child with a given ID, using the same container IDs. The int lookups return
 * -1 instead of throwing when nothing matches, and every node test also passes through a
 * JavaConstraints check.
 */
package jp.co.eldeto.app.producer.ctr.diagram.part;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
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
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BreakNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchCatchCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.CatchNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseElseCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyFinallyCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FinallyNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForForCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ForNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.GroupNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IFNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.SignEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.StarterElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRYTryCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartment2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.WhileWhileCompartmentEditPart;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented
 * by a domain model object.
 */
public class App_producer_ctrVisualIDRegistry {

	/**
	 * Debug-option key built from the plugin bundle's symbolic name plus "/debug/visualID". It is
	 * computed once when the class loads, so the plugin instance and its bundle must be available
	 * before any method here is first called. Only getVisualID(String) reads it, to decide whether
	 * an unparsable view type is logged.
	 */
	private static final String DEBUG_KEY = App_producer_ctrDiagramEditorPlugin.getInstance().getBundle().getSymbolicName() + "/debug/visualID"; //$NON-NLS-1$

	/**
	 * Returns the visual ID of a view. A Diagram is recognised by its type string: only
	 * "App_producer_ctr" yields the top-level diagram ID, and a diagram of any other type gives
	 * -1. For any other view the type string is parsed as a number by getVisualID(String); for
	 * example a view of type "2001" yields 2001.
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			// The literal is compared first, so a diagram whose type is null returns -1 instead of
			// throwing.
			if ("App_producer_ctr".equals(view.getType())) { //$NON-NLS-1$
				return BizProcessControllerComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		return getVisualID(view.getType());
	}

	/**
	 * Finds which model a view belongs to by walking up its containers toward the diagram. The
	 * first view on the way that carries a "Shortcut" annotation decides, and its "modelID" detail
	 * is returned, so a view shown as a shortcut from another model is reported under that model.
	 * With no shortcut on the path, the diagram's type is the answer.
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		// When view is itself the diagram, the loop body never runs. If getDiagram returned null,
		// the loop ends once eContainer yields null, because null then equals diagram.
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				// If the detail map lacks the "modelID" key, get returns null, and both callers in
				// this class then treat the container as outside this model.
				return annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			// Each container is cast to View, so the chain from the view up to its diagram is
			// expected to hold only View objects.
			view = (View) view.eContainer();
		}
		// With no diagram, null is returned, and both getNodeVisualID and canCreateNode then
		// reject the container.
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * Parses a view type string as a decimal visual ID. Any string that is not a valid int,
	 * including null, ends in -1.
	 */
	public static int getVisualID(String type) {
		try {
			// Integer.parseInt accepts a leading sign, so a type such as "-5" parses to -5 and is
			// returned as it is.
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// Logs only when the platform debug option named by DEBUG_KEY equals "true" in any
			// letter case; otherwise a bad type is ignored without output. The error is logged,
			// not thrown, so the caller still gets -1.
			if (Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(DEBUG_KEY))) {
				App_producer_ctrDiagramEditorPlugin.getInstance().logError("Unable to parse view type as a visualID number: " + type);
			}
		}
		return -1;
	}

	/**
	 * Inverse of getVisualID(String): 2001 becomes "2001". A type written with this method and
	 * read back with getVisualID gives the same number.
	 */
	public static String getType(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * Decides whether a domain object can be the root of a diagram. Only instances of
	 * BizProcessControllerComponent pass, subclasses included because isSuperTypeOf accepts them.
	 * isDiagram then accepts each such instance, and anything else gives -1.
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		// Null is answered here, before eClass() would be called on it.
		if (domainElement == null) {
			return -1;
		}
		// isSuperTypeOf is tested before the cast, and && skips the cast for other classes, so the
		// cast can't fail.
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponent().isSuperTypeOf(domainElement.eClass()) && isDiagram((BizProcessControllerComponent) domainElement)) {
			return BizProcessControllerComponentEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * Picks the visual ID for a domain element about to be shown inside containerView. The
	 * container must belong to the App_producer_ctr model according to getModelID, and its own
	 * visual ID selects a case of the switch. Within that case the element's class is tested in a
	 * fixed order, and the first class the element is an instance of, with a passing constraint,
	 * wins. A null element, a container from another model, an unlisted container ID, or an
	 * element matching no listed class all give -1.
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = App_producer_ctrVisualIDRegistry.getModelID(containerView);
		// Containers reached through a shortcut from another model, and containers whose diagram
		// type differs, are rejected before any class test.
		if (!"App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		// containerVisualID comes from the container view's own type, so a compartment view yields
		// its compartment ID and the diagram yields the top-level ID.
		int containerVisualID;
		if ("App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = App_producer_ctrVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = BizProcessControllerComponentEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		// Case labels are container IDs, and several compartments share one rule set by stacking
		// their labels. The ID returned for a domain class depends on where it sits. Directly on
		// the diagram it gets the first-level edit part, for example IFEditPart. Inside a
		// compartment it gets the numbered 2 variant, for example IF2EditPart.
		switch (containerVisualID) {
		// Top level of the diagram. StarterElement is tested only in this case. Break is accepted
		// here, but Continue is not listed, so a Continue placed directly on the diagram gets -1.
		case BizProcessControllerComponentEditPart.VISUAL_ID:
			// The first passing test returns, so the order of these checks decides the result
			// whenever an element is an instance of more than one listed class. Keep the order in
			// mind when adding a type.
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return DaoComponentElementEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return ForEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return GroupEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return IFEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return BizProcessControllerComponentElementEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return CatchEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return SignEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return TRYEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return ElseIFEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return ElseEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return FinallyEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return FunctionComponentElementEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getStarterElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.startNodeConstraint((StarterElement) domainElement)) {
				return StarterElementEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return EnderElementEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return WhileEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return ControlEditPart.VISUAL_ID;
			}
			// Reached when no top-level type matched; leaving the switch leads to the -1 at the
			// end of the method.
			break;
		// Compartments of both For variants. Neither Break nor Continue is listed, so those
		// elements leave the switch and get -1. Else is tested just before Control, later than in
		// getStandardChildVisualID; this changes the result only for an element that is an
		// instance of Else and of an earlier type.
		case ForForCompartmentEditPart.VISUAL_ID:
		case ForForCompartment2EditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return For2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return BizProcessControllerComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return Catch2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return DaoComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return ElseIF2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return EnderElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return Finally2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return FunctionComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return Group2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return IF2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return Sign2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return TRY2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return While2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return Else2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return Control2EditPart.VISUAL_ID;
			}
			// No class matched inside a For compartment, so the method ends with -1.
			break;
		// These compartments take Break and Continue on top of the standard children, with Break
		// tested before Continue. Both keep their first-level IDs, BreakEditPart and
		// ContinueEditPart, even inside a compartment.
		case CatchCatchCompartmentEditPart.VISUAL_ID:
		case TRYTryCompartmentEditPart.VISUAL_ID:
		case CatchCatchCompartment2EditPart.VISUAL_ID:
		case ElseIFElseIFCompartment2EditPart.VISUAL_ID:
		case ElseElseCompartment2EditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return ContinueEditPart.VISUAL_ID;
			}
			// Any other element goes through the shared ordered list. That helper returns -1
			// itself when nothing matches, so this case never reaches the final return.
			return getStandardChildVisualID(domainElement);
		// Same rules as the previous group, but Continue is tested before Break. The two orders
		// give the same answer unless an element is an instance of both.
		case ElseElseCompartmentEditPart.VISUAL_ID:
		case TRYTryCompartment2EditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return ContinueEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			return getStandardChildVisualID(domainElement);
		// Compartments of Control, Finally and While, in both variants, take only the standard
		// children. Break and Continue elements get -1 here because the helper does not test them.
		case ControlControlCompartmentEditPart.VISUAL_ID:
		case FinallyFinallyCompartmentEditPart.VISUAL_ID:
		case WhileWhileCompartmentEditPart.VISUAL_ID:
		case FinallyFinallyCompartment2EditPart.VISUAL_ID:
		case WhileWhileCompartment2EditPart.VISUAL_ID:
		case ControlControlCompartment2EditPart.VISUAL_ID:
			return getStandardChildVisualID(domainElement);
		// ElseIF compartment held by ElseIF2EditPart, as the canCreateNode table shows. Continue
		// and Break come first, then the standard child types in the order
		// getStandardChildVisualID uses. With no match the switch is left and -1 is returned.
		case ElseIFElseIFCompartmentEditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return ContinueEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return For2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return BizProcessControllerComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return Catch2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return Else2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return DaoComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return ElseIF2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return EnderElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return Finally2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return FunctionComponentElement2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return Group2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return IF2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return Sign2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return TRY2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return While2EditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return Control2EditPart.VISUAL_ID;
			}
			// No class matched inside this ElseIF compartment, so the method ends with -1.
			break;
		// IF compartment held by IF2EditPart. Break then Continue are tested, and after them the
		// For-late list, so For is tested after TRY here.
		case IFIFCompartmentEditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return ContinueEditPart.VISUAL_ID;
			}
			return getForLateChildVisualID(domainElement);
		// IF compartment held by IFEditPart. Continue then Break are tested, then the same
		// For-late list.
		case IFIFCompartment2EditPart.VISUAL_ID:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return ContinueEditPart.VISUAL_ID;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return BreakEditPart.VISUAL_ID;
			}
			return getForLateChildVisualID(domainElement);
		}
		// Reached for container IDs named in no case, such as node or label views, and after a
		// case found no matching class.
		return -1;
	}

	/**
	 * Child lookup shared by most compartments: For first, Control last.
	 */
	private static int getStandardChildVisualID(EObject domainElement) {
		// Each test pairs an EMF class check with a JavaConstraints call, and the cast happens
		// only after isSuperTypeOf has confirmed the class. Example: an element whose class is IF
		// and none of the earlier listed types fails the For through Group tests, then returns
		// IF2EditPart.VISUAL_ID.
		if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
			return For2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
			return BizProcessControllerComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
			return Catch2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
			return Else2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
			return DaoComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
			return ElseIF2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
			return EnderElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
			return Finally2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
			return FunctionComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
			return Group2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
			return IF2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
			return Sign2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
			return TRY2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
			return While2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
			return Control2EditPart.VISUAL_ID;
		}
		// The -1 is passed on by the callers unchanged as their own answer.
		return -1;
	}

	/**
	 * Child lookup for the IF and ElseIF compartments, where For is checked after TRY.
	 */
	private static int getForLateChildVisualID(EObject domainElement) {
		// Runs the same tests as getStandardChildVisualID, except that For moves from first place
		// to just after TRY. The results differ only for an element that is an instance of For and
		// of one of the types tested before it here.
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
			return BizProcessControllerComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
			return Catch2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
			return Else2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
			return DaoComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
			return ElseIF2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
			return EnderElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
			return Finally2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
			return FunctionComponentElement2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
			return Group2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
			return IF2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
			return Sign2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
			return TRY2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
			return For2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
			return While2EditPart.VISUAL_ID;
		}
		if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
			return Control2EditPart.VISUAL_ID;
		}
		// No listed class matched; the calling IF compartment case returns this -1 directly.
		return -1;
	}

	/**
	 * Determines whether element of specified type can be drawn on diagram, palette, etc.
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		// Model membership is checked as in getNodeVisualID, so a container shown as a shortcut
		// from another model answers false for every child.
		String containerModelID = App_producer_ctrVisualIDRegistry.getModelID(containerView);
		if (!"App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = App_producer_ctrVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = BizProcessControllerComponentEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		// Each case lists what the container with that ID may hold directly. The diagram holds the
		// first-level nodes, each node holds its name label plus its compartment if it has one,
		// and each compartment holds child nodes. A container ID with no case, such as a label,
		// holds nothing and ends in false.
		switch (containerVisualID) {
			// Top-level children. Break is allowed here but Continue is not, matching the
			// top-level case of getNodeVisualID.
			case BizProcessControllerComponentEditPart.VISUAL_ID :
				if (DaoComponentElementEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (BreakEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ForEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (GroupEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (IFEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (BizProcessControllerComponentElementEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (CatchEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (SignEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (TRYEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseIFEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (FinallyEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (FunctionComponentElementEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (StarterElementEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (EnderElementEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (WhileEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ControlEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Leaf nodes such as this one have no compartment and hold only their name label.
			case DaoComponentElementEditPart.VISUAL_ID :
				if (DaoComponentElementNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Compartment suffixes don't pair the same way for each node. ForEditPart holds
			// ForForCompartmentEditPart, while the other first-level nodes with a compartment hold
			// its 2 variant. Go by this table rather than the names when wiring a new type.
			case ForEditPart.VISUAL_ID :
				if (ForNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ForForCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case GroupEditPart.VISUAL_ID :
				if (GroupNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// For example, an IFEditPart view holds IFIFCompartment2EditPart, and getNodeVisualID
			// fills that compartment with Continue, Break and the For-late list.
			case IFEditPart.VISUAL_ID :
				if (IFNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (IFIFCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case BizProcessControllerComponentElementEditPart.VISUAL_ID :
				if (BizProcessControllerComponentElementNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Catch follows the crossed pairing as well: CatchEditPart holds
			// CatchCatchCompartment2EditPart, and Catch2EditPart holds the plain compartment.
			case CatchEditPart.VISUAL_ID :
				if (CatchNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (CatchCatchCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case TRYEditPart.VISUAL_ID :
				if (TRYNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (TRYTryCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case ElseIFEditPart.VISUAL_ID :
				if (ElseIFNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseIFElseIFCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case ElseEditPart.VISUAL_ID :
				if (ElseNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseElseCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case FinallyEditPart.VISUAL_ID :
				if (FinallyNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (FinallyFinallyCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case FunctionComponentElementEditPart.VISUAL_ID :
				if (FunctionComponentElementNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case StarterElementEditPart.VISUAL_ID :
				if (StarterElementNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case EnderElementEditPart.VISUAL_ID :
				if (EnderElementNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case WhileEditPart.VISUAL_ID :
				if (WhileNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (WhileWhileCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case ControlEditPart.VISUAL_ID :
				if (ControlNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ControlControlCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Second-level nodes, those placed inside compartments, mirror the pairing above with
			// the suffixes swapped; For2EditPart holds ForForCompartment2EditPart.
			case For2EditPart.VISUAL_ID :
				if (ForName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ForForCompartment2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case BizProcessControllerComponentElement2EditPart.VISUAL_ID :
				if (BizProcessControllerComponentElementName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Catch2EditPart holds CatchCatchCompartmentEditPart, one of the compartments that
			// also admit Break and Continue.
			case Catch2EditPart.VISUAL_ID :
				if (CatchName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (CatchCatchCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case Control2EditPart.VISUAL_ID :
				if (ControlName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ControlControlCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case Else2EditPart.VISUAL_ID :
				if (ElseName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseElseCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case DaoComponentElement2EditPart.VISUAL_ID :
				if (DaoComponentElementName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case ElseIF2EditPart.VISUAL_ID :
				if (ElseIFName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ElseIFElseIFCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case EnderElement2EditPart.VISUAL_ID :
				if (EnderElementName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case Finally2EditPart.VISUAL_ID :
				if (FinallyName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (FinallyFinallyCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case FunctionComponentElement2EditPart.VISUAL_ID :
				if (FunctionComponentElementName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case Group2EditPart.VISUAL_ID :
				if (GroupName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case IF2EditPart.VISUAL_ID :
				if (IFName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (IFIFCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case Sign2EditPart.VISUAL_ID :
				if (4007 == nodeVisualID) {
					return true;
				}
				break;
			case TRY2EditPart.VISUAL_ID :
				if (TRYName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (TRYTryCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case While2EditPart.VISUAL_ID :
				if (WhileName2EditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (WhileWhileCompartmentEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Compartments of For, Control, Finally and While, in both variants. The range test
			// admits every ID numerically between For2EditPart.VISUAL_ID and
			// While2EditPart.VISUAL_ID inclusive. It therefore depends on how those IDs are
			// numbered rather than on a list of types, and any ID that falls inside that range is
			// allowed.
			case ForForCompartmentEditPart.VISUAL_ID :
			case ForForCompartment2EditPart.VISUAL_ID :
			case ControlControlCompartmentEditPart.VISUAL_ID :
			case FinallyFinallyCompartmentEditPart.VISUAL_ID :
			case WhileWhileCompartmentEditPart.VISUAL_ID :
			case WhileWhileCompartment2EditPart.VISUAL_ID :
			case ControlControlCompartment2EditPart.VISUAL_ID :
			case FinallyFinallyCompartment2EditPart.VISUAL_ID :
				// plain children 2001 to 2015
				if (nodeVisualID >= For2EditPart.VISUAL_ID && nodeVisualID <= While2EditPart.VISUAL_ID) {
					return true;
				}
				break;
			// These compartments belong to Catch, Else, ElseIF, IF and TRY. Break and Continue are
			// allowed here as well as the plain children.
			case CatchCatchCompartmentEditPart.VISUAL_ID :
			case ElseElseCompartmentEditPart.VISUAL_ID :
			case ElseIFElseIFCompartmentEditPart.VISUAL_ID :
			case IFIFCompartmentEditPart.VISUAL_ID :
			case TRYTryCompartmentEditPart.VISUAL_ID :
			case IFIFCompartment2EditPart.VISUAL_ID :
			case CatchCatchCompartment2EditPart.VISUAL_ID :
			case TRYTryCompartment2EditPart.VISUAL_ID :
			case ElseIFElseIFCompartment2EditPart.VISUAL_ID :
			case ElseElseCompartment2EditPart.VISUAL_ID :
				// plain children plus Break and Continue
				if (nodeVisualID >= For2EditPart.VISUAL_ID && nodeVisualID <= While2EditPart.VISUAL_ID) {
					return true;
				}
				// Inside compartments getNodeVisualID gives Break and Continue their first-level
				// IDs, so those IDs, not 2 variants, are the ones accepted here.
				if (BreakEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				if (ContinueEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			// Break and Continue nodes hold only their name labels.
			case BreakEditPart.VISUAL_ID :
				if (BreakNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
			case ContinueEditPart.VISUAL_ID :
				if (ContinueNameEditPart.VISUAL_ID == nodeVisualID) {
					return true;
				}
				break;
		}
		// Any container and child pair not listed above is refused.
		return false;
	}

	/**
	 * Visual ID for a link backed by a domain object. Any Relation instance, subclasses included,
	 * maps to the Relation edge without a constraint check. Null or any other class gives -1.
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (CtrPackage.eINSTANCE.getRelation().isSuperTypeOf(domainElement.eClass())) {
			return RelationEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * Every component is treated as a diagram.
	 */
	private static boolean isDiagram(BizProcessControllerComponent element) {
		// Only getDiagramVisualID calls this, after its null and class checks, so the argument
		// here is never null.
		return true;
	}

	/**
	 * Node constraints; all of them accept every element.
	 */
	private static class JavaConstraints {

		/**
		 * Each constraint returns a boxed Boolean that callers unbox inside &&, so a constraint
		 * must not return null. If one returns false, getNodeVisualID skips that type, tries the
		 * next test, and may end at -1.
		 */
		private static Boolean breakNodeConstraint(Break element) {
			return true;
		}

		private static Boolean continueNodeConstraint(Continue element) {
			return true;
		}

		private static Boolean startNodeConstraint(StarterElement element) {
			return true;
		}

		private static Boolean bizNodeConstraint(BizProcessControllerComponentElement element) {
			return true;
		}

		private static Boolean catchNodeConstraint(Catch element) {
			return true;
		}

		private static Boolean controlNodeConstraint(Control element) {
			return true;
		}

		private static Boolean functionNodeNodeConstraint(FunctionComponentElement element) {
			return true;
		}

		private static Boolean forNodeConstraint(For element) {
			return true;
		}

		private static Boolean ifNodeConstraint(IF element) {
			return true;
		}

		private static Boolean whileNodeConstraint(While element) {
			return true;
		}

		private static Boolean tryNodeConstraint(TRY element) {
			return true;
		}

		private static Boolean elseIfNodeConstraint(ElseIF element) {
			return true;
		}

		private static Boolean finallyNodeConstraint(Finally element) {
			return true;
		}

		private static Boolean groupNodeConstraint(Group element) {
			return true;
		}

		private static Boolean elseNodeConstraint(Else element) {
			return true;
		}

		private static Boolean signNodeConstraint(Sign element) {
			return true;
		}

		private static Boolean enderNodeConstraint(EnderElement element) {
			return true;
		}

		private static Boolean daoComponentConstraint(DaoComponentElement element) {
			return true;
		}

	}

}
