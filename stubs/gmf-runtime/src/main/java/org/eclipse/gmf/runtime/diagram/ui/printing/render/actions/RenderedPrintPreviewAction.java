// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Prints the active diagram through its helper. */
public class RenderedPrintPreviewAction extends Action {

	private final EnhancedPrintActionHelper helper;

	public RenderedPrintPreviewAction(EnhancedPrintActionHelper helper) {
		super("Print Preview...");
		setId("printPreviewAction");
		this.helper = helper;
	}

	/**
	 * Prints at once here; GMF first shows a preview.
	 */
	public void run() {
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPart part = w == null ? null : w.getActivePage().getActivePart();
		if (part != null) helper.doPrint(part);
	}
}
