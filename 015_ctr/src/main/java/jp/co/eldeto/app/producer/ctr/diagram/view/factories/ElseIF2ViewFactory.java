package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIF2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFElseIFCompartmentEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ElseIFName2EditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ElseIF2ViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view of a ElseIF (2007), then its name label view and its compartment view.
	 * Without a semantic hint (a view made for an element by the canonical policy) the view
	 * takes the visual id of ElseIF2EditPart.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = App_producer_ctrVisualIDRegistry
					.getType(ElseIF2EditPart.VISUAL_ID);
		}
		View view = super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		new ElseIFName2ViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(ElseIFName2EditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		new ElseIFElseIFCompartmentViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(ElseIFElseIFCompartmentEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		return view;
	}
}
