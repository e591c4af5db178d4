// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Asks for a new relationship element between a source and a target. */
public class CreateRelationshipRequest extends CreateElementRequest {

	private EObject source;
	private EObject target;

	public CreateRelationshipRequest(TransactionalEditingDomain domain, EObject container, EObject source,
			EObject target, IElementType elementType) {
		super(domain, container, elementType);
		this.source = source;
		this.target = target;
	}

	public CreateRelationshipRequest(TransactionalEditingDomain domain, EObject source, EObject target,
			IElementType elementType) {
		this(domain, null, source, target, elementType);
	}

	public EObject getSource() { return source; }
	public void setSource(EObject source) { this.source = source; }
	public EObject getTarget() { return target; }
	public void setTarget(EObject target) { this.target = target; }

	public Object getEditHelperContext() {
		return getContainer() != null ? getContainer() : source;
	}
}
