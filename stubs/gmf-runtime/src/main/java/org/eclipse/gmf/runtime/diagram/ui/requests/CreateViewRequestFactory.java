// Stand-in for the GMF runtime (diagram requests), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Makes the creation requests that palette tools and drops send. */
public class CreateViewRequestFactory {

	public static CreateViewRequest getCreateShapeRequest(IElementType type, PreferencesHint preferencesHint) {
		return new CreateViewAndElementRequest(type, preferencesHint);
	}

	public static CreateConnectionViewRequest getCreateConnectionRequest(IElementType type, PreferencesHint preferencesHint) {
		return new CreateConnectionViewAndElementRequest(type,
				type instanceof org.eclipse.gmf.runtime.emf.type.core.IHintedType
						? ((org.eclipse.gmf.runtime.emf.type.core.IHintedType) type).getSemanticHint() : null,
				preferencesHint);
	}
}
