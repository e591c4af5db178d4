package jp.co.eldeto.app.producer.process.event.diagram.edit.parts;

import java.util.HashMap;

import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.custom.policies.DuplicatedEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.edit.policies.EventComponentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.edit.policies.EventComponentItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.process.event.diagram.providers.App_producer_processElementTypes;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class EventComponentEditPart extends DiagramEditPart {

	/**
	 * @generated
	 */
	public final static String MODEL_ID = "App_producer_process_event"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 79;

	/**
	 * @generated
	 */
	public EventComponentEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new EventComponentItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new EventComponentCanonicalEditPolicy());
		installEditPolicy("filter_Req_duplicate", 
				new DuplicatedEditPolicy());
		removeEditPolicy(EditPolicyRoles.POPUPBAR_ROLE);
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, 
				new DropObjectEditPolicy(new HashMap<String, IElementType>() {
			{ put("ctr", App_producer_processElementTypes.CtrElement_1003);
			}
		}));
	}

}
