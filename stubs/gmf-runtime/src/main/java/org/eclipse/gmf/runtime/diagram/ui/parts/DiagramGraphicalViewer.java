// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

/** The scrolling graphical viewer of a diagram editor. */
public class DiagramGraphicalViewer extends ScrollingGraphicalViewer implements IDiagramGraphicalViewer {
}
