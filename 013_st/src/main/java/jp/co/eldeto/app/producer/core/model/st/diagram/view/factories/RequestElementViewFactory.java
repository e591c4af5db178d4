package jp.co.eldeto.app.producer.core.model.st.diagram.view.factories;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.RequestElementNameEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class RequestElementViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view, then its name label view.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		View view = super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		new RequestElementNameViewFactory().createView(semanticAdapter, view,
				App_producer_stVisualIDRegistry.getType(RequestElementNameEditPart.VISUAL_ID), -1, persisted, preferencesHint);
		return view;
	}
}
