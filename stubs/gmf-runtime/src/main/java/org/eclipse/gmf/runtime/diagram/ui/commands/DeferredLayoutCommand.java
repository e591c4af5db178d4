// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalEditPart;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Places newly created node views (given by adapters) one beside the other in the container,
 * left to right, each its figure's width plus a gap apart.
 */
public class DeferredLayoutCommand extends AbstractTransactionalCommand {

	private static final int GAP = 20;

	@SuppressWarnings("rawtypes")
	private final List viewAdapters;
	private final IGraphicalEditPart containerEP;

	@SuppressWarnings("rawtypes")
	public DeferredLayoutCommand(TransactionalEditingDomain domain, List viewAdapters, IGraphicalEditPart containerEP) {
		super(domain, "Layout", null);
		this.viewAdapters = viewAdapters;
		this.containerEP = containerEP;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Unlike GMF, whose command asks the container edit part to arrange the views, this stub
		// sets x in a plain row: 20, then 140 after a 100-wide figure.
		int x = GAP;
		for (Object o : viewAdapters) {
			View v = (View) ((IAdaptable) o).getAdapter(View.class);
			if (!(v instanceof Node)) continue;
			Node node = (Node) v;
			if (!(node.getLayoutConstraint() instanceof Location)) {
				node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
			}
			Location l = (Location) node.getLayoutConstraint();
			l.setX(x);
			l.setY(GAP);
			int width = 0;
			Object part = containerEP.getViewer().getEditPartRegistry().get(v);
			if (part instanceof GraphicalEditPart) {
				Dimension d = ((GraphicalEditPart) part).getFigure().getPreferredSize();
				width = d.width;
			}
			x += width + GAP;
		}
		return CommandResult.newOKCommandResult();
	}
}
