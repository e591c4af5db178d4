package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.Control2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlControlCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ControlName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class Control2ViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view of a Control (2004), then its name label view and its compartment view.
	 * Without a semantic hint (a view made for an element by the canonical policy) the view
	 * takes the visual id of Control2EditPart.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = App_producer_ctrVisualIDRegistry
					.getType(Control2EditPart.VISUAL_ID);
		}
		View view = super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		new ControlName2ViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(ControlName2EditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		new ControlControlCompartmentViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(ControlControlCompartmentEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		return view;
	}
}
