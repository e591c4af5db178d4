package jp.co.eldeto.app.producer.process.batch.diagram.view.factories;

import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.StartElementNameEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class StartElementViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view, then its name label view.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		View view = super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		new StartElementNameViewFactory().createView(semanticAdapter, view,
				App_producer_processVisualIDRegistry.getType(StartElementNameEditPart.VISUAL_ID), -1, persisted, preferencesHint);
		return view;
	}
}
