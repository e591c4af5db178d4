package jp.co.eldeto.app.producer.process.soap.diagram.edit.policies;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.CtrElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.StartElementEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramUpdater;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processNodeDescriptor;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processVisualIDRegistry;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class SoapServiceCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = App_producer_processDiagramUpdater.getSoapService_79SemanticChildren(viewObject)
				.iterator(); it.hasNext();) {
			result.add(((App_producer_processNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_processVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case StartElementEditPart.VISUAL_ID:
		case EndElementEditPart.VISUAL_ID:
		case CtrElementEditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())
					|| visualID != App_producer_processVisualIDRegistry.getNodeVisualID((View) getHost().getModel(),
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
			myFeaturesToSynchronize.add(ProcessPackage.eINSTANCE.getAbstractComponent_Elements());
		}
		return myFeaturesToSynchronize;
	}
}
