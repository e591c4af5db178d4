// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/** The drop policy of a diagram. */
public class DiagramDragDropEditPolicy extends DragDropEditPolicy {
}
