// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.GraphicalViewer;

/** The graphical viewer of a diagram editor. */
public interface IDiagramGraphicalViewer extends GraphicalViewer {
}
