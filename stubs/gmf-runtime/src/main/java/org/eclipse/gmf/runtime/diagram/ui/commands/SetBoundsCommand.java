// Stand-in for the GMF runtime (diagram commands), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Sets the location, and the size where one is given, of the node view the adapter gives
 * (looked up when the command runs, so a view still to be created can be named).
 */
public class SetBoundsCommand extends AbstractTransactionalCommand {

	private final IAdaptable adapter;
	private final Point location;
	private final Dimension size;

	public SetBoundsCommand(TransactionalEditingDomain domain, String label, IAdaptable adapter, Rectangle bounds) {
		this(domain, label, adapter, bounds.getLocation(), bounds.getSize());
	}

	public SetBoundsCommand(TransactionalEditingDomain domain, String label, IAdaptable adapter, Point location) {
		this(domain, label, adapter, location, null);
	}

	public SetBoundsCommand(TransactionalEditingDomain domain, String label, IAdaptable adapter, Dimension size) {
		this(domain, label, adapter, null, size);
	}

	private SetBoundsCommand(TransactionalEditingDomain domain, String label, IAdaptable adapter, Point location,
			Dimension size) {
		super(domain, label, null);
		this.adapter = adapter;
		this.location = location;
		this.size = size;
	}

	public boolean canExecute() {
		return adapter != null && (location != null || size != null) && super.canExecute();
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view = (View) adapter.getAdapter(View.class);
		if (!(view instanceof Node)) {
			return CommandResult.newErrorCommandResult("No node view to set bounds on");
		}
		Node node = (Node) view;
		LayoutConstraint lc = node.getLayoutConstraint();
		if (size != null && !(lc instanceof Bounds)) {
			Bounds b = NotationFactory.eINSTANCE.createBounds();
			if (lc instanceof Location) {
				b.setX(((Location) lc).getX());
				b.setY(((Location) lc).getY());
			}
			node.setLayoutConstraint(b);
			lc = b;
		} else if (lc == null) {
			lc = NotationFactory.eINSTANCE.createLocation();
			node.setLayoutConstraint(lc);
		}
		if (location != null && lc instanceof Location) {
			((Location) lc).setX(location.x);
			((Location) lc).setY(location.y);
		}
		if (size != null && lc instanceof Bounds) {
			((Bounds) lc).setWidth(size.width);
			((Bounds) lc).setHeight(size.height);
		}
		return CommandResult.newOKCommandResult();
	}
}
