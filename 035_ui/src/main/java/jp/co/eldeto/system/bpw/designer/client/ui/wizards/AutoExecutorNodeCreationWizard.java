/*
 * Wizard for a new auto-executor node. It has a basic page and then an auto-executor page, and
 * each page gets this wizard as its INodeCreationContext. Finish and cancel are handled by
 * AbstractNodeCreationWizard. open builds the wizard and shows it in a WizardDialog.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.AutoExecutorNodeAutoExecutorWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.AutoExecutorNodeBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 自動実行ノード作成ウィザード.
 */
public class AutoExecutorNodeCreationWizard extends AbstractNodeCreationWizard {

	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public AutoExecutorNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		super(editor, scene, nodeModel);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// The order of addPage calls is the order the dialog steps through the pages.
		addPage(new AutoExecutorNodeBasicWizardPage(this));
		addPage(new AutoExecutorNodeAutoExecutorWizardPage(this));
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
		
		AutoExecutorNodeCreationWizard wizard = new AutoExecutorNodeCreationWizard(editor, scene, nodeModel);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// The dialog's return code is dropped; the outcome is decided only by the base class's
		// performFinish or performCancel.
		dialog.open();
	}
}
