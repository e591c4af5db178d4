/*
 * Builds the creation wizard for a switch node. open constructs the wizard around the editor,
 * graph scene and node model, wraps it in a JFace WizardDialog and shows it. The dialog then calls
 * addPages to get the single basic page.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.SwitchBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class SwitchNodeCreationWizard extends AbstractNodeCreationWizard {

    /**
     * コンストラクタ
     *
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public SwitchNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
        super(editor, scene, nodeModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPages() {
        // The wizard passes itself as the creation context, so the page reads the same node model
        // the wizard was built with.
        addPage(new SwitchBasicWizardPage(this));
    }

    /**
     * スイッチノード作成ウィザードを開きます。
     *
     * @param shell シェル
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public static void open(Shell shell, BPWEditor editor, BPWGraphScene scene,NodeModel nodeModel) {
        SwitchNodeCreationWizard wizard = new SwitchNodeCreationWizard(editor, scene, nodeModel);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.open();
    }
}
