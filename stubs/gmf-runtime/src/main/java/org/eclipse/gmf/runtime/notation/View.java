// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Fewer methods than GMF's View, e.g. no getTransientChildren or removeChild.
 */
public interface View extends EObject {
	String getType();
	void setType(String value);
	boolean isVisible();
	void setVisible(boolean value);
	EObject getElement();
	void setElement(EObject value);
	boolean isSetElement();
	void unsetElement();
	Diagram getDiagram();
	@SuppressWarnings("rawtypes") EList getChildren();
	@SuppressWarnings("rawtypes") EList getPersistedChildren();
	@SuppressWarnings("rawtypes") EList getVisibleChildren();
	@SuppressWarnings("rawtypes") EList getSourceEdges();
	@SuppressWarnings("rawtypes") EList getTargetEdges();
	@SuppressWarnings("rawtypes") EList getStyles();
	Style getStyle(EClass eClass);
	EList<EAnnotation> getEAnnotations();
	EAnnotation getEAnnotation(String source);
	void insertChild(View child);
}
