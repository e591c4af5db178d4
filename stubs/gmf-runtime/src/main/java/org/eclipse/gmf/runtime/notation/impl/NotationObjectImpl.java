// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Common base: a notation object keeps its values in the features of its Ecore class. */
public abstract class NotationObjectImpl extends DynamicEObjectImpl {

	/**
	 * Values live in dynamic EMF features; GMF uses generated fields.
	 */
	protected NotationObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected static NotationPackageImpl pkg() {
		return (NotationPackageImpl) NotationPackageImpl.init();
	}

	protected EStructuralFeature f(String name) {
		return eClass().getEStructuralFeature(name);
	}

	protected Object get(String name) {
		return eGet(f(name));
	}

	protected void set(String name, Object value) {
		eSet(f(name), value);
	}

	protected int getInt(String name) {
		return ((Integer) get(name)).intValue();
	}

	protected boolean getBool(String name) {
		return ((Boolean) get(name)).booleanValue();
	}

	@SuppressWarnings("rawtypes")
	protected EList list(String name) {
		return (EList) get(name);
	}
}
