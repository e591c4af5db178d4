// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.CreationTool;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A palette tool that creates a shape of the first of its element types. */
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
}
