package jp.co.melmelor.app.producer.db.dm.diagram.dnd;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramDropTargetListener;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Drop listener for the data model diagram that accepts component transfers carrying lists, schema
 * element declarations or files.
 */
public class DMDiagramDropTargetListener extends DiagramDropTargetListener
{

	public DMDiagramDropTargetListener( EditPartViewer viewer ) {
		super( viewer );
	}

	public DMDiagramDropTargetListener( EditPartViewer viewer, Transfer xfer ) {
		super( viewer, xfer );
	}

	/**
	 * Replaces the inherited drag-over handling with only request, target and feedback updates.
	 */
	@Override
	protected void handleDragOver() {

		updateTargetRequest();
		updateTargetEditPart();
		showTargetFeedback();
	}

	@Override
	public boolean isEnabled( DropTargetEvent event ) {

		// Every drop event is accepted here; filtering is left to getObjectsBeingDropped and the
		// target edit part.
		return true;
	}

	@Override
	protected List getObjectsBeingDropped() {

		List selection = new ArrayList();
		// Assumes the transfer is a ComponentCommonTransfer; any other transfer type fails with a
		// ClassCastException.
		ComponentCommonTransfer transfer = (ComponentCommonTransfer)getTransfer();

		Object obj = transfer.getObject();

		// A list is returned as is; a single declaration or file is wrapped in a one-element list.
		// Anything else, or nothing (the transfer is handed a drag's object only when the drop asks
		// for the data, so while dragging it holds none or an earlier drag's), yields an empty list.
		if( obj != null && obj instanceof List ) {

			selection = (List)obj;
		} else if( obj instanceof XSDElementDeclaration || obj instanceof IFile ) {

			selection = new ArrayList();
			selection.add( obj );
		}

		return selection;
	}

}
