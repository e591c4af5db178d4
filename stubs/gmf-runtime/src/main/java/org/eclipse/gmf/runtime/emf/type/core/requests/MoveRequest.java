// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to move elements into another container. */
public class MoveRequest extends AbstractEditCommandRequest {

	private final EObject targetContainer;
	private final List<EObject> elementsToMove = new ArrayList<EObject>();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public MoveRequest(TransactionalEditingDomain domain, EObject targetContainer, List elementsToMove) {
		super(domain);
		this.targetContainer = targetContainer;
		this.elementsToMove.addAll(elementsToMove);
	}

	public EObject getTargetContainer() { return targetContainer; }
	@SuppressWarnings("rawtypes") public List getElementsToMove() { return elementsToMove; }
	public Object getEditHelperContext() { return targetContainer; }
}
