package jp.co.eldeto.app.producer.process.soap.diagram.edit.parts;

import java.util.HashMap;

import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.process.soap.custom.policy.DuplicatedEditPolicy;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.policies.SoapServiceCanonicalEditPolicy;
import jp.co.eldeto.app.producer.process.soap.diagram.edit.policies.SoapServiceItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.process.soap.diagram.providers.App_producer_processElementTypes;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * 
 * 
 * @generated
 */
public class SoapServiceEditPart extends DiagramEditPart {

    /**
     * 
     * 
     * @generated
     */
    public static final String MODEL_ID = "App_producer_process_ws_soap";

    /**
     * 
     * 
     * @generated
     */
    public static final int VISUAL_ID = 79;

    /**
     * 
     * 
     * @generated
     */
    public SoapServiceEditPart(View view) {
        super(view);
    }

    /**
     * 
     * 
     * @generated
     */
    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SoapServiceItemSemanticEditPolicy());
        installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new SoapServiceCanonicalEditPolicy());
        removeEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.POPUPBAR_ROLE);
        // 独自policy
        // リクエストが重複しないようにするポリシー
        installEditPolicy("filter_Req_duplicate", new DuplicatedEditPolicy());
        installEditPolicy("DragDropPolicy", new DropObjectEditPolicy(new HashMap<String, IElementType>() {
            {
                put("ctr", App_producer_processElementTypes.CtrElement_1003);
            }
        }));

    }

}
