// Stand-in for the GMF runtime (diagram core), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.core.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

	/**
	 * The elements of the view and of the views in it when the command is made, before the element's
	 * destroy that runs ahead of it (and takes them from the views in it too).
	 */
	private final Map<View, EObject> elements = new LinkedHashMap<View, EObject>();

	/** The views the last undo gave their elements back to ahead of the destroy's undo. */
	private final List<View> given = new ArrayList<View>();

	public DeleteCommand(TransactionalEditingDomain domain, View view) {
		super(domain, "Delete", null);
		this.view = view;
		for (Iterator<EObject> i = EcoreUtil.getAllContents(Collections.singleton(view)); i.hasNext();) {
			EObject o = i.next();
			if (o instanceof View && ((View) o).isSetElement()) elements.put((View) o, ((View) o).getElement());
		}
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
	 * The view and the views in it come back with their elements: the element's destroy, run before
	 * this command, is undone after it, and the views' edit parts (a branch's name label, a
	 * compartment's canonical policy, which take the nearest element up the views) are made again as
	 * soon as the view is back. That undo, finding them set, redoes the destroy without taking them;
	 * the redo here takes them again, as the first run left them.
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		given.clear();
		for (Map.Entry<View, EObject> e : elements.entrySet()) {
			if (e.getValue() != null && !e.getKey().isSetElement()) {
				e.getKey().setElement(e.getValue());
				given.add(e.getKey());
			}
		}
		return super.doUndo(monitor, info);
	}

	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doRedo(monitor, info);
		for (View v : given) {
			v.unsetElement();
		}
		return status;
	}
}
