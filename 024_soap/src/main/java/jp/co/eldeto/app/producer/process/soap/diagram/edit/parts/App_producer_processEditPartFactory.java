package jp.co.eldeto.app.producer.process.soap.diagram.edit.parts;

import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit parts of SOAP-process diagram views. Registered under the GMF stand-in's edit part
 * providers, which asks every registered factory: views of other diagram kinds get none here
 * (the check GMF's edit part provider makes on the model ID).
 *
 * @generated
 */
public class App_producer_processEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			if (!SoapServiceEditPart.MODEL_ID.equals(App_producer_processVisualIDRegistry.getModelID(view))) {
				return null;
			}
			switch (App_producer_processVisualIDRegistry.getVisualID(view)) {

			case SoapServiceEditPart.VISUAL_ID:
				return new SoapServiceEditPart(view);

			case StartElementEditPart.VISUAL_ID:
				return new StartElementEditPart(view);

			case StartElementNameEditPart.VISUAL_ID:
				return new StartElementNameEditPart(view);

			case EndElementEditPart.VISUAL_ID:
				return new EndElementEditPart(view);

			case EndElementNameEditPart.VISUAL_ID:
				return new EndElementNameEditPart(view);

			case CtrElementEditPart.VISUAL_ID:
				return new CtrElementEditPart(view);

			case CtrElementNameEditPart.VISUAL_ID:
				return new CtrElementNameEditPart(view);

			case DirectedEdgeEditPart.VISUAL_ID:
				return new DirectedEdgeEditPart(view);
			}
		}
		return null;
	}
}
