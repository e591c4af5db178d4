package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.StartBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 開始ノード作成ウィザード.
 */
public class StartNodeCreationWizard extends AbstractNodeCreationWizard {

	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public StartNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		super(editor, scene, nodeModel);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// A start node needs only the basic page, so the wizard has a single step.
		addPage(new StartBasicWizardPage(this));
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
		
		StartNodeCreationWizard wizard = new StartNodeCreationWizard(editor, scene, nodeModel);
		// The result of open is ignored because finish and cancel already apply or undo the node
		// themselves.
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}
}
