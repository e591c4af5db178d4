// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes a node view: of the given type, for the adapter's element (unless it is the container's
 * own; set to none where the adapter gives no element, as GMF's view factories do), with the
 * styles and layout constraint the subclass gives, inserted into the container.
 */
public class BasicNodeViewFactory {

	@SuppressWarnings("unchecked")
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().addAll(createStyles(node));
		LayoutConstraint lc = createLayoutConstraint();
		if (lc != null) node.setLayoutConstraint(lc);
		node.setType(semanticHint);
		EObject element = semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
		if (element != null && !(element instanceof View)
				&& (containerView == null || containerView.getElement() != element)) {
			node.setElement(element);
		} else if (element == null) {
			node.setElement(null);
		}
		// The persisted flag is ignored, so the node always joins the plain children; GMF's
		// factories put a view that is not persisted among the transient children.
		if (containerView != null) {
			if (index < 0 || index > containerView.getChildren().size()) {
				containerView.getChildren().add(node);
			} else {
				containerView.getChildren().add(index, node);
			}
		}
		return node;
	}

	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		return new ArrayList();
	}

	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}
}
