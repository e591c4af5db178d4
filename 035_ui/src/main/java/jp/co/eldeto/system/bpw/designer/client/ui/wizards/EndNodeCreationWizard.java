package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.EndBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.EndExecutionWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 終了ノード作成ウィザード.
 */
public class EndNodeCreationWizard extends AbstractNodeCreationWizard {

	/**
	 * コンストラクタ.
	 * 
	 * @param editor エディタ
	 * @param scene グラフ情報シーン
	 * @param nodeModel ノードモデル
	 */
	public EndNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
		super(editor, scene, nodeModel);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addPages() {
		// The basic page comes first, then the execution page, in the order they are shown.
		addPage(new EndBasicWizardPage(this));
		addPage(new EndExecutionWizardPage(this));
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
		
		EndNodeCreationWizard wizard = new EndNodeCreationWizard(editor, scene, nodeModel);
		// The result of open is ignored because finish and cancel already apply or undo the node
		// themselves.
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}
}
