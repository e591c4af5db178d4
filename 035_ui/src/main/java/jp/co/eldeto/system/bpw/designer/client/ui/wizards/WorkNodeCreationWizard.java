/*
 * Builds the creation wizard for a work node and shows it in a JFace WizardDialog. Five pages are
 * added, and each is given the wizard as its creation context. All of them therefore fill in the
 * same node model that open received from its caller.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.WorkAutoPassWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.WorkAutoReminderWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.WorkBasicWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.WorkContentsPathWizardPage;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages.WorkTargetWizardPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class WorkNodeCreationWizard extends AbstractNodeCreationWizard {

    /**
     * コンストラクタ
     *
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public WorkNodeCreationWizard(BPWEditor editor, BPWGraphScene scene, NodeModel nodeModel) {
        super(editor, scene, nodeModel);

        // Makes the wizard dialog reserve a progress monitor area. This must be set before the
        // dialog is opened if the wizard runs work through its container with progress reporting.
        setNeedsProgressMonitor(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPages() {
        // Pages appear in this order under Next: basic, target, contents path, auto pass, then
        // auto reminder.
        addPage(new WorkBasicWizardPage(this));
        addPage(new WorkTargetWizardPage(this));
        addPage(new WorkContentsPathWizardPage(this));
        addPage(new WorkAutoPassWizardPage(this));
        addPage(new WorkAutoReminderWizardPage(this));
    }

    /**
     * 作業ノード作成ウィザードを開きます。
     *
     * @param shell シェル
     * @param editor エディタ
     * @param scene グラフシーン
     * @param nodeModel ノードモデル
     */
    public static void open(Shell shell, BPWEditor editor, BPWGraphScene scene,NodeModel nodeModel) {
        WorkNodeCreationWizard wizard = new WorkNodeCreationWizard(editor, scene, nodeModel);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.open();
    }
}
