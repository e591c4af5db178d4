// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IWorkbenchPart;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;

/** A workbench part that shows a diagram. */
public interface IDiagramWorkbenchPart extends IWorkbenchPart {
	Diagram getDiagram();
	DiagramEditPart getDiagramEditPart();
	IDiagramGraphicalViewer getDiagramGraphicalViewer();
	IDiagramEditDomain getDiagramEditDomain();
}
