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
	 * The plugin instance must be available when this class is first loaded, because this key is
	 * built during static initialisation. Visual ID parse failures are logged only when this debug
	 * option is set to "true", in any letter case.
	 */
	private static final String DEBUG_KEY = App_producer_ctrDiagramEditorPlugin.getInstance().getBundle().getSymbolicName() + "/debug/visualID"; //$NON-NLS-1$

	/**
	 * The diagram view itself maps to 79 only if its type is the model ID. Any other diagram type
	 * gives -1. All other views store their visual ID as a decimal string in their type.
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("App_producer_ctr".equals(view.getType())) { //$NON-NLS-1$
				return 79;
			} else {
				return -1;
			}
		}
		return getVisualID(view.getType());
	}

	/**
	 * Returns the model ID from the nearest Shortcut annotation on the view or its ancestors below
	 * the diagram. Without one, it returns the diagram's type.
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		// The loop stops at the diagram view without reading its annotations. For a view with no
		// diagram it climbs until the container is null, and the result is then null.
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				// The annotation's value is returned as-is, so a Shortcut without a "modelID"
				// entry gives null.
				return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * This is the inverse of getType: "2001" parses to 2001. A null, empty or non-numeric type
	 * gives -1 instead of throwing.
	 */
	public static int getVisualID(String type) {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(DEBUG_KEY))) {
				App_producer_ctrDiagramEditorPlugin.getInstance().logError("Unable to parse view type as a visualID number: " + type);
			}
		}
		return -1;
	}

	/**
	 * Encodes a visual ID as the view type string, so 1004 becomes "1004".
	 */
	public static String getType(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * Any BizProcessControllerComponent maps to the diagram ID 79. Null and every other class give
	 * -1.
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponent().isSuperTypeOf(domainElement.eClass()) && isDiagram((BizProcessControllerComponent) domainElement)) {
			return 79;
		}
		return -1;
	}

	/**
	 * Chooses the node visual ID for a domain element placed in the given container view, or -1 if
	 * it cannot go there. Checks run in order and the first match wins. A class that derives from
	 * more than one of the listed types therefore gets the ID of whichever check comes first, so
	 * reordering a case can change the result.
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		// A null model ID, for example from a view with no diagram, fails the next test and yields
		// -1.
		String containerModelID = App_producer_ctrVisualIDRegistry.getModelID(containerView);
		if (!"App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = App_producer_ctrVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return -1;
			}
		}
		// Top-level nodes (container 79) get 1001 to 1016. Nodes inside a compartment get 2001 to
		// 2015. Break and Continue keep 8001 and 9001 at every level.
		switch (containerVisualID) {
		case 79:
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return 1001;
			}
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return 1002;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return 1003;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return 1004;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return 1005;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return 1006;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return 1007;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return 1008;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return 1009;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return 1010;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return 1011;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return 1012;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				// Break is the only element here that keeps a nested-style ID at the top level. It
				// is tested before StarterElement, so a Break is never given 1013.
				return 8001;
			}
			if (CtrPackage.eINSTANCE.getStarterElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.startNodeConstraint((StarterElement) domainElement)) {
				return 1013;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return 1014;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return 1015;
			}
			// Control is tested last, so it only receives elements that no earlier type check has
			// claimed.
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return 1016;
			}
			break;
		// These are the compartments of For: 5001 under 1002 and 5002 under 2001. They accept no
		// Break or Continue, and their order differs from getStandardChildVisualID, with Else and
		// Control tested last.
		case 5001:
		case 5002:
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return 2001;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return 2002;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return 2003;
			}
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return 2006;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return 2007;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return 2008;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return 2009;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return 2010;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return 2011;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return 2012;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return 2013;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return 2014;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return 2015;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return 2005;
			}
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return 2004;
			}
			break;
		// These compartments accept Break (8001) and Continue (9001) ahead of the shared child
		// lookup. Break is tested first here, and the order only matters for a class deriving from
		// both.
		case 5003:
		case 5009:
		case 5012:
		case 5014:
		case 5015:
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return 9001;
			}
			return getStandardChildVisualID(domainElement);
		// These cases test Continue before Break, then fall back to the same shared lookup.
		case 5005:
		case 5013:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return 9001;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			return getStandardChildVisualID(domainElement);
		// These compartments accept only plain children, with no Break or Continue.
		case 5004:
		case 5007:
		case 5010:
		case 5016:
		case 5017:
		case 5018:
			return getStandardChildVisualID(domainElement);
		// This compartment belongs to 2007. Break is tested twice, and only the first test can
		// ever match.
		case 5006:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return 9001;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
				return 2001;
			}
			if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
				return 2002;
			}
			if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
				return 2003;
			}
			if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
				return 2005;
			}
			if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
				return 2006;
			}
			if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
				return 2007;
			}
			if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
				return 2008;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
				return 2009;
			}
			if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
				return 2010;
			}
			if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
				return 2011;
			}
			if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
				return 2012;
			}
			if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
				return 2013;
			}
			if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
				return 2014;
			}
			if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
				return 2015;
			}
			if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
				return 2004;
			}
			break;
		// This compartment belongs to 2012. It uses the IF child order, where For comes after TRY.
		case 5008:
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return 9001;
			}
			return getForLateChildVisualID(domainElement);
		// This compartment belongs to 1004. It takes the same children as 5008 but tests Continue
		// before Break.
		case 5011:
			if (CtrPackage.eINSTANCE.getContinue().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.continueNodeConstraint((Continue) domainElement)) {
				return 9001;
			}
			if (CtrPackage.eINSTANCE.getBreak().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.breakNodeConstraint((Break) domainElement)) {
				return 8001;
			}
			return getForLateChildVisualID(domainElement);
		}
		return -1;
	}

	/**
	 * Child lookup shared by most compartments: For first, Control last.
	 */
	private static int getStandardChildVisualID(EObject domainElement) {
		// For is tested first and Control last. Any element none of these types matches gets -1.
		if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
			return 2001;
		}
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
			return 2002;
		}
		if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
			return 2003;
		}
		if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
			return 2005;
		}
		if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
			return 2006;
		}
		if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
			return 2007;
		}
		if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
			return 2008;
		}
		if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
			return 2009;
		}
		if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
			return 2010;
		}
		if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
			return 2011;
		}
		if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
			return 2012;
		}
		if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
			return 2013;
		}
		if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
			return 2014;
		}
		if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
			return 2015;
		}
		if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
			return 2004;
		}
		return -1;
	}

	/**
	 * Child lookup for the IF and ElseIF compartments, where For is checked after TRY.
	 */
	private static int getForLateChildVisualID(EObject domainElement) {
		if (CtrPackage.eINSTANCE.getBizProcessControllerComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.bizNodeConstraint((BizProcessControllerComponentElement) domainElement)) {
			return 2002;
		}
		if (CtrPackage.eINSTANCE.getCatch().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.catchNodeConstraint((Catch) domainElement)) {
			return 2003;
		}
		if (CtrPackage.eINSTANCE.getElse().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseNodeConstraint((Else) domainElement)) {
			return 2005;
		}
		if (CtrPackage.eINSTANCE.getDaoComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.daoComponentConstraint((DaoComponentElement) domainElement)) {
			return 2006;
		}
		if (CtrPackage.eINSTANCE.getElseIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.elseIfNodeConstraint((ElseIF) domainElement)) {
			return 2007;
		}
		if (CtrPackage.eINSTANCE.getEnderElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.enderNodeConstraint((EnderElement) domainElement)) {
			return 2008;
		}
		if (CtrPackage.eINSTANCE.getFinally().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.finallyNodeConstraint((Finally) domainElement)) {
			return 2009;
		}
		if (CtrPackage.eINSTANCE.getFunctionComponentElement().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.functionNodeNodeConstraint((FunctionComponentElement) domainElement)) {
			return 2010;
		}
		if (CtrPackage.eINSTANCE.getGroup().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.groupNodeConstraint((Group) domainElement)) {
			return 2011;
		}
		if (CtrPackage.eINSTANCE.getIF().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.ifNodeConstraint((IF) domainElement)) {
			return 2012;
		}
		if (CtrPackage.eINSTANCE.getSign().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.signNodeConstraint((Sign) domainElement)) {
			return 2013;
		}
		if (CtrPackage.eINSTANCE.getTRY().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.tryNodeConstraint((TRY) domainElement)) {
			return 2014;
		}
		// Here For comes after TRY and the other structural types, unlike
		// getStandardChildVisualID.
		if (CtrPackage.eINSTANCE.getFor().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.forNodeConstraint((For) domainElement)) {
			return 2001;
		}
		if (CtrPackage.eINSTANCE.getWhile().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.whileNodeConstraint((While) domainElement)) {
			return 2015;
		}
		if (CtrPackage.eINSTANCE.getControl().isSuperTypeOf(domainElement.eClass()) && JavaConstraints.controlNodeConstraint((Control) domainElement)) {
			return 2004;
		}
		return -1;
	}

	/**
	 * Determines whether element of specified type can be drawn on diagram, palette, etc.
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		// Tells whether a view with the given visual ID may be created inside the container view.
		// Views outside this model, including those with a null model ID, are always refused.
		String containerModelID = App_producer_ctrVisualIDRegistry.getModelID(containerView);
		if (!"App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("App_producer_ctr".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = App_producer_ctrVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 79;
			} else {
				return false;
			}
		}
		// Each 1xxx or 2xxx node accepts exactly one 4xxx child. Nodes with a compartment also
		// accept one 5xxx ID, for example 1004 accepts 4019 and 5011. Unlisted containers, such as
		// 1007, accept nothing.
		switch (containerVisualID) {
			// Top-level nodes are 1001 to 1016 plus Break (8001), but not Continue.
			case 79 :
				if (1001 == nodeVisualID) {
					return true;
				}
				if (8001 == nodeVisualID) {
					return true;
				}
				if (1002 == nodeVisualID) {
					return true;
				}
				if (1003 == nodeVisualID) {
					return true;
				}
				if (1004 == nodeVisualID) {
					return true;
				}
				if (1005 == nodeVisualID) {
					return true;
				}
				if (1006 == nodeVisualID) {
					return true;
				}
				if (1007 == nodeVisualID) {
					return true;
				}
				if (1008 == nodeVisualID) {
					return true;
				}
				if (1009 == nodeVisualID) {
					return true;
				}
				if (1010 == nodeVisualID) {
					return true;
				}
				if (1011 == nodeVisualID) {
					return true;
				}
				if (1012 == nodeVisualID) {
					return true;
				}
				if (1013 == nodeVisualID) {
					return true;
				}
				if (1014 == nodeVisualID) {
					return true;
				}
				if (1015 == nodeVisualID) {
					return true;
				}
				if (1016 == nodeVisualID) {
					return true;
				}
				break;
			case 1001 :
				if (4001 == nodeVisualID) {
					return true;
				}
				break;
			case 1002 :
				if (4017 == nodeVisualID) {
					return true;
				}
				if (5001 == nodeVisualID) {
					return true;
				}
				break;
			case 1003 :
				if (4018 == nodeVisualID) {
					return true;
				}
				break;
			case 1004 :
				if (4019 == nodeVisualID) {
					return true;
				}
				if (5011 == nodeVisualID) {
					return true;
				}
				break;
			case 1005 :
				if (4020 == nodeVisualID) {
					return true;
				}
				break;
			case 1006 :
				if (4021 == nodeVisualID) {
					return true;
				}
				if (5012 == nodeVisualID) {
					return true;
				}
				break;
			case 1008 :
				if (4023 == nodeVisualID) {
					return true;
				}
				if (5013 == nodeVisualID) {
					return true;
				}
				break;
			case 1009 :
				if (4024 == nodeVisualID) {
					return true;
				}
				if (5014 == nodeVisualID) {
					return true;
				}
				break;
			case 1010 :
				if (4025 == nodeVisualID) {
					return true;
				}
				if (5015 == nodeVisualID) {
					return true;
				}
				break;
			case 1011 :
				if (4026 == nodeVisualID) {
					return true;
				}
				if (5016 == nodeVisualID) {
					return true;
				}
				break;
			case 1012 :
				if (4027 == nodeVisualID) {
					return true;
				}
				break;
			case 1013 :
				if (4028 == nodeVisualID) {
					return true;
				}
				break;
			case 1014 :
				if (4029 == nodeVisualID) {
					return true;
				}
				break;
			case 1015 :
				if (4030 == nodeVisualID) {
					return true;
				}
				if (5017 == nodeVisualID) {
					return true;
				}
				break;
			case 1016 :
				if (4031 == nodeVisualID) {
					return true;
				}
				if (5018 == nodeVisualID) {
					return true;
				}
				break;
			case 2001 :
				if (4016 == nodeVisualID) {
					return true;
				}
				if (5002 == nodeVisualID) {
					return true;
				}
				break;
			case 2002 :
				if (4002 == nodeVisualID) {
					return true;
				}
				break;
			case 2003 :
				if (4015 == nodeVisualID) {
					return true;
				}
				if (5003 == nodeVisualID) {
					return true;
				}
				break;
			case 2004 :
				if (4014 == nodeVisualID) {
					return true;
				}
				if (5004 == nodeVisualID) {
					return true;
				}
				break;
			case 2005 :
				if (4013 == nodeVisualID) {
					return true;
				}
				if (5005 == nodeVisualID) {
					return true;
				}
				break;
			case 2006 :
				if (4003 == nodeVisualID) {
					return true;
				}
				break;
			case 2007 :
				if (4012 == nodeVisualID) {
					return true;
				}
				if (5006 == nodeVisualID) {
					return true;
				}
				break;
			case 2008 :
				if (4004 == nodeVisualID) {
					return true;
				}
				break;
			case 2009 :
				if (4011 == nodeVisualID) {
					return true;
				}
				if (5007 == nodeVisualID) {
					return true;
				}
				break;
			case 2010 :
				if (4005 == nodeVisualID) {
					return true;
				}
				break;
			case 2011 :
				if (4006 == nodeVisualID) {
					return true;
				}
				break;
			case 2012 :
				if (4010 == nodeVisualID) {
					return true;
				}
				if (5008 == nodeVisualID) {
					return true;
				}
				break;
			case 2013 :
				if (4007 == nodeVisualID) {
					return true;
				}
				break;
			case 2014 :
				if (4009 == nodeVisualID) {
					return true;
				}
				if (5009 == nodeVisualID) {
					return true;
				}
				break;
			case 2015 :
				if (4008 == nodeVisualID) {
					return true;
				}
				if (5010 == nodeVisualID) {
					return true;
				}
				break;
			// These compartments belong to For, Control, Finally and While. The range test admits
			// all 15 nested node IDs, 2001 to 2015 inclusive.
			case 5001 :
			case 5002 :
			case 5004 :
			case 5007 :
			case 5010 :
			case 5017 :
			case 5018 :
				// plain children 2001 to 2015
				if (nodeVisualID >= 2001 && nodeVisualID <= 2015) {
					return true;
				}
				break;
			// These compartments belong to Catch, Else, ElseIF, IF, TRY and Finally. Break and
			// Continue are allowed here as well as the plain children.
			case 5003 :
			case 5005 :
			case 5006 :
			case 5008 :
			case 5009 :
			case 5011 :
			case 5012 :
			case 5013 :
			case 5014 :
			case 5015 :
			case 5016 :
				// plain children plus Break and Continue
				if (nodeVisualID >= 2001 && nodeVisualID <= 2015) {
					return true;
				}
				if (8001 == nodeVisualID) {
					return true;
				}
				if (9001 == nodeVisualID) {
					return true;
				}
				break;
			// Break and Continue nodes each accept a single child ID, 8010 and 9010.
			case 8001 :
				if (8010 == nodeVisualID) {
					return true;
				}
				break;
			case 9001 :
				if (9010 == nodeVisualID) {
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * Every Relation instance becomes link 3001. Null and other classes give -1.
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (CtrPackage.eINSTANCE.getRelation().isSuperTypeOf(domainElement.eClass())) {
			return 3001;
		}
		return -1;
	}

	/**
	 * Every component is treated as a diagram.
	 */
	private static boolean isDiagram(BizProcessControllerComponent element) {
		return true;
	}

	/**
	 * Node constraints; all of them accept every element.
	 */
	private static class JavaConstraints {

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
