// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.notation.View;

/** An edit part whose model is a notation view. */
public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart, IAdaptable {
	/**
	 * GMF's interface declares many more methods.
	 */
	TransactionalEditingDomain getEditingDomain();
	View getNotationView();
	View getPrimaryView();
	EObject resolveSemanticElement();
	PreferencesHint getDiagramPreferencesHint();
	IDiagramEditDomain getDiagramEditDomain();
}
