// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

/** The root of a diagram viewer: zoomable free-form layers. */
public class DiagramRootEditPart extends ScalableFreeformRootEditPart {
}
