// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/** Asks for a new relationship element of a type and an edge view for it. */
public class CreateConnectionViewAndElementRequest extends CreateConnectionViewRequest {

	private final IElementType elementType;
	private final CreateRelationshipRequest relationshipRequest;

	public CreateConnectionViewAndElementRequest(IElementType type, String semanticHint, PreferencesHint preferencesHint) {
		this(type, new CreateRelationshipRequest(null, null, null, type), semanticHint, preferencesHint);
	}

	private CreateConnectionViewAndElementRequest(IElementType type, CreateRelationshipRequest request,
			String semanticHint, PreferencesHint preferencesHint) {
		super(new ConnectionViewDescriptor(new CreateViewAndElementRequest.CreateElementRequestAdapter(request),
				semanticHint, preferencesHint));
		this.elementType = type;
		this.relationshipRequest = request;
	}

	public IElementType getElementType() {
		return elementType;
	}

	public CreateRelationshipRequest getCreateRelationshipRequest() {
		return relationshipRequest;
	}
}
