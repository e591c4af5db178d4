// Stand-in for the GMF runtime (services and providers), written from the project's callers.
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/** Adapts to the EObject it wraps. */
public class EObjectAdapter implements IAdaptable {

	private final EObject element;

	public EObjectAdapter(EObject element) {
		this.element = element;
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		if (adapter == null) return null;
		if (adapter.isInstance(element)) return element;
		if (adapter.isInstance(this)) return this;
		return null;
	}

	public EObject getRealObject() {
		return element;
	}
}
