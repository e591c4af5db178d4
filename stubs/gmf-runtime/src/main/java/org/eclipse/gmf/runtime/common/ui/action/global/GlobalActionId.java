// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.ui.actions.ActionFactory;

/** Ids of the workbench's global actions. */
public interface GlobalActionId {
	String CUT = ActionFactory.CUT.getId();
	String COPY = ActionFactory.COPY.getId();
	String PASTE = ActionFactory.PASTE.getId();
	String DELETE = ActionFactory.DELETE.getId();
	String UNDO = ActionFactory.UNDO.getId();
	String REDO = ActionFactory.REDO.getId();
}
