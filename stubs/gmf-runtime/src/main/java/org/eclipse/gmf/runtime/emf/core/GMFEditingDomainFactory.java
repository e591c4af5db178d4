// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;

/** Makes transactional editing domains whose commands run in the workbench operation history. */
public class GMFEditingDomainFactory extends WorkspaceEditingDomainFactory {

	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	protected GMFEditingDomainFactory() {
	}
}
