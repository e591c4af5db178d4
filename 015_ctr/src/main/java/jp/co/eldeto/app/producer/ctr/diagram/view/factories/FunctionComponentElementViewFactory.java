package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.FunctionComponentElementNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class FunctionComponentElementViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view of a FunctionComponentElement (1012), then its name label view.
	 * Without a semantic hint (a view made for an element by the canonical policy) the view
	 * takes the visual id of FunctionComponentElementEditPart.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = App_producer_ctrVisualIDRegistry
					.getType(FunctionComponentElementEditPart.VISUAL_ID);
		}
		View view = super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		new FunctionComponentElementNameViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(FunctionComponentElementNameEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		return view;
	}
}
