package jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.StartElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.EndElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestControllerElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RefElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.MenuElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedSubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ToEndEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.SubmitToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToControllerDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ControllerToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DashedViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.DirectedEdgeElementWithOutIFMNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.ViewToViewDirectedEdgeElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes the edit parts of screen-transition diagram views; views of other diagram kinds get none here.
 *
 * @generated
 */
public class App_producer_stEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			if (!ScreenTransitionComponentEditPart.MODEL_ID.equals(App_producer_stVisualIDRegistry.getModelID(view))) {
				return null;
			}
			switch (App_producer_stVisualIDRegistry.getVisualID(view)) {
			case ScreenTransitionComponentEditPart.VISUAL_ID:
				return new ScreenTransitionComponentEditPart(view);
			case ViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return new ViewToViewDirectedEdgeElementEditPart(view);
			case DashedViewToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return new DashedViewToViewDirectedEdgeElementEditPart(view);
			case ViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
				return new ViewToViewDirectedEdgeElementNameEditPart(view);
			case DashedViewToViewDirectedEdgeElementNameEditPart.VISUAL_ID:
				return new DashedViewToViewDirectedEdgeElementNameEditPart(view);
			case ViewElementEditPart.VISUAL_ID:
				return new ViewElementEditPart(view);
			case ViewElementNameEditPart.VISUAL_ID:
				return new ViewElementNameEditPart(view);
			case StartElementEditPart.VISUAL_ID:
				return new StartElementEditPart(view);
			case StartElementNameEditPart.VISUAL_ID:
				return new StartElementNameEditPart(view);
			case EndElementEditPart.VISUAL_ID:
				return new EndElementEditPart(view);
			case EndElementNameEditPart.VISUAL_ID:
				return new EndElementNameEditPart(view);
			case RequestControllerElementEditPart.VISUAL_ID:
				return new RequestControllerElementEditPart(view);
			case RequestControllerElementNameEditPart.VISUAL_ID:
				return new RequestControllerElementNameEditPart(view);
			case RefElementEditPart.VISUAL_ID:
				return new RefElementEditPart(view);
			case RefElementNameEditPart.VISUAL_ID:
				return new RefElementNameEditPart(view);
			case MenuElementEditPart.VISUAL_ID:
				return new MenuElementEditPart(view);
			case MenuElementNameEditPart.VISUAL_ID:
				return new MenuElementNameEditPart(view);
			case OutsideViewElementEditPart.VISUAL_ID:
				return new OutsideViewElementEditPart(view);
			case OutsideViewElementNameEditPart.VISUAL_ID:
				return new OutsideViewElementNameEditPart(view);
			case RequestElementEditPart.VISUAL_ID:
				return new RequestElementEditPart(view);
			case RequestElementNameEditPart.VISUAL_ID:
				return new RequestElementNameEditPart(view);
			case DashedSubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return new DashedSubmitToControllerDirectedEdgeElementEditPart(view);
			case DashedControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return new DashedControllerToViewDirectedEdgeElementEditPart(view);
			case DashedControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return new DashedControllerToControllerDirectedEdgeElementEditPart(view);
			case ToEndEdgeElementEditPart.VISUAL_ID:
				return new ToEndEdgeElementEditPart(view);
			case SubmitToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return new SubmitToControllerDirectedEdgeElementEditPart(view);
			case ControllerToControllerDirectedEdgeElementEditPart.VISUAL_ID:
				return new ControllerToControllerDirectedEdgeElementEditPart(view);
			case ControllerToViewDirectedEdgeElementEditPart.VISUAL_ID:
				return new ControllerToViewDirectedEdgeElementEditPart(view);
			case DirectedEdgeElementEditPart.VISUAL_ID:
				return new DirectedEdgeElementEditPart(view);
			case DirectedEdgeElementWithOutIFMEditPart.VISUAL_ID:
				return new DirectedEdgeElementWithOutIFMEditPart(view);
			case DirectedEdgeElementWithOutIFMNameEditPart.VISUAL_ID:
				return new DirectedEdgeElementWithOutIFMNameEditPart(view);
			}
		}
		return null;
	}
}
