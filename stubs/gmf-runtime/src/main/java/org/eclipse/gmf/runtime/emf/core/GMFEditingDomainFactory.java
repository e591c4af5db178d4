// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionChangeRecorder;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;
import org.eclipse.emf.workspace.impl.WorkspaceCommandStackImpl;

/**
 * Makes transactional editing domains whose commands run in the workbench operation history.
 * The callers also change their models outside any transaction (editors copying the file's ids
 * onto the component they open): such a change is let through, unrecorded; a change while another
 * transaction is active is checked as usual.
 */
public class GMFEditingDomainFactory extends WorkspaceEditingDomainFactory {

	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	protected GMFEditingDomainFactory() {
	}

	public TransactionalEditingDomain createEditingDomain(IOperationHistory history) {
		return createEditingDomain(new ResourceSetImpl(), history);
	}

	public TransactionalEditingDomain createEditingDomain(ResourceSet rset, IOperationHistory history) {
		TransactionalEditingDomain domain = new TransactionalEditingDomainImpl(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
				new WorkspaceCommandStackImpl(history), rset) {
			protected TransactionChangeRecorder createChangeRecorder(ResourceSet resourceSet) {
				return new TransactionChangeRecorder(this, resourceSet) {
					protected void assertWriting() {
						// EMF Transaction's own recorder throws IllegalStateException for any
						// change made without an active write transaction.
						if (getEditingDomain().getActiveTransaction() != null) super.assertWriting();
					}
				};
			}
		};
		mapResourceSet(domain);
		return domain;
	}
}
