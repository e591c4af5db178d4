package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.RelationEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edge view of a relation. GMF's ConnectionViewFactory is not in the GMF stand-in:
 * the view is made here, with its routing style and bendpoints. Without a semantic hint (an edge
 * made for a relation by the canonical policy) the view takes the visual id of RelationEditPart.
 *
 * @generated
 */
public class RelationViewFactory {

	/**
	 * @generated
	 */
	public Edge createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = App_producer_ctrVisualIDRegistry.getType(RelationEditPart.VISUAL_ID);
		}
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.getStyles().add(NotationFactory.eINSTANCE.createRoutingStyle());
		edge.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());
		edge.setType(semanticHint);
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null) {
			edge.setElement(element);
		}
		if (containerView instanceof Diagram) {
			((Diagram) containerView).insertEdge(edge);
		}
		return edge;
	}
}
