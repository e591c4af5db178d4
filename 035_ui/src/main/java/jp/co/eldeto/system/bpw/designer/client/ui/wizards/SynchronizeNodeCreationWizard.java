/*
 * Builds the creation wizard for a synchronize node and shows it in a JFace WizardDialog. open
 * creates the wizard, and the dialog asks it for pages through addPages. Both pages get the wizard
 * itself as their creation context, so they edit one shared node model.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.SynchronizeBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.SynchronizeConditionUnionWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class SynchronizeNodeCreationWizard extends AbstractNodeCreationWizard {

    /**
     * コンストラクタ
     *
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public SynchronizeNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
        super(editor, scene, nodeModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPages() {
        // The order of addPage is the order the dialog steps through with Next and Back: the basic
        // page first, then the condition union page.
        addPage(new SynchronizeBasicWizardPage(this));
        addPage(new SynchronizeConditionUnionWizardPage(this));
    }

    /**
     * 同期ノード作成ウィザードを開きます。
     *
     * @param shell シェル
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public static void open(Shell shell, BPWEditor editor, BPWGraphScene scene,NodeModel nodeModel) {
        SynchronizeNodeCreationWizard wizard = new SynchronizeNodeCreationWizard(editor, scene, nodeModel);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        // The dialog's return code is not kept, so open reports nothing back to its caller.
        dialog.open();
    }
}
