// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Asks to set a feature of an element to a value. */
public class SetRequest extends AbstractEditCommandRequest {

	private final EObject elementToEdit;
	private final EStructuralFeature feature;
	private final Object value;

	public SetRequest(TransactionalEditingDomain domain, EObject elementToEdit, EStructuralFeature feature, Object value) {
		super(domain);
		this.elementToEdit = elementToEdit;
		this.feature = feature;
		this.value = value;
	}

	public SetRequest(EObject elementToEdit, EStructuralFeature feature, Object value) {
		this(null, elementToEdit, feature, value);
	}

	public EObject getElementToEdit() { return elementToEdit; }
	public EStructuralFeature getFeature() { return feature; }
	public Object getValue() { return value; }
	public Object getEditHelperContext() { return elementToEdit; }
}
