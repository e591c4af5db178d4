// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;

/**
 * An action on the selected edit parts of the active diagram: it sends them its target request
 * and runs their commands on the diagram's command stack.
 */
public abstract class DiagramAction extends Action {

	private final IWorkbenchPage workbenchPage;
	private Request targetRequest;

	public DiagramAction(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;
	}

	protected IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}

	protected abstract Request createTargetRequest();

	protected abstract boolean isSelectionListener();

	protected Request getTargetRequest() {
		if (targetRequest == null) targetRequest = createTargetRequest();
		return targetRequest;
	}

	protected IDiagramWorkbenchPart getDiagramWorkbenchPart() {
		IWorkbenchPart part = workbenchPage == null ? null : workbenchPage.getActivePart();
		if (part instanceof IDiagramWorkbenchPart) return (IDiagramWorkbenchPart) part;
		return part == null ? null : (IDiagramWorkbenchPart) part.getAdapter(IDiagramWorkbenchPart.class);
	}

	@SuppressWarnings("rawtypes")
	protected List getSelectedObjects() {
		List<Object> result = new ArrayList<Object>();
		ISelection s = workbenchPage == null ? null : workbenchPage.getSelection();
		if (s instanceof IStructuredSelection) result.addAll(((IStructuredSelection) s).toList());
		return result;
	}

	protected Command getCommand() {
		CompoundCommand cc = new CompoundCommand(getText());
		for (Object o : getSelectedObjects()) {
			if (o instanceof EditPart) {
				Command c = ((EditPart) o).getCommand(getTargetRequest());
				if (c != null) cc.add(c);
			}
		}
		return cc.unwrap();
	}

	/** Sets the action up for the current selection. */
	public void init() {
		refresh();
	}

	/** Brings the action's enabled state up to date with the current selection. */
	public void refresh() {
		setEnabled(isEnabled());
	}

	public boolean isEnabled() {
		Command c = getCommand();
		return c != null && c.canExecute();
	}

	public void run() {
		doRun(new NullProgressMonitor());
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		Command c = getCommand();
		IDiagramWorkbenchPart part = getDiagramWorkbenchPart();
		if (c == null || !c.canExecute()) return;
		if (part != null && part.getDiagramEditDomain() != null) {
			part.getDiagramEditDomain().getDiagramCommandStack().execute(c);
		} else {
			c.execute();
		}
	}
}
