// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateConnectionRequest;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Edge;

/** Asks for an edge view between two edit parts; the descriptor gets the created edge. */
public class CreateConnectionViewRequest extends CreateConnectionRequest {

	/** Describes the edge view to create and keeps it once created. */
	public static class ConnectionViewDescriptor extends CreateViewRequest.ViewDescriptor {
		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, int index, boolean persisted,
				PreferencesHint preferencesHint) {
			super(elementAdapter, Edge.class, semanticHint, index, persisted, preferencesHint);
		}

		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint) {
			this(elementAdapter, semanticHint, -1, true, preferencesHint);
		}
	}

	private final ConnectionViewDescriptor connectionViewDescriptor;

	public CreateConnectionViewRequest(ConnectionViewDescriptor descriptor) {
		this.connectionViewDescriptor = descriptor;
		setType(org.eclipse.gef.RequestConstants.REQ_CONNECTION_START);
	}

	public ConnectionViewDescriptor getConnectionViewDescriptor() {
		return connectionViewDescriptor;
	}

	/** The descriptor, which adapts to the created edge view. */
	public Object getNewObject() {
		return connectionViewDescriptor;
	}

	public Object getNewObjectType() {
		return Edge.class;
	}
}
