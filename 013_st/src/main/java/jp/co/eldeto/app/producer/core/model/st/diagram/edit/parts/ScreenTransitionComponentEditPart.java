package jp.co.eldeto.app.producer.core.model.st.diagram.edit.parts;

import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.STDiagramPopupBarEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.policy.UNSTEditpartPoliciesFilterEditPolicies;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.search.policy.DropSTFileObjectEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.ScreenTransitionComponentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.core.model.st.diagram.edit.policies.ScreenTransitionComponentItemSemanticEditPolicy;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ScreenTransitionComponentEditPart extends DiagramEditPart {

	/**
	 * @generated
	 */
	public final static String MODEL_ID = "App_producer_st"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 79;

	/**
	 * @generated
	 */
	public ScreenTransitionComponentEditPart(View view) {
		super(view);
	}

	/**
	 * The diagram shows no popup bar, takes dropped screen-transition files as reference elements and
	 * keeps foreign edit parts from being reconnected.
	 *
	 * @generated NOT
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ScreenTransitionComponentItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new ScreenTransitionComponentCanonicalEditPolicy());
		installEditPolicy(EditPolicyRoles.POPUPBAR_ROLE, new STDiagramPopupBarEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DropSTFileObjectEditPolicy());
		installEditPolicy(UNSTEditpartPoliciesFilterEditPolicies.UN_ST_EDITPART_EDIT_POLICIES_FILTER,
				new UNSTEditpartPoliciesFilterEditPolicies());
	}
}
