package jp.co.melmelor.app.producer.db.dm.diagram.edit.parts;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DataModelDiagramCanonicalEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DataModelDiagramItemSemanticEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.DropXSDFileToDiagramEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.policies.FigureOperateEditPolicy;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DataModelDiagramEditPart extends DiagramEditPart {

	/**
	 * @generated
	 */
	public final static String MODEL_ID = "DM"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 79;

	/**
	 * @generated
	 */
	public DataModelDiagramEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
		    new DataModelDiagramItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
		    new DataModelDiagramCanonicalEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
		    new FigureOperateEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
		    new DropXSDFileToDiagramEditPolicy());
	}

	/**
	 * @NOT generated
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
	}

	@Override
	public void setFocus(boolean value) {
		super.setFocus(value);
		EditPartUtil.structureChangedAll(this);
	}

	/**
	 * @NOT generated
	 */
	public DataModelDiagram getDataModelDiagram() {
		View view = (View) this.getModel();
		return (DataModelDiagram) view.getElement();
	}

	/**
	 * @NOT Generated
	 */
	@Override
	public void activate() {
		super.activate();

		EObject model = ((View) this.getModel()).getElement();

		if (model instanceof DataModelDiagram) {

			DataModelDiagram diagram = (DataModelDiagram) model;

			if (DiagramUtil.useDiagramDataType(diagram)) {

				TransactionalEditingDomain domain = this.getEditingDomain();
				Command cmd = DiagramUtil.updateDataType(diagram, domain);
				if (cmd != null) {
					CommandStack stack = this.getRoot().getViewer().getEditDomain()
					    .getCommandStack();
					stack.execute(cmd);
				}

			}

		}

	}

	@Override
	public void deactivate() {
		super.deactivate();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {

		switch (notification.getEventType()) {
		case Notification.SET: // 属性値変更
			EditPartUtil.structureChangedAll(this);
			refreshChildren();
			break;
		case Notification.ADD:
		case Notification.ADD_MANY:
			refreshChildren();
			break;
		}

		super.notifyChanged(notification);

	}

}
