// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.emf.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/** A parser hint: adapts to the element and, as a String, to the hint. */
public class ParserHintAdapter implements IAdaptable {

	private final EObject element;
	private final String hint;

	public ParserHintAdapter(EObject element, String hint) {
		this.element = element;
		this.hint = hint;
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		if (adapter == String.class) return hint;
		if (adapter.isInstance(element)) return element;
		if (adapter.isInstance(this)) return this;
		return null;
	}
}
