// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A palette tool that creates a connection of the first of its relationship types. */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	@SuppressWarnings("rawtypes")
	private final List relationshipTypes;

	@SuppressWarnings("rawtypes")
	public UnspecifiedTypeConnectionTool(List relationshipTypes) {
		this.relationshipTypes = relationshipTypes;
	}

	protected Request createTargetRequest() {
		Object hint = getCurrentViewer() == null ? null : getCurrentViewer().getProperty(PreferencesHint.class.getName());
		return CreateViewRequestFactory.getCreateConnectionRequest((IElementType) relationshipTypes.get(0),
				hint instanceof PreferencesHint ? (PreferencesHint) hint : PreferencesHint.USE_DEFAULTS);
	}
}
