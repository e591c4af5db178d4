package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditRelationshipDialog;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * @generated
 */
public class RelationshipDirectEditPolicy extends DirectEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getDirectEditCommand(DirectEditRequest edit) {

		Shell parent = DMDiagramEditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
		TransactionalEditingDomain domain = ((ConnectionEditPart)getHost()).getEditingDomain();

		// リレーションシップの取得
		View view = (View) getHost().getModel();
		Relationship relationship = (Relationship) view.getElement();

		// 編集パート
		EditPart editPart = getHost();

		// ダイアログを表示
		EditRelationshipDialog dialog = new EditRelationshipDialog(parent, domain, relationship, editPart);
		int reply = dialog.open();
		if (reply == Window.OK) {
			// Command Return
			return dialog.getCommand();
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @generated
	 */
	@Override
	protected void showCurrentEditValue(DirectEditRequest request) {
		// 編集はダイアログで行うため何もしない
	}
}
