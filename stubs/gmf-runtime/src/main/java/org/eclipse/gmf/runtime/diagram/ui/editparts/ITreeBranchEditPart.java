// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/** A connection that is a branch of a tree of connections. */
public interface ITreeBranchEditPart extends org.eclipse.gef.ConnectionEditPart {
}
