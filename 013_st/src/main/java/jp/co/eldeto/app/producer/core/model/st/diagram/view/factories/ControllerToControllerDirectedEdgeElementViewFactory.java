package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edge view of a ControllerToControllerDirectedEdgeElement. GMF's ConnectionViewFactory is not in the GMF stand-in:
 * the view is made here, with its routing style and bendpoints.
 *
 * @generated
 */
public class ControllerToControllerDirectedEdgeElementViewFactory {

	/**
	 * @generated
	 */
	public Edge createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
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
