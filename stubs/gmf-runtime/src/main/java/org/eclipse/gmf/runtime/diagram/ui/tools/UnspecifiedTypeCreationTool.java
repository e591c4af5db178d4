// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.widgets.Display;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A palette tool that creates a shape of the first of its element types, then selects the new shape
 * and asks it for direct edit.
 */
public class UnspecifiedTypeCreationTool extends CreationTool {

	@SuppressWarnings("rawtypes")
	private final List elementTypes;

	@SuppressWarnings("rawtypes")
	public UnspecifiedTypeCreationTool(List elementTypes) {
		this.elementTypes = elementTypes;
	}

	@SuppressWarnings("rawtypes")
	public List getElementTypes() {
		return elementTypes;
	}

	protected Request createTargetRequest() {
		Object hint = getCurrentViewer() == null ? null : getCurrentViewer().getProperty(PreferencesHint.class.getName());
		return CreateViewRequestFactory.getCreateShapeRequest((IElementType) elementTypes.get(0),
				hint instanceof PreferencesHint ? (PreferencesHint) hint : PreferencesHint.USE_DEFAULTS);
	}

	@SuppressWarnings("rawtypes")
	protected void performCreation(int button) {
		final EditPartViewer viewer = getCurrentViewer();
		final List created = getTargetRequest() instanceof CreateViewRequest
				? ((CreateViewRequest) getTargetRequest()).getViewDescriptors() : null;
		super.performCreation(button);
		if (viewer == null || created == null || created.isEmpty()) return;
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				Object part = viewer.getEditPartRegistry().get(((IAdaptable) created.get(0)).getAdapter(View.class));
				if (part instanceof EditPart && ((EditPart) part).isActive()) {
					viewer.select((EditPart) part);
					((EditPart) part).performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
				}
			}
		});
	}
}
