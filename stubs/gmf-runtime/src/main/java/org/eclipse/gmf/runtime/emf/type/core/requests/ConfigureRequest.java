// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Asks to configure a new element of a type. */
public class ConfigureRequest extends AbstractEditCommandRequest {

	private final EObject elementToConfigure;
	private final IElementType typeToConfigure;

	public ConfigureRequest(TransactionalEditingDomain domain, EObject elementToConfigure, IElementType typeToConfigure) {
		super(domain);
		this.elementToConfigure = elementToConfigure;
		this.typeToConfigure = typeToConfigure;
	}

	public EObject getElementToConfigure() { return elementToConfigure; }
	public IElementType getTypeToConfigure() { return typeToConfigure; }
	public Object getEditHelperContext() { return elementToConfigure; }
}
