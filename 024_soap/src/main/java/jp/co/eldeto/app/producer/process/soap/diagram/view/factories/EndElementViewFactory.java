package jp.co.eldeto.app.producer.process.soap.diagram.view.factories;

import jp.co.eldeto.app.producer.process.soap.diagram.edit.parts.EndElementNameEditPart;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class EndElementViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view, then its name label view.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		View view = super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		new EndElementNameViewFactory().createView(semanticAdapter, view,
				App_producer_processVisualIDRegistry.getType(EndElementNameEditPart.VISUAL_ID), -1, persisted, preferencesHint);
		return view;
	}
}
