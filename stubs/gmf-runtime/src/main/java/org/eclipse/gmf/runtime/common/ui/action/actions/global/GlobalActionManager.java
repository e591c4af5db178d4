// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.action.actions.global;

import org.eclipse.ui.IWorkbenchPage;

import org.eclipse.gmf.runtime.common.ui.action.global.GlobalAction;

/** Makes global actions for a page. */
public class GlobalActionManager {

	private static final GlobalActionManager INSTANCE = new GlobalActionManager();

	public static GlobalActionManager getInstance() {
		return INSTANCE;
	}

	public GlobalAction createActionHandler(IWorkbenchPage page, String actionId) {
		return new GlobalAction(page, actionId);
	}
}
