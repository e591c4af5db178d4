// Stand-in for the GMF runtime (diagram edit parts), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * What node and connection edit parts share: they listen to their view, its layout constraint,
 * its styles and its semantic element, and pass each change to a callback.
 */
final class EditPartSupport {

	interface Listener {
		void notifyChanged(Notification notification);
	}

	private final Listener owner;
	private final List<Notifier> listened = new ArrayList<Notifier>();
	private final AdapterImpl adapter = new AdapterImpl() {
		public void notifyChanged(Notification msg) {
			if (!msg.isTouch()) {
				owner.notifyChanged(msg);
			}
		}
	};

	EditPartSupport(Listener owner) {
		this.owner = owner;
	}

	void listen(View view) {
		stop();
		if (view == null) return;
		add(view);
		if (view instanceof Node && ((Node) view).getLayoutConstraint() != null) {
			add(((Node) view).getLayoutConstraint());
		}
		for (Object s : view.getStyles()) {
			add((Notifier) s);
		}
		EObject element = ViewUtil.resolveSemanticElement(view);
		if (element != null) add(element);
	}

	private void add(Notifier n) {
		if (!listened.contains(n)) {
			n.eAdapters().add(adapter);
			listened.add(n);
		}
	}

	void stop() {
		for (Notifier n : listened) {
			n.eAdapters().remove(adapter);
		}
		listened.clear();
	}

	static TransactionalEditingDomain domainOf(Object model) {
		return model instanceof EObject ? TransactionUtil.getEditingDomain((EObject) model) : null;
	}

	/** The semantic element first, then the view, then the part itself. */
	@SuppressWarnings("rawtypes")
	static Object adapt(IGraphicalEditPart part, Class key) {
		EObject element = part.resolveSemanticElement();
		if (element != null && key.isInstance(element)) return element;
		Object m = part.getModel();
		if (key.isInstance(m)) return m;
		if (key.isInstance(part)) return part;
		return null;
	}

	static PreferencesHint preferencesHintOf(EditPart part) {
		EditPartViewer viewer = part.getViewer();
		if (viewer != null && viewer.getProperty(PreferencesHint.class.getName()) instanceof PreferencesHint) {
			return (PreferencesHint) viewer.getProperty(PreferencesHint.class.getName());
		}
		return PreferencesHint.USE_DEFAULTS;
	}
}
