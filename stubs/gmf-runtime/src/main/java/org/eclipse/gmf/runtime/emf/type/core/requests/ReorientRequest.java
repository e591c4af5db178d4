// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** What the two reorient requests share: the new and old end, and which end moves. */
public abstract class ReorientRequest extends AbstractEditCommandRequest {

	public static final int REORIENT_SOURCE = 1;
	public static final int REORIENT_TARGET = 2;

	private final EObject newRelationshipEnd;
	private final EObject oldRelationshipEnd;
	private final int direction;

	protected ReorientRequest(TransactionalEditingDomain domain, EObject newRelationshipEnd, EObject oldRelationshipEnd,
			int direction) {
		super(domain);
		this.newRelationshipEnd = newRelationshipEnd;
		this.oldRelationshipEnd = oldRelationshipEnd;
		this.direction = direction;
	}

	public EObject getNewRelationshipEnd() { return newRelationshipEnd; }
	public EObject getOldRelationshipEnd() { return oldRelationshipEnd; }
	public int getDirection() { return direction; }
}
