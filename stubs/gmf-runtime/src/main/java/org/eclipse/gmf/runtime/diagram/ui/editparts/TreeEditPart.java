// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.swt.graphics.Image;

/** A tree item for a model object; it follows the object's changes when it is an EMF notifier. */
public class TreeEditPart extends AbstractTreeEditPart {

	private final AdapterImpl listener = new AdapterImpl() {
		public void notifyChanged(Notification msg) {
			if (!msg.isTouch()) handleNotificationEvent(msg);
		}
	};

	public TreeEditPart(Object model) {
		super(model);
	}

	public void activate() {
		super.activate();
		if (getModel() instanceof Notifier) ((Notifier) getModel()).eAdapters().add(listener);
	}

	public void deactivate() {
		if (getModel() instanceof Notifier) ((Notifier) getModel()).eAdapters().remove(listener);
		super.deactivate();
	}

	protected void handleNotificationEvent(Notification notification) {
		refreshChildren();
		refreshVisuals();
	}

	protected void createEditPolicies() {
	}

	protected String getText() {
		return String.valueOf(getModel());
	}

	protected Image getImage() {
		// There is always no icon here; GMF's tree part asks its icon service for one.
		return null;
	}

	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		return Collections.EMPTY_LIST;
	}
}
