package jp.co.eldeto.app.producer.ctr.diagram.view.factories;

import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.ContinueNameEditPart;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ContinueViewFactory extends BasicNodeViewFactory {

	/**
	 * Makes the node view of a Continue (9001), then its name label view.
	 * Without a semantic hint (a view made for an element by the canonical policy) the view
	 * takes the visual id of ContinueEditPart.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = App_producer_ctrVisualIDRegistry
					.getType(ContinueEditPart.VISUAL_ID);
		}
		View view = super.createView(semanticAdapter, containerView,
				semanticHint, index, persisted, preferencesHint);
		new ContinueNameViewFactory().createView(semanticAdapter, view,
				App_producer_ctrVisualIDRegistry.getType(ContinueNameEditPart.VISUAL_ID), -1, persisted,
				preferencesHint);
		return view;
	}
}
