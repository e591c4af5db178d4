package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.Subrelationship;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.SubrelationshipItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.SubrelationshipFigure;

import org.eclipse.draw2d.Connection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The line between a sub-entity and its parent entity.
 * @generated
 */
public class SubrelationshipEditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3005;

	/**
	 * @generated
	 */
	public SubrelationshipEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SubrelationshipItemSemanticEditPolicy());
	}

	public Subrelationship getSubrelationship() {
		return (Subrelationship) ((View) getModel()).getElement();
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new SubrelationshipFigure(getModel());
	}

	/**
	 * @generated
	 */
	public SubrelationshipFigure getPrimaryShape() {
		return (SubrelationshipFigure) getFigure();
	}

	@Override
	public void notifyChanged(Notification notification) {
		if (notification.getEventType() == Notification.SET) {
			getPrimaryShape().setLinkStyle();
		}
		super.notifyChanged(notification);
		refreshVisuals();
	}
}
