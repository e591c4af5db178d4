// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;

/** Turns a drop of outside objects on the diagram into a drop-objects request. */
public abstract class DiagramDropTargetListener extends AbstractTransferDropTargetListener {

	public DiagramDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	public DiagramDropTargetListener(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}

	/** The objects being dropped; none unless a subclass reads them from the transfer. */
	@SuppressWarnings("rawtypes")
	protected List getObjectsBeingDropped() {
		// An empty list here; in GMF this method is abstract, so subclasses must supply the
		// objects.
		return Collections.EMPTY_LIST;
	}

	protected Request createTargetRequest() {
		return new DropObjectsRequest();
	}

	protected void updateTargetRequest() {
		DropObjectsRequest r = (DropObjectsRequest) getTargetRequest();
		r.setLocation(getDropLocation());
		r.setObjects(getObjectsBeingDropped());
		r.setRequiredDetail(getCurrentEvent().detail);
	}

	public boolean isEnabled(DropTargetEvent event) {
		return super.isEnabled(event);
	}
}
