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

/**
 * @generated
 */
public class TRYTryCompartment2CanonicalEditPolicy
		extends
			CanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		LinkedList result = new LinkedList();
		Iterator it = App_producer_ctrDiagramUpdater
				.getTRYTryCompartment_5013SemanticChildren(viewObject).iterator();
		while (it.hasNext()) {
			result.add(((App_producer_ctrNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_ctrVisualIDRegistry.getVisualID(view);
		switch (visualID) {
			case For2EditPart.VISUAL_ID :
			case BizProcessControllerComponentElement2EditPart.VISUAL_ID :
			case Catch2EditPart.VISUAL_ID :
			case Control2EditPart.VISUAL_ID :
			case Else2EditPart.VISUAL_ID :
			case DaoComponentElement2EditPart.VISUAL_ID :
			case ElseIF2EditPart.VISUAL_ID :
			case EnderElement2EditPart.VISUAL_ID :
			case Finally2EditPart.VISUAL_ID :
			case FunctionComponentElement2EditPart.VISUAL_ID :
			case Group2EditPart.VISUAL_ID :
			case IF2EditPart.VISUAL_ID :
			case Sign2EditPart.VISUAL_ID :
			case TRY2EditPart.VISUAL_ID :
			case While2EditPart.VISUAL_ID :
				if (!semanticChildren.contains(view.getElement())
						|| visualID != App_producer_ctrVisualIDRegistry
								.getNodeVisualID((View) getHost().getModel(),
										view.getElement())) {
					return true;
				}
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize
					.add(CtrPackage.eINSTANCE.getControl_Controls());
		}
		return myFeaturesToSynchronize;
	}

}
