// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

/** The edit domain of a diagram editor. */
public interface IDiagramEditDomain {
	DiagramCommandStack getDiagramCommandStack();
}
