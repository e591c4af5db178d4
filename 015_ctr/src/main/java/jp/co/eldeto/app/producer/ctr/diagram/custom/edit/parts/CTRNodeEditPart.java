/*
 * A shape node with no figure of its own, no connection handles or popup bar, no resizing, and a
 * ControlFlowLayoutEditPolicy. It rejects reconnect requests and tags moves involving several
 * parts in the request's extended data. It gives no command for "show_all_compartments" when more
 * than one part is selected. A SET of the model element's name sets a flag that callers read
 * through isNameChange; this class only ever sets it to true.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies.ControlFlowLayoutEditPolicy;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public class CTRNodeEditPart extends ShapeNodeEditPart {

	/**
	 * Set by notifyChanged on a name SET; reset only through setNameChange.
	 */
	private boolean isNameChange = false;

	public CTRNodeEditPart(View view) {
		super(view);
	}

	@Override
	protected NodeFigure createNodeFigure() {
		return null;
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		removeEditPolicy(EditPolicyRoles.CONNECTION_HANDLES_ROLE);
		removeEditPolicy("PopupBarEditPolicy"); //$NON-NLS-1$
	}

	@Override
	public Command getCommand(Request request) {
		if(REQ_RECONNECT_SOURCE.equals(request.getType())||
				REQ_RECONNECT_TARGET.equals(request.getType())){
			return null;
		}
		if(REQ_MOVE.equals(request.getType())){
			if(request instanceof ChangeBoundsRequest && ((ChangeBoundsRequest) request).getEditParts().size()>1){
				// Records "N" under "select_editPart_size" when several parts move together; the
				// request still goes to the superclass.
				request.getExtendedData().put("select_editPart_size", "N");
			}
		}
		if("show_all_compartments".equals(request.getType())){
			// Copying stops at the second selected part and returns null. With zero or one
			// selected, the superclass handles the request.
			final List selectedEditParts = getViewer().getSelectedEditParts();
			List list = new ArrayList();
            for(Object o : selectedEditParts) {
            	list.add(o);
            	if(list.size()>1){
            		return null;
            	}
            }
		}

		return super.getCommand(request);
	}

	protected LayoutEditPolicy createLayoutEditPolicy() {
		return new ControlFlowLayoutEditPolicy();
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		EditPolicy result = super.getPrimaryDragEditPolicy();
		if( result instanceof ResizableEditPolicy ){
			ResizableEditPolicy ep = (ResizableEditPolicy) result;
			// NONE removes every resize direction, so nodes can be moved but never resized.
			ep.setResizeDirections(PositionConstants.NONE);
		}
		return result;
	}

	public void setNameChange(boolean changed){
		isNameChange = changed;
	}

	public boolean isNameChange(){
		return isNameChange;
	}

	@Override
	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
		// Only SET events on the name feature raise the flag; unsets or other features leave it
		// unchanged.
		if(ModelPackage.Literals.ELEMENT__NAME.equals(notification.getFeature())){
			final int type = notification.getEventType();
			switch (type) {
			case Notification.SET:
				setNameChange(true);
				break;
			}
        }
	}
}
