package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DropDomainToEntityEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DuplicatedEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.EntityDirectEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.EntityItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.EntityFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.SubEntityFigure;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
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
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * @generated
 */
public class EntityEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 1001;

	/**
	 * @generated
	 */
	public Object constraint;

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
	public EntityEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
		    new EntityItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());

		installEditPolicy("filter_Req_duplicate", new DuplicatedEditPolicy());

		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
		    new DropDomainToEntityEditPolicy());

		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
		    new EntityDirectEditPolicy());
	}

	/**
	 * @NOT Generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {

	  // フロー型のレイアウト
		FlowLayoutEditPolicy lep = new FlowLayoutEditPolicy() {

			@Override
			protected Command createAddCommand(
			 EditPart child, EditPart after) {
				return null;
			}

			@Override
			protected Command createMoveChildCommand(
			 EditPart child, EditPart after) {
				return null;
			}

			@Override
			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}

		};

		return lep;

	}

	/**
	 * @generated NOT
	 */
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		figure.setOpaque(false);
		figure.setBackgroundColor(null);
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * @generated NOT
	 */
	protected NodeFigure createNodePlate() {

		int width = 75;
		int height = 75;

		Entity entity = this.getEntity();
		if (entity instanceof SubEntity) {
			width = 28;
			height = 28;
		}

		DefaultSizeNodeFigure result =
		    new DefaultSizeNodeFigure(getMapMode().DPtoLP(width), getMapMode()
		        .DPtoLP(height));

		return result;

	}

	/**
	 * @generated NOT
	 */
	protected IFigure createNodeShape() {

		Entity entity = this.getEntity();
		Node node = (Node) this.getModel();

		if (entity instanceof SubEntity) {
			this.primaryShape = new SubEntityFigure(entity, node);
		} else {
			this.primaryShape = new EntityFigure(entity, node);
		}

		return this.primaryShape;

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
	 * @generated
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated NOT
	 */
	public Entity getEntity() {
		View view = (View) this.getModel();
		return (Entity) view.getElement();
	}

	/**
	 * @generated NOT
	 */
	public EntityFigure getPrimaryShape() {
		return (EntityFigure) primaryShape;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {

		int type = notification.getEventType();

		EntityFigure figure = this.getPrimaryShape();

		switch (type) {

		case Notification.SET:
		case Notification.ADD:
		case Notification.REMOVE:
		case Notification.ADD_MANY:
		case Notification.REMOVE_MANY:

			figure.structureChanged();

			Entity entity = this.getEntity();
			if (entity instanceof SubEntity) {
				EditPartUtil.structureChangedSubEntity((DiagramEditPart)this.getParent(), (SubEntity) entity);
			}

			break;

		}

		super.notifyChanged(notification);

		PluginUtil.updateOutline();

		this.refreshVisuals();

	}

	/**
	 * @generated NOT
	 */
	private boolean isFirstRun = true;

	/**
	 * @generated NOT
	 */
	private void performDirectEdit() {

		CommandStack stack = this.getRoot().getViewer().getEditDomain()
		    .getCommandStack();

		Command command = getCommand(new DirectEditRequest());
		if ((command != null) && command.canExecute()) {
			stack.execute(command);
		}

	}

	/**
	 * @generated NOT
	 */
	@Override
	public void performRequest(Request request) {

		if (this.isFirstRun && request.getType() == RequestConstants.REQ_DIRECT_EDIT) {
			this.performDirectEdit();
			EditPartUtil.structureChangedAll(this.getRoot());
			this.isFirstRun = false;
			return;
		}

		if (request.getType() == RequestConstants.REQ_OPEN) {
			this.performDirectEdit();
			EditPartUtil.structureChangedAll(this.getRoot());
		} else {
			super.performRequest(request);
		}

	}

	/**
	 * @generated NOT
	 */
	@Override
	public Command getCommand(Request request) {

		if (REQ_RECONNECT_SOURCE.equals(request.getType()) || REQ_RECONNECT_TARGET.equals(request.getType()))
			return null;
		else
			return super.getCommand(request);

	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();


		refreshFontColor();

		refreshBackgroundColor();

	}

	@Override
	protected void setBackgroundColor(final Color color) {
		EntityFigure entityShape = this.getPrimaryShape();
		entityShape.setBackColor(color);
	}

	@Override
	protected void setFontColor(final Color color) {
		FigureUtil.setFontColor(this.getFigure(), color);
		EntityFigure primaryShape = this.getPrimaryShape();
		primaryShape.setFontColor(color);
	}

}
