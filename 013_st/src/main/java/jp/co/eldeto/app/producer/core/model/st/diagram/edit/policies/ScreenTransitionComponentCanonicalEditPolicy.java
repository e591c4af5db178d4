package jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramUpdater;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stNodeDescriptor;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ScreenTransitionComponentCanonicalEditPolicy extends CanonicalEditPolicy {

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
		for (Iterator it = App_producer_stDiagramUpdater.getScreenTransitionComponent_79SemanticChildren(viewObject)
				.iterator(); it.hasNext();) {
			result.add(((App_producer_stNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = App_producer_stVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case ViewElementEditPart.VISUAL_ID:
		case StartElementEditPart.VISUAL_ID:
		case EndElementEditPart.VISUAL_ID:
		case RequestControllerElementEditPart.VISUAL_ID:
		case RefElementEditPart.VISUAL_ID:
		case MenuElementEditPart.VISUAL_ID:
		case OutsideViewElementEditPart.VISUAL_ID:
		case RequestElementEditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())
					|| visualID != App_producer_stVisualIDRegistry.getNodeVisualID((View) getHost().getModel(),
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
			myFeaturesToSynchronize.add(StPackage.eINSTANCE.getScreenTransitionComponent_Elements());
		}
		return myFeaturesToSynchronize;
	}
}
