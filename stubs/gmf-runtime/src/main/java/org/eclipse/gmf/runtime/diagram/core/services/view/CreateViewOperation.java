// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/** What the view creation operations share: the semantic adapter and the preferences hint. */
public abstract class CreateViewOperation implements IOperation {

	private final IAdaptable semanticAdapter;
	private final PreferencesHint preferencesHint;

	protected CreateViewOperation(IAdaptable semanticAdapter, PreferencesHint preferencesHint) {
		this.semanticAdapter = semanticAdapter;
		this.preferencesHint = preferencesHint;
	}

	public IAdaptable getSemanticAdapter() { return semanticAdapter; }
	public PreferencesHint getPreferencesHint() { return preferencesHint; }
}
