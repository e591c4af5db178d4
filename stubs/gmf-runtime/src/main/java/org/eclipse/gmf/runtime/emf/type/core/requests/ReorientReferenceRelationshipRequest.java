// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to move one end of a reference link to another element. */
public class ReorientReferenceRelationshipRequest extends ReorientRequest {

	private final EObject referenceOwner;

	public ReorientReferenceRelationshipRequest(TransactionalEditingDomain domain, EObject referenceOwner,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(domain, newRelationshipEnd, oldRelationshipEnd, direction);
		this.referenceOwner = referenceOwner;
	}

	public EObject getReferenceOwner() { return referenceOwner; }
	public Object getEditHelperContext() { return referenceOwner; }
}
