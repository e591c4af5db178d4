// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.internal.editparts;

import org.eclipse.gef.editparts.RootTreeEditPart;

/** The root of a diagram's outline tree. */
public class DiagramRootTreeEditPart extends RootTreeEditPart {
}
