// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;

/** Contributes the diagram editor's undo, redo and delete to the workbench bars. */
public abstract class DiagramActionBarContributor extends ActionBarContributor {

	@SuppressWarnings("rawtypes")
	protected abstract Class getEditorClass();

	protected abstract String getEditorId();

	protected void buildActions() {
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
	}

	protected void declareGlobalActionKeys() {
	}
}
