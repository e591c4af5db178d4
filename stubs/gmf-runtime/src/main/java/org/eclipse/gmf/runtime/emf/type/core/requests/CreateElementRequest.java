// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Asks for a new element of a type inside a container. */
public class CreateElementRequest extends AbstractEditCommandRequest {

	private EObject container;
	private final IElementType elementType;
	private EReference containmentFeature;
	private EObject newElement;

	public CreateElementRequest(TransactionalEditingDomain domain, EObject container, IElementType elementType) {
		this(domain, container, elementType, null);
	}

	public CreateElementRequest(TransactionalEditingDomain domain, EObject container, IElementType elementType,
			EReference containmentFeature) {
		super(domain);
		this.container = container;
		this.elementType = elementType;
		this.containmentFeature = containmentFeature;
	}

	public CreateElementRequest(EObject container, IElementType elementType) {
		this(null, container, elementType, null);
	}

	public EObject getContainer() { return container; }
	public void setContainer(EObject container) { this.container = container; }
	public IElementType getElementType() { return elementType; }
	public EReference getContainmentFeature() { return containmentFeature; }
	public void setContainmentFeature(EReference containmentFeature) { this.containmentFeature = containmentFeature; }
	public EObject getNewElement() { return newElement; }
	public void setNewElement(EObject newElement) { this.newElement = newElement; }
	public Object getEditHelperContext() { return container; }
}
