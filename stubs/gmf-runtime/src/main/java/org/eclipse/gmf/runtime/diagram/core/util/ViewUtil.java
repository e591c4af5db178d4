// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** Helpers over notation views. */
public class ViewUtil {

	/** The view's element; a view without one stands for its container's element. */
	public static EObject resolveSemanticElement(View view) {
		for (EObject v = view; v instanceof View; v = v.eContainer()) {
			View current = (View) v;
			if (current.isSetElement()) {
				return current.getElement();
			}
		}
		return null;
	}

	/** The view's id in its resource, or an empty string. */
	public static String getIdStr(View view) {
		Resource r = view.eResource();
		if (r instanceof XMLResource) {
			String id = ((XMLResource) r).getID(view);
			if (id != null) return id;
		}
		if (r != null) {
			return r.getURIFragment(view);
		}
		return "";
	}

	/**
	 * Sets a feature on the view itself, or on the first part of it (its layout constraint or one
	 * of its styles) whose class has the feature.
	 */
	public static void setStructuralFeatureValue(View view, EStructuralFeature feature, Object value) {
		EObject owner = findOwner(view, feature);
		if (owner != null) {
			owner.eSet(feature, value);
		}
	}

	public static Object getStructuralFeatureValue(View view, EStructuralFeature feature) {
		EObject owner = findOwner(view, feature);
		return owner == null ? null : owner.eGet(feature);
	}

	private static EObject findOwner(View view, EStructuralFeature feature) {
		if (feature.getEContainingClass().isInstance(view)) return view;
		if (view instanceof Node) {
			EObject lc = ((Node) view).getLayoutConstraint();
			if (lc != null && feature.getEContainingClass().isInstance(lc)) return lc;
		}
		for (Object s : view.getStyles()) {
			if (feature.getEContainingClass().isInstance(s)) return (EObject) s;
		}
		return null;
	}
}
