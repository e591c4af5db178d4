// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.notation.View;

/** Asks a view provider for a node view inside a container view. */
public class CreateNodeViewOperation extends CreateViewOperation {

	private final View containerView;
	private final String semanticHint;
	private final int index;
	private final boolean persisted;

	public CreateNodeViewOperation(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		super(semanticAdapter, preferencesHint);
		this.containerView = containerView;
		this.semanticHint = semanticHint;
		this.index = index;
		this.persisted = persisted;
	}

	public View getContainerView() { return containerView; }
	public String getSemanticHint() { return semanticHint; }
	public int getIndex() { return index; }
	public boolean isPersisted() { return persisted; }

	public Object execute(IProvider provider) {
		return ((AbstractViewProvider) provider).createNode(getSemanticAdapter(), containerView, semanticHint, index,
				persisted, getPreferencesHint());
	}
}
