package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForChildEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DependentRelationshipLabelForParentEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DependentRelationshipViewFactory {

	/**
	 * @generated
	 */
	public Edge createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.getStyles().add(NotationFactory.eINSTANCE.createRoutingStyle());
		edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
		// A canonical refresh asks without a hint: the view is then of this factory's own type.
		if (semanticHint == null) {
			semanticHint = DMVisualIDRegistry.getType(DependentRelationshipEditPart.VISUAL_ID);
		}
		edge.setType(semanticHint);
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null) {
			edge.setElement(element);
		}
		if (containerView instanceof Diagram) {
			((Diagram) containerView).insertEdge(edge);
		}
		new DependentRelationshipLabelForChildViewFactory().createView(semanticAdapter, edge, DMVisualIDRegistry.getType(DependentRelationshipLabelForChildEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		new DependentRelationshipLabelForParentViewFactory().createView(semanticAdapter, edge, DMVisualIDRegistry.getType(DependentRelationshipLabelForParentEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);		return edge;
	}
}
