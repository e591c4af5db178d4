/*
 * Builds a menu action whose id decides which component-setting wizard to open for the target
 * object, and takes its icon from a path built from that id. The target is stored as given and
 * unwrapped only when read, through getSelectObject: a page becomes its current selection, and a
 * selection becomes its first element. For "Select_IFM", run first asks checkIfCanCreateIfm
 * whether the target is a line that can get an IFM, and shows the returned message as an error
 * instead of opening the wizard.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.CTRComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.IFMComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.STComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.custom.wizard.VCComponentSettingWizard;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 対象オブジェクトに対するコンポーネント作成アクション
 */
public class SelectComponentAction extends Action {

    /**
     * コンポーネント設定対象オブジェクト
     */
    private Object selectObject;

    /**
     * コンストラクタ
     *
     * @param text アクションに表示される文字列
     * @param id コンポーネントのID
     * @param selectObject コンポーネント設定対象
     */
    public SelectComponentAction(String text, String id, Object selectObject) {
        super(text);
        this.setId(id);
        // For example, id "Select_VC" loads "/icons/action/Select_VC.gif" from the plugin bundle.
        String path = "/icons/action/" + id + ".gif";
        this.setImageDescriptor(App_producer_stDiagramEditorPlugin.getBundledImageDescriptor(path));
        // Kept unconverted, so a page passed here is resolved to whatever is selected when
        // getSelectObject is called, not at construction.
        this.selectObject = selectObject;
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public void run() {
        ComponentSettingWizard wizard = null;
        String id = this.getId();
        // The active window's shell is the parent of both the error dialog and the wizard dialog
        // below.
        final Shell shell = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell();

        // The ids are distinct strings, so at most one of these checks matches; "Select_IFM" has
        // its own dialog path.
        if ("Select_VC".equals(id)) {
            wizard = new VCComponentSettingWizard(this.getSelectObject());
        }
        if ("Select_CTR".equals(id)) {
            wizard = new CTRComponentSettingWizard(this.getSelectObject());
        }

        if ("Select_ST".equals(id)) {
            wizard = new STComponentSettingWizard(this.getSelectObject());
        }
        if ("Select_IFM".equals(id)) {
            // A null result means the IFM can be created; any other value is the text shown as the
            // body of the error dialog.
            String result = checkIfCanCreateIfm(this.getSelectObject());
            if (result != null) {
                MessageDialog.openError(shell,
                        Messages.CTRCreateDiagramAction_IFM_NOT_OPEN,
                        result);

                return;
            }

            IFMComponentSettingWizard ifmWizard = new IFMComponentSettingWizard(this.getSelectObject(), "IFM ", "ifm");
            WizardDialog wizardDialog = new WizardDialog(shell, ifmWizard);
            // The wizard is registered as a page-changed listener, which addPageChangedListener
            // requires it to implement, so it is told when the user moves between pages.
            wizardDialog.addPageChangedListener(ifmWizard);
            wizardDialog.open();
            // Returning here keeps the shared dialog code below from opening a second dialog.
            return;
        }

        WizardDialog wizardDialog = new WizardDialog(shell, wizard);
        wizardDialog.addPageChangedListener(wizard);
        wizardDialog.open();
    }

    /**
     * IFMが作成可能かどうかチェック.
     *
     * @param selectObj
     * @return
     */
    private String checkIfCanCreateIfm(Object selectObj) {

        // Only a connection edit part can be checked; any other object yields "NOT A LINE", which
        // run shows as the error text.
        if (selectObj instanceof ConnectionEditPart) {
            ConnectionEditPart edgePart = (ConnectionEditPart)selectObj;
            // The line's model element is taken through its EObject adapter and handed to IFMUtil,
            // whose non-null return becomes the error message.
            DirectedEdgeElement edgeElement = (DirectedEdgeElement)edgePart.getAdapter(EObject.class);
            IFMUtil ifmutil = new IFMUtil();
            return ifmutil.checkIfCanCreateIfm(edgeElement);
        }
        else {
            return "NOT A LINE";
        }
    }

    /**
     * @return the selectObject
     */
    public Object getSelectObject() {
        // A page is unwrapped first so that its selection then goes through the selection step;
        // for example, a page selecting [lineA, nodeB] yields lineA, and an empty selection yields
        // null.
        Object selectObj = this.selectObject;
        // workbenchpageがセットされている場合は選択したオブジェクトに変換する。
        if (selectObj instanceof IWorkbenchPage) {
            selectObj = ((IWorkbenchPage)selectObj).getSelection();
        }

        if (selectObj instanceof StructuredSelection) {
            StructuredSelection wrapperSelection = (StructuredSelection)selectObj;
            selectObj = wrapperSelection.getFirstElement();
        }
        return selectObj;
    }

}
