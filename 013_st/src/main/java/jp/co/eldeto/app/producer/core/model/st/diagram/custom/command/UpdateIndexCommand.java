/*
 * Gives one existing edge the next sequence number from the diagram that contains it, as a
 * transactional command with an empty affected-file list. The edge takes the container's current
 * largest index, and the counter then rises by one.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.command;

import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateIndexCommand extends AbstractTransactionalCommand  {

	@Override
	public boolean canExecute() {
		return super.canExecute();
	}

	private DirectedEdgeElement edge = null;

	public UpdateIndexCommand(TransactionalEditingDomain domain,DirectedEdgeElement edge) {
		super(domain, "update index", Collections.EMPTY_LIST);
		this.edge = edge;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// A null edge makes execution a no-op that still reports OK.
		if(edge != null){
			// The edge must already sit inside a ScreenTransitionComponent, or the cast or the
			// counter access fails.
			EObject container = edge.eContainer();
			updateIndex(edge, (ScreenTransitionComponent) container);
		}
		return CommandResult.newOKCommandResult();
	}
	protected void updateIndex(DirectedEdgeElement element, ScreenTransitionComponent diagram) {
		// Example: counter 4 gives the edge idx 4 and leaves the counter at 5.
		element.setIdx(diagram.getLargestIDX());
		diagram.setLargestIDX(diagram.getLargestIDX() + 1);
	}

}
