package jp.co.melmelor.app.producer.db.dm.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.EntityEditPart;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class EntityViewFactory extends BasicNodeViewFactory {

	/**
	 * A canonical refresh asks without a hint: the view is then of this factory's own type.
	 *
	 * @generated
	 */
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		if (semanticHint == null) {
			semanticHint = DMVisualIDRegistry.getType(EntityEditPart.VISUAL_ID);
		}
		return super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
	}

	/**
	 * The node's shape style (font, colours): the figure reads its fonts from it.
	 *
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createShapeStyle());
		return styles;
	}
}
