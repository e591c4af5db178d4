// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to move one end of a relationship element to another element. */
public class ReorientRelationshipRequest extends ReorientRequest {

	private final EObject relationship;

	public ReorientRelationshipRequest(TransactionalEditingDomain domain, EObject relationship,
			EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction) {
		super(domain, newRelationshipEnd, oldRelationshipEnd, direction);
		this.relationship = relationship;
	}

	public EObject getRelationship() { return relationship; }
	public Object getEditHelperContext() { return relationship; }
}
