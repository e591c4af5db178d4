package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.ManyToManyRelationshipItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.RelationshipDirectEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.RelationshipFigure;

import org.eclipse.draw2d.Connection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ManyToManyRelationshipEditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3003;

	/**
	 * @generated
	 */
	public ManyToManyRelationshipEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
		    new ManyToManyRelationshipItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
		    new RelationshipDirectEditPolicy());
	}

	/**
	 * @NOT generated
	 */
	public Relationship getRelationship() {
		View view = (View) this.getModel();
		return (Relationship) view.getElement();
	}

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
		if (request.getType() == RequestConstants.REQ_OPEN) {
			performDirectEdit();
			return;
		}
		super.performRequest(request);
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ManyToManyRelationshipLabelForChildEditPart) {
			((ManyToManyRelationshipLabelForChildEditPart) childEditPart)
			    .setLabel(this.getPrimaryShape()
			        .getFigureManyToManyRelationshipLabelForChildFigure());
			return true;
		}
		if (childEditPart instanceof ManyToManyRelationshipLabelForParentEditPart) {
			((ManyToManyRelationshipLabelForParentEditPart) childEditPart)
			    .setLabel(this.getPrimaryShape()
			        .getFigureManyToManyRelationshipLabelForParentFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new RelationshipFigure(this.getMapMode(), this.getModel());
	}

	/**
	 * @generated
	 */
	public RelationshipFigure getPrimaryShape() {
		return (RelationshipFigure) getFigure();
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
	}

	/**
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {

		switch (notification.getEventType()) {
		case Notification.SET:
			this.getPrimaryShape().setLinkStyle();
		}

		super.notifyChanged(notification);

		this.refreshVisuals();
	}
}
