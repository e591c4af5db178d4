// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to destroy one element. */
public class DestroyElementRequest extends DestroyRequest {

	private EObject elementToDestroy;

	public DestroyElementRequest(TransactionalEditingDomain domain, boolean confirmationRequired) {
		super(domain, confirmationRequired);
	}

	public DestroyElementRequest(TransactionalEditingDomain domain, EObject elementToDestroy, boolean confirmationRequired) {
		super(domain, confirmationRequired);
		this.elementToDestroy = elementToDestroy;
	}

	public DestroyElementRequest(EObject elementToDestroy, boolean confirmationRequired) {
		this(null, elementToDestroy, confirmationRequired);
	}

	public EObject getElementToDestroy() { return elementToDestroy; }
	public void setElementToDestroy(EObject elementToDestroy) { this.elementToDestroy = elementToDestroy; }
	public EObject getContainer() { return elementToDestroy == null ? null : elementToDestroy.eContainer(); }
	public Object getEditHelperContext() { return elementToDestroy; }
}
