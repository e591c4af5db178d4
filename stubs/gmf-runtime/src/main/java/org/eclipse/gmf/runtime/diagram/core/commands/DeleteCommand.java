// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.commands;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Deletes a notation view together with the edges that start or end at it. */
public class DeleteCommand extends AbstractTransactionalCommand {

	private final View view;

	/** The view's element when the command is made, before the element's destroy that runs ahead of it. */
	private final EObject element;

	public DeleteCommand(TransactionalEditingDomain domain, View view) {
		super(domain, "Delete", null);
		this.view = view;
		this.element = view.isSetElement() ? view.getElement() : null;
	}

	public DeleteCommand(View view) {
		this(TransactionUtil.getEditingDomain(view), view);
	}

	@SuppressWarnings("unchecked")
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		List<Edge> edges = new ArrayList<Edge>();
		edges.addAll(view.getSourceEdges());
		edges.addAll(view.getTargetEdges());
		for (Edge e : edges) {
			EcoreUtil.remove(e);
			e.setSource(null);
			e.setTarget(null);
		}
		// out of its container first, as the edges above: undone, a line is back in the diagram before
		// its ends' parts are told of it
		EcoreUtil.remove(view);
		if (view instanceof Edge) {
			((Edge) view).setSource(null);
			((Edge) view).setTarget(null);
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * The view comes back with its element: the element's destroy, run before this command, is
	 * undone after it, and the view's edit part is made again as soon as the view is back.
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (element != null && !view.isSetElement()) view.setElement(element);
		return super.doUndo(monitor, info);
	}
}
