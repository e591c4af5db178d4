// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.notation.Diagram;

/** A document holding a diagram, edited through a transactional editing domain. */
public interface IDiagramDocument extends IDocument {
	Diagram getDiagram();
	TransactionalEditingDomain getEditingDomain();
}
