// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/** A document provider whose documents hold diagrams. */
public interface IDiagramDocumentProvider extends IDocumentProvider {
	IDiagramDocument getDiagramDocument(Object element);
}
