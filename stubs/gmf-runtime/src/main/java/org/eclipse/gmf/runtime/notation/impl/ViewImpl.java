// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;

public abstract class ViewImpl extends NotationObjectImpl implements View {

	protected ViewImpl(EClass eClass) {
		super(eClass);
	}

	public String getType() { return (String) get("type"); }
	public void setType(String value) { set("type", value); }
	public boolean isVisible() { return getBool("visible"); }
	public void setVisible(boolean value) { set("visible", Boolean.valueOf(value)); }
	public EObject getElement() { return (EObject) get("element"); }
	public void setElement(EObject value) { set("element", value); }
	public boolean isSetElement() { return eIsSet(f("element")); }
	public void unsetElement() { eUnset(f("element")); }

	public Diagram getDiagram() {
		for (EObject o = this; o != null; o = o.eContainer()) {
			if (o instanceof Diagram) return (Diagram) o;
		}
		return null;
	}

	@SuppressWarnings("rawtypes") public EList getChildren() { return list("children"); }
	/**
	 * Both return the same list here; in GMF, getChildren also includes transient children, which
	 * this stub never keeps.
	 */
	@SuppressWarnings("rawtypes") public EList getPersistedChildren() { return list("children"); }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public EList getVisibleChildren() {
		EList result = new BasicEList();
		for (Object o : getChildren()) {
			if (((View) o).isVisible()) result.add(o);
		}
		return result;
	}

	@SuppressWarnings("rawtypes") public EList getSourceEdges() { return list("sourceEdges"); }
	@SuppressWarnings("rawtypes") public EList getTargetEdges() { return list("targetEdges"); }
	@SuppressWarnings("rawtypes") public EList getStyles() { return list("styles"); }

	public Style getStyle(EClass eClass) {
		for (Object o : getStyles()) {
			if (eClass.isInstance(o)) return (Style) o;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public EList<EAnnotation> getEAnnotations() { return list("eAnnotations"); }

	public EAnnotation getEAnnotation(String source) {
		for (EAnnotation a : getEAnnotations()) {
			if (source == null ? a.getSource() == null : source.equals(a.getSource())) return a;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public void insertChild(View child) { getChildren().add(child); }
}
