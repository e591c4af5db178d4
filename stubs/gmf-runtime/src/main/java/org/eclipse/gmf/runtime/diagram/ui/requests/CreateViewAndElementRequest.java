// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;

/** Asks for a new semantic element of a type and a node view for it. */
public class CreateViewAndElementRequest extends CreateViewRequest {

	/** A view descriptor whose element adapter gives the element once the create request made it. */
	public static class ViewAndElementDescriptor extends ViewDescriptor {
		private final CreateElementRequestAdapter requestAdapter;

		public ViewAndElementDescriptor(CreateElementRequestAdapter requestAdapter, String semanticHint,
				PreferencesHint preferencesHint) {
			super(requestAdapter, Node.class, semanticHint, -1, true, preferencesHint);
			this.requestAdapter = requestAdapter;
		}

		public CreateElementRequestAdapter getCreateElementRequestAdapter() {
			return requestAdapter;
		}
	}

	/** Adapts to the create request, its element type and the element it created. */
	public static class CreateElementRequestAdapter implements IAdaptable {
		private final CreateElementRequest request;

		public CreateElementRequestAdapter(CreateElementRequest request) {
			this.request = request;
		}

		@SuppressWarnings("rawtypes")
		public Object getAdapter(Class adapter) {
			if (adapter.isInstance(request)) return request;
			if (adapter.isInstance(request.getElementType())) return request.getElementType();
			if (request.getNewElement() != null && adapter.isInstance(request.getNewElement())) return request.getNewElement();
			return null;
		}
	}

	public CreateViewAndElementRequest(IElementType type, PreferencesHint preferencesHint) {
		super(new ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest((org.eclipse.emf.ecore.EObject) null, type)),
				type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null, preferencesHint));
	}

	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}

}
