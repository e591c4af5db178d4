// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A palette tool that creates a connection of the first of its relationship types: by two clicks
 * (source, then target) or, as GMF's tool does, by a drag from the source released over the target.
 */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	@SuppressWarnings("rawtypes")
	private final List relationshipTypes;

	@SuppressWarnings("rawtypes")
	public UnspecifiedTypeConnectionTool(List relationshipTypes) {
		this.relationshipTypes = relationshipTypes;
	}

	protected Request createTargetRequest() {
		Object hint = getCurrentViewer() == null ? null : getCurrentViewer().getProperty(PreferencesHint.class.getName());
		// Takes only the first type, where GMF's tool lets the user pick among several.
		return CreateViewRequestFactory.getCreateConnectionRequest((IElementType) relationshipTypes.get(0),
				hint instanceof PreferencesHint ? (PreferencesHint) hint : PreferencesHint.USE_DEFAULTS);
	}

	protected boolean handleButtonUp(int button) {
		if (button == 1 && movedPastThreshold() && stateTransition(STATE_CONNECTION_STARTED, STATE_TERMINAL)) {
			handleCreateConnection();
		}
		return super.handleButtonUp(button);
	}
}
