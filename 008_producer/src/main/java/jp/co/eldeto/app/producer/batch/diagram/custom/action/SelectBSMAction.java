/*
 * Enables a popup action only when the first selected item is a connection edit part whose target
 * is not an end element, and on run checks that connection's model before opening a mapping-file
 * selection wizard. selectionChanged caches the edit part and its DirectedEdge model in fields
 * that run reads later, so run relies on an earlier selection change, and setActivePart supplies
 * the shell used by both the error dialog and the wizard dialog. checkData returns null to go on,
 * an empty string to stop without a dialog, or a message to show in an error dialog before
 * stopping.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.action;

import jp.co.eldeto.app.producer.batch.diagram.custom.wizards.BSMSelectWizard;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EndElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;
import jp.co.eldeto.app.producer.process.batch.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 *<p>
 *該当接続に対してマッピングファイルを選択するアクションクラス。
 *</p>
 *
 */
public class SelectBSMAction implements IObjectActionDelegate {

	/**
	 * Edit part of the chosen connection, set in selectionChanged and passed to the wizard.
	 */
	private DirectedEdgeEditPart selected;
	/**
	 * Semantic model of that connection, obtained through the edit part's adapter and checked by
	 * checkData before the wizard opens.
	 */
	private DirectedEdge edge;

	/** シェル */
	private Shell shell;

	/**
	 * <p>
	 *  対象パートのシェルを取得します。
	 *  <br>
	 * </p>
	 * @param action 対象アクション
	 * @param targetPart 対象パート
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/**
	 * <p>
	 * マッピングファイル選択ウィザードを開きます。
	 * <br>
	 * </p>
	 * @param action 対象アクション
	 */
	@SuppressWarnings("restriction")
	public void run(IAction action) {

		// The result has three cases: null means proceed, an empty string means stop silently, and
		// any other text is shown as an error.
		String failureMessage = checkData(edge);
		if (failureMessage != null) {
			if (!failureMessage.equals("")) {
				MessageDialog
						.openError(
								shell,
								Messages.BSMFILE_CANNOT_OPEN_REASON,
								failureMessage);
			}
			// Returns for both empty and non-empty messages, so the wizard opens only when
			// checkData returned null.
			return;
		}

		// The wizard receives the edit part rather than the model edge, together with the two
		// fixed strings.
		BSMSelectWizard wizard=new BSMSelectWizard(selected, "BSM Mapping", "bsm");
		WizardDialog wd=new WizardDialog(shell, wizard);
		//ウィザードのページ変更のリスナーを登録します。
		wd.addPageChangedListener(wizard);
		//ウィザードを開きます。
		wd.open();
	}

	/**
	 * <p>
	 * エディタでの選択に応じてアクションの有効・無効を切り替えます。
	 * <br>
	 * </p>
	 * @param action 対象アクション
	 * @param selection 選択情報
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that is not structured, or whose first element is not a connection edit
		// part, falls through to the disabling code below.
		if (selection instanceof StructuredSelection) {
			Object inputElement = ((StructuredSelection) selection)
					.getFirstElement();
			if (inputElement instanceof DirectedEdgeEditPart) {
				selected = (DirectedEdgeEditPart) inputElement;
				// getAdapter(EObject.class) yields the semantic model, and the cast expects it to
				// be a DirectedEdge.
				edge = (DirectedEdge) selected
						.getAdapter(EObject.class);
				// A connection that ends in an end element leaves the action disabled.
				if(checkIfCanCreateFile(edge)){
					action.setEnabled(true);
					return;
				}
			}

		}
		// Reached for every selection that did not return above.
		selected = null;
		action.setEnabled(false);
	}

	/**
	 * <p>
	 * 該当接続の状態をチェックします。
	 * <br>
	 * </p>
	 * @param edgeElement 接続
	 * @return エラーメッセージ。問題がなければnull、メッセージを表示せずに中止する場合は空文字
	 */
	private String checkData(DirectedEdge edgeElement) {

		// Checks run in a fixed order: missing edge, missing endpoints, then the target's
		// component, then the source's component.
		if (edgeElement == null) {
			return Messages.BSMFILE_CANNOT_OPEN_CANNOT_FIND_CONNECTION;
		}
		if (edgeElement.getEdgeSource() == null) {
			return Messages.BSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_CONNECTION;
		}
		if (edgeElement.getEdgeTarget() == null) {
			return Messages.BSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_CONNECTION;
		}
		AbstractElement source = edgeElement.getEdgeSource();
		AbstractElement target = edgeElement.getEdgeTarget();
		String sourceValue = source.getName();
		String targetValue = target.getName();
		// A null name, an empty name or the literal text "null" is shown as a placeholder in the
		// messages below.
		if (sourceValue == null || sourceValue.equals("")
				|| sourceValue.equals("null"))
			sourceValue = "<未設定>";
		if (targetValue == null || targetValue.equals("")
				|| targetValue.equals("null"))
			targetValue = "<未設定>";

		// A target that is not a CtrElement stops the action without showing any dialog.
		if (!(target instanceof CtrElement)) {
			return "";
		}

		if (target.getComponent() == null) {
			return NLS
					.bind(
							Messages.BSMFILE_CANNOT_OPEN_NOT_SET_TARGET_COMPONENT,
							targetValue);
		}
		// A component that is set but reports exist() as false is named in the message by its id.
		if (!target.getComponent().exist()) {
			String path = target.getComponent().getId();
			return NLS
					.bind(
							Messages.BSMFILE_CANNOT_OPEN_CANNOT_FIND_TARGET_COMPONENT,
							targetValue, path);
		}
		// A start element needs no component, so the check passes once the target has been
		// accepted.
		if (source instanceof StartElement) {
			return null;
		}
		if (source.getComponent() == null) {
			return NLS
					.bind(
							Messages.BSMFILE_CANNOT_OPEN_NOT_SET_SOURCE_COMPONENT,
							sourceValue);
		}
		if (!source.getComponent().exist()) {
			String path = source.getComponent().getId();
			return NLS
					.bind(
							Messages.BSMFILE_CANNOT_OPEN_CANNOT_FIND_SOURCE_COMPONENT,
							sourceValue, path);
		}
		return null;
	}

	/**
	 * <p>
	 * マッピングファイルを生成できるかどうかチェックします。.
	 * </p>
	 * @param edgeElement 接続
	 * @return 接続先が終了要素でなければtrue
	 */
	private boolean checkIfCanCreateFile(DirectedEdge edgeElement) {

		// Only the target's type decides; the edge is expected to be non-null here.
		AbstractElement target = edgeElement.getEdgeTarget();

		if(target instanceof EndElement){
			return false;
		}
		else{
			return true;
		}

	}

}
