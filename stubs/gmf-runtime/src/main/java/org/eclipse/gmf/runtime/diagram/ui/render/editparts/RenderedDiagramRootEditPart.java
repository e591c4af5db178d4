// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.render.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;

/** The root edit part that diagram editors use. */
public class RenderedDiagramRootEditPart extends DiagramRootEditPart {
}
