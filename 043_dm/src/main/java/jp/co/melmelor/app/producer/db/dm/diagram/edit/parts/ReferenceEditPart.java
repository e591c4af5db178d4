package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.ReferenceItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.ReferenceFigure;

import org.eclipse.draw2d.Connection;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The line from an entity to a database view that reads it.
 * @generated
 */
public class ReferenceEditPart extends ConnectionNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * @generated
	 */
	public ReferenceEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ReferenceItemSemanticEditPolicy());
	}

	public Reference getReference() {
		return (Reference) ((View) getModel()).getElement();
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure() {
		return new ReferenceFigure(getModel());
	}
}
