// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;

/** Asks a view provider for a diagram view of a kind. */
public class CreateDiagramViewOperation extends CreateViewOperation {

	private final String semanticHint;

	public CreateDiagramViewOperation(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		super(semanticAdapter, preferencesHint);
		this.semanticHint = diagramKind;
	}

	public String getSemanticHint() { return semanticHint; }

	public Object execute(IProvider provider) {
		return ((AbstractViewProvider) provider).createDiagram(getSemanticAdapter(), semanticHint, getPreferencesHint());
	}
}
