package jp.co.eldeto.app.producer.process.batch.diagram.edit.parts;

import java.util.HashMap;

import jp.co.eldeto.app.producer.batch.diagram.custom.policies.DuplicatedEditPolicy;
import jp.co.eldeto.app.producer.core.search.common.dnd.DropObjectEditPolicy;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.policies.BatchComponentCanonicalEditPolicy;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.policies.BatchComponentItemSemanticEditPolicy;
import jp.co.eldeto.app.producer.process.batch.diagram.providers.App_producer_processElementTypes;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class BatchComponentEditPart extends DiagramEditPart {

	/**
	 * @generated
	 */
	public final static String MODEL_ID = "App_producer_process_batch"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 79;

	/**
	 * @generated
	 */
	public BatchComponentEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new BatchComponentItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new BatchComponentCanonicalEditPolicy());
		// 図上のコンポーネント増殖差止め
		installEditPolicy("filter_Req_duplicate", new DuplicatedEditPolicy());
		removeEditPolicy("PopupBarEditPolicy");
		// ドロップ対応
		installEditPolicy("DragDropPolicy", new DropObjectEditPolicy(new HashMap<String, IElementType>(){{
			put("ctr"     , App_producer_processElementTypes.CtrElement_1002  );
		}}));
	}

}
