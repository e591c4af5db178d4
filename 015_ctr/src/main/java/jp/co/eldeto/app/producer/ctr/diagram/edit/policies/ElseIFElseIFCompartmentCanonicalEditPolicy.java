/*
 * Keeps the views inside an ElseIF compartment in step with the model elements that compartment
 * contains. The canonical machinery asks getSemanticChildrenList for the elements that should be
 * shown, uses isOrphaned to find views that no longer match them, and watches the features from
 * getFeaturesToSynchronize, here only the Controls feature of a Control, to know when to refresh.
 */
package jp.co.eldeto.app.producer.ctr.diagram.edit.policies;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Catch2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.DaoComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Else2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.EnderElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Finally2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.For2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElement2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Group2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.IF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Sign2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.TRY2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.While2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramUpdater;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrNodeDescriptor;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ElseIFElseIFCompartmentCanonicalEditPolicy extends
		CanonicalEditPolicy {

	/**
	 * Filled lazily on the first call to getFeaturesToSynchronize and reused afterwards; it is
	 * null until then.
	 */
	Set myFeaturesToSynchronize;

	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		// The updater returns node descriptors for the compartment's view; only the model element
		// of each is kept, in the updater's order, and an empty result means no child views are
		// wanted.
		for (Iterator it = App_producer_ctrDiagramUpdater
				.getElseIFElseIFCompartment_5006SemanticChildren(viewObject)
				.iterator(); it.hasNext();) {
			result.add(((App_producer_ctrNodeDescriptor) it.next())
					.getModelElement());
		}
		return result;
	}

	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_ctrVisualIDRegistry.getVisualID(view);
		// Only the fifteen node kinds listed below are checked; Break and Continue, like any other
		// visual ID, fall through the switch.
		switch (visualID) {
		case For2EditPart.VISUAL_ID:
		case BizProcessControllerComponentElement2EditPart.VISUAL_ID:
		case Catch2EditPart.VISUAL_ID:
		case Control2EditPart.VISUAL_ID:
		case Else2EditPart.VISUAL_ID:
		case DaoComponentElement2EditPart.VISUAL_ID:
		case ElseIF2EditPart.VISUAL_ID:
		case EnderElement2EditPart.VISUAL_ID:
		case Finally2EditPart.VISUAL_ID:
		case FunctionComponentElement2EditPart.VISUAL_ID:
		case Group2EditPart.VISUAL_ID:
		case IF2EditPart.VISUAL_ID:
		case Sign2EditPart.VISUAL_ID:
		case TRY2EditPart.VISUAL_ID:
		case While2EditPart.VISUAL_ID:
			// A listed view is orphaned either when its element is no longer among the semantic
			// children or when the registry would now pick a different visual ID for that element
			// in this compartment, so a view of the wrong kind is also treated as stale.
			if (!semanticChildren.contains(view.getElement())
					|| visualID != App_producer_ctrVisualIDRegistry
							.getNodeVisualID((View) getHost().getModel(), view
									.getElement())) {
				return true;
			}
		}
		// Views with an unlisted visual ID, and listed views that pass both checks, are reported
		// as not orphaned and are left in place.
		return false;
	}

	/**
	 * Returning null passes no factory hint when views are made for newly found semantic children.
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	protected Set getFeaturesToSynchronize() {
		// Only changes to the Controls feature trigger a refresh; a change to any other feature of
		// the element leaves the compartment's views as they are.
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(CtrPackage.eINSTANCE
					.getControl_Controls());
		}
		return myFeaturesToSynchronize;
	}

}
