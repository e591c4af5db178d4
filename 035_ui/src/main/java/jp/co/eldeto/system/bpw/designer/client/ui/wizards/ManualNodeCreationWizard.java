package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.ManualBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 手作業ノード作成ウィザード.
 */
public class ManualNodeCreationWizard extends AbstractNodeCreationWizard {
	
	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public ManualNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		super(editor, scene, nodeModel);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// A manual node needs only the basic page, so the wizard has a single step.
		addPage(new ManualBasicWizardPage(this));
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
		
		ManualNodeCreationWizard wizard = new ManualNodeCreationWizard(editor, scene, nodeModel);
		// The result of open is ignored because finish and cancel already apply or undo the node
		// themselves.
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}
}
