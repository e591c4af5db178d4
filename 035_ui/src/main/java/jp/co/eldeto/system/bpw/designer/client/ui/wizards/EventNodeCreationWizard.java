/*
 * Wizard for a new event node. It has a basic page and then a page for the event framework call,
 * and each page gets this wizard as its INodeCreationContext. Finish and cancel come from
 * AbstractNodeCreationWizard. open builds the wizard and shows it in a WizardDialog.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.EventBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.EventCallEventFrameWorkWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * イベントノード作成ウィザード.
 */
public class EventNodeCreationWizard extends AbstractNodeCreationWizard {

	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public EventNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		super(editor, scene, nodeModel);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// The order of addPage calls is the order the dialog steps through the pages.
		addPage(new EventBasicWizardPage(this));
		addPage(new EventCallEventFrameWorkWizardPage(this));
	}

	/**
	 * ウィザードを開きます.
	 * 
	 * @param shell Shell
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public static void open(Shell shell, BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		
		EventNodeCreationWizard wizard = new EventNodeCreationWizard(editor, scene, nodeModel);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// The return code is dropped; the outcome is decided only by the base class's
		// performFinish or performCancel.
		dialog.open();
	}
}
