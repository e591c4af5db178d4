package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DuplicatedEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.ViewDirectEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.ViewItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.ViewFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * The node of a database view on the data-model diagram.
 * @generated
 */
public class ViewEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 1002;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public ViewEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ViewItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		installEditPolicy("filter_Req_duplicate", new DuplicatedEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new ViewDirectEditPolicy());
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		return new FlowLayoutEditPolicy() {
			@Override
			protected Command createAddCommand(EditPart child, EditPart after) {
				return null;
			}

			@Override
			protected Command createMoveChildCommand(EditPart child, EditPart after) {
				return null;
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = new DefaultSizeNodeFigure(getMapMode().DPtoLP(75), getMapMode().DPtoLP(75));
		figure.setOpaque(false);
		figure.setBackgroundColor(null);
		figure.setLayoutManager(new StackLayout());
		primaryShape = new ViewFigure(getView(), (Node) getModel());
		figure.add(primaryShape);
		contentPane = primaryShape;
		return figure;
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * The database view this node shows.
	 */
	public jp.co.melmelor.app.producer.db.dm.View getView() {
		return (jp.co.melmelor.app.producer.db.dm.View) ((View) getModel()).getElement();
	}

	/**
	 * @generated
	 */
	public ViewFigure getPrimaryShape() {
		return (ViewFigure) primaryShape;
	}

	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getEventType()) {
		case Notification.SET:
		case Notification.ADD:
		case Notification.REMOVE:
		case Notification.ADD_MANY:
		case Notification.REMOVE_MANY:
			getPrimaryShape().structureChanged();
			break;
		}
		super.notifyChanged(notification);
		PluginUtil.updateOutline();
		refreshVisuals();
	}

	private void performDirectEdit() {
		CommandStack stack = getRoot().getViewer().getEditDomain().getCommandStack();
		Command command = getCommand(new DirectEditRequest());
		if (command != null && command.canExecute()) {
			stack.execute(command);
		}
	}

	@Override
	public void performRequest(Request request) {
		if (request.getType() == RequestConstants.REQ_OPEN) {
			performDirectEdit();
		} else {
			super.performRequest(request);
		}
	}

	@Override
	public Command getCommand(Request request) {
		if (REQ_RECONNECT_SOURCE.equals(request.getType()) || REQ_RECONNECT_TARGET.equals(request.getType())) {
			return null;
		}
		return super.getCommand(request);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshFontColor();
		refreshBackgroundColor();
	}

	@Override
	protected void setBackgroundColor(final Color color) {
		getPrimaryShape().setBackColor(color);
	}

	@Override
	protected void setFontColor(final Color color) {
		FigureUtil.setFontColor(getFigure(), color);
		getPrimaryShape().setFontColor(color);
	}
}
