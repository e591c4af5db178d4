package jp.co.eldeto.app.producer.process.batch.diagram.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/**
 * Makes the diagram view of the component. GMF's DiagramViewFactory is not in the GMF stand-in:
 * the view is made here.
 *
 * @generated
 */
public class BatchComponentViewFactory {

	/**
	 * @generated
	 */
	public Diagram createView(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(diagramKind);
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null) {
			diagram.setElement(element);
		}
		return diagram;
	}
}
