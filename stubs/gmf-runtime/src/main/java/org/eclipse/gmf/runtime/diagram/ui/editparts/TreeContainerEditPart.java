// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/** A tree item whose children are the visible child views of its view. */
public class TreeContainerEditPart extends TreeEditPart {

	public TreeContainerEditPart(Object model) {
		super(model);
	}

	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		return getModel() instanceof View ? ((View) getModel()).getVisibleChildren() : super.getModelChildren();
	}
}
