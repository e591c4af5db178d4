/*
 * Lays children out in a flow but never contributes a command: add, move and create return null,
 * and getCommand always returns null. Its one effect is that any request other than move or drag
 * sends "un_excite_connection" to every connection in the diagram, which the connection insert
 * policy treats as clearing the insertion target.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.List;

import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;

/**
 * 追加・移動・作成のコマンドを返さないフローレイアウトEditPolicy
 */
public class ControlFlowLayoutEditPolicy extends FlowLayoutEditPolicy {
	public ControlFlowLayoutEditPolicy() {
		super();
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		// A child keeps its own primary drag policy when it has one; only otherwise is the
		// FlowLayoutEditPolicy default created.
		EditPolicy editPolicy = child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		return editPolicy == null ? super.createChildEditPolicy(child) : editPolicy;
	}

	/**
	 * アイテムの追加は無視します
	 */
	protected Command createAddCommand(EditPart child, EditPart after) {
		return null;
	}

	/**
	 * 移動は無視します
	 */
	protected Command createMoveChildCommand(EditPart child, EditPart after) {
		return null;
	}

	/**
	 * Childの作成リクエストについては無視します
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	
	
	protected boolean isHorizontal() {
		IFigure figure = ((GraphicalEditPart) getHost()).getContentPane();
		LayoutManager layoutManager = figure.getLayoutManager();
		// Orientation comes from the content pane's FlowLayout; any other layout manager is
		// treated as not horizontal.
		if (layoutManager instanceof FlowLayout) {
			return ((FlowLayout) layoutManager).isHorizontal(); 
		}
		return false;
	}
	
	
	public Command getCommand(Request request) {
		// Move and drag are excluded so that connection hit tests made during a drag are not
		// cleared.
		if(! RequestConstants.REQ_MOVE.equals((request.getType())) && ! RequestConstants.REQ_DRAG.equals(request.getType())) {
			EditPart diagram = getHost();
			// The host must lie under a DiagramEditPart, since this climb has no other stop.
			while (!(diagram instanceof DiagramEditPart))
				diagram = diagram.getParent();
				
			if(diagram instanceof DiagramEditPart) {
				List connections = ((DiagramEditPart) diagram).getConnections();
				for (Object object : connections) {
					EditPart ep = (EditPart) object;
					Request req = new Request();
					req.setType("un_excite_connection");
					// 挿入を解除
					ep.getCommand(req);
				}
			}
		}
		return null;
	}
}
