// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

/** Runs the handler that the active part set for a global action id. */
public class GlobalAction extends Action {

	private final IWorkbenchPage page;
	private final String actionId;

	public GlobalAction(IWorkbenchPage page, String actionId) {
		this.page = page;
		this.actionId = actionId;
		setId(actionId);
	}

	private IAction handler() {
		IWorkbenchPart part = page == null ? null : page.getActivePart();
		IActionBars bars = null;
		if (part instanceof IEditorPart) bars = ((IEditorPart) part).getEditorSite().getActionBars();
		else if (part instanceof IViewPart) bars = ((IViewPart) part).getViewSite().getActionBars();
		return bars == null ? null : bars.getGlobalActionHandler(actionId);
	}

	public boolean isRunnable() {
		IAction h = handler();
		return h != null && h.isEnabled();
	}

	public void run() {
		IAction h = handler();
		if (h != null) h.run();
	}
}
