// Stand-in for the GMF runtime (diagram edit policies), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.swt.widgets.Display;

import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the host's child views in step with its semantic element: when the element's watched
 * features change (and once on activation), views of elements that left are deleted and views
 * are created for new semantic children. As in GMF, a change made by a command of the diagram's
 * command stack is synchronised as soon as the command has run (been undone, redone), before the
 * figures are laid out again, the policies in the order of the changes (GMF's post-commit listener
 * passes a transaction's notifications on one by one), and what a refresh changes (the views it
 * made, with their own policies) before the next; other changes are synchronised once the display
 * is free.
 */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy {

	/** The policies whose refresh waits, in the order of the changes that asked for it. */
	private static final List<CanonicalEditPolicy> pending = new ArrayList<CanonicalEditPolicy>();
	/** While a refresh runs, where the refreshes it asks for (its new views' policies) go: next in turn. */
	private static int nested = -1;

	private EObject listened;
	private boolean refreshPending;
	private boolean active;

	private final AdapterImpl listener = new AdapterImpl() {
		public void notifyChanged(Notification msg) {
			if (msg.isTouch()) return;
			Set<?> features = getFeaturesToSynchronize();
			if (features == null || features.contains(msg.getFeature())) {
				scheduleRefresh();
			}
		}
	};

	private final CommandStackListener stackListener = new CommandStackListener() {
		public void commandStackChanged(EventObject event) {
			for (int i = 0; i < pending.size(); i++) {
				CanonicalEditPolicy policy = pending.get(i);
				if (!policy.active || policy.commandStack() == event.getSource()) {
					pending.remove(i);
					policy.refreshPending = false;
					nested = i--;
					try {
						if (policy.active) policy.refresh();
					} finally {
						nested = -1;
					}
				}
			}
		}
	};

	public void activate() {
		super.activate();
		active = true;
		if (commandStack() != null) {
			commandStack().addCommandStackListener(stackListener);
		}
		listened = host().resolveSemanticElement();
		if (listened != null) {
			listened.eAdapters().add(listener);
		}
		scheduleRefresh();
	}

	public void deactivate() {
		active = false;
		if (commandStack() != null) {
			commandStack().removeCommandStackListener(stackListener);
		}
		if (listened != null) {
			listened.eAdapters().remove(listener);
			listened = null;
		}
		super.deactivate();
	}

	private void scheduleRefresh() {
		Display display = Display.getCurrent();
		if (display == null) {
			refresh();
			return;
		}
		if (refreshPending) return;
		refreshPending = true;
		pending.add(nested < 0 ? pending.size() : nested++, this);
		display.asyncExec(new Runnable() {
			public void run() {
				if (!refreshPending) return;
				refreshPending = false;
				pending.remove(CanonicalEditPolicy.this);
				if (active) refresh();
			}
		});
	}

	public void refresh() {
		refreshSemantic();
	}

	protected void refreshSemantic() {
		makeViewsImmutable(refreshSemanticChildren());
	}

	/** The semantic elements that should each have a child view. */
	@SuppressWarnings("rawtypes")
	protected abstract List getSemanticChildrenList();

	/** The features of the semantic element whose changes start a refresh; null means all. */
	@SuppressWarnings("rawtypes")
	protected Set getFeaturesToSynchronize() {
		return null;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	protected boolean isOrphaned(Collection semanticChildren, View view) {
		return view.isSetElement() && !semanticChildren.contains(view.getElement());
	}

	protected boolean shouldDeleteView(View view) {
		return true;
	}

	/** Deletes the orphaned views and creates views for the new children; gives the created views' adapters. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected List refreshSemanticChildren() {
		List semanticChildren = new ArrayList(getSemanticChildrenList());
		View container = host().getNotationView();
		List<View> orphaned = new ArrayList<View>();
		for (Object o : container.getChildren()) {
			View child = (View) o;
			if (isOrphaned(semanticChildren, child)) {
				if (shouldDeleteView(child)) orphaned.add(child);
			} else if (child.isSetElement()) {
				semanticChildren.remove(child.getElement());
			}
		}
		deleteViews(orphaned.iterator());
		List descriptors = new ArrayList();
		for (Object element : semanticChildren) {
			descriptors.add(new CreateViewRequest.ViewDescriptor(new EObjectAdapter((EObject) element), Node.class,
					getDefaultFactoryHint(), -1, true, host().getDiagramPreferencesHint()));
		}
		return createViews(descriptors);
	}

	@SuppressWarnings("rawtypes")
	protected List createViews(List descriptors) {
		if (descriptors.isEmpty()) return descriptors;
		Command c = getHost().getCommand(new CreateViewRequest(descriptors));
		if (c != null && c.canExecute()) {
			executeCommand(c);
			return descriptors;
		}
		return new ArrayList();
	}

	@SuppressWarnings("rawtypes")
	protected boolean deleteViews(Iterator views) {
		CompoundCommand cc = new CompoundCommand();
		while (views.hasNext()) {
			cc.add(new ICommandProxy(new DeleteCommand(host().getEditingDomain(), (View) views.next())));
		}
		if (cc.isEmpty()) return false;
		executeCommand(cc);
		return true;
	}

	/** Runs a synchronising command; it is not put on the editor's undo stack. */
	protected void executeCommand(Command command) {
		command.execute();
	}

	/** The created views are kept as they are: every view is saved with the diagram. */
	@SuppressWarnings("rawtypes")
	protected void makeViewsImmutable(List createdViews) {
	}

	private CommandStack commandStack() {
		return getHost().getViewer() == null || getHost().getViewer().getEditDomain() == null ? null
				: getHost().getViewer().getEditDomain().getCommandStack();
	}

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}
}
