/*
 * Menu action that adds a new domain beneath the domain group selected in the domain definition
 * viewer. The caller sets the group with setSelectedDomainGrpItem, and run in the base class
 * checks the project before calling mainActionRun. That method opens the item edit dialog in
 * domain-add mode and passes it the viewer's load timestamps and this action's title. On OK it
 * refreshes the viewer from the selected group.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * ドメイン追加アクション
 *
 */
public class DomainAddAction extends DdfManagementAbstractAction {

    /** 選択したドメイングループ */
    private DomainGroup selectedDomainGrpItem = null;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public DomainAddAction(DomainDefViewer ddfViewer) {
        // After the base constructor has stored the viewer and shell, the icon and localized title
        // are set. The title is kept in actionTitle so mainActionRun can reuse it as the dialog
        // window title.
        super(ddfViewer);
        //各種設定
        img = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.ddf", "icons/domain_add.gif");
        setImageDescriptor(img);
        actionTitle = Messages.getString("DomainDefViewer_Menu_DomainAdd");
        setText(actionTitle);
    }

    /**
     * Unlike the attribute update action, this method refreshes after OK whether the viewer is in
     * tree or list mode. Any other return code leaves the viewer untouched.
     */
    @Override
    public void mainActionRun() {
        //nullチェック
        if (selectedDomainGrpItem == null) {
            // Thrown when no group was set before run; the check comes before any project lookup
            // or dialog creation.
            throw new IllegalArgumentException("ドメインがnullです。");
        }

        //プロジェクトインスタンスを取得
        IProject project = ddfViewer.getSelectedProject();

        //アプリケーションプロデューサID取得
        String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);

        //ドメイン編集ダイアログを開く
        DomainItemEditDialog domainEditDialog = new DomainItemEditDialog(shell, activeProjectProducerId, selectedDomainGrpItem, ItemManageMode.DOMAIN_ADD);

        //最終読み込み完了タイムスタンプを設定
        domainEditDialog.setLocalDdfComponentLoadedTimestamp(ddfViewer.getLocalDdfComponentLoadTImestamp());
        domainEditDialog.setSharedDdfComponentLoadedTimestamp(ddfViewer.getSharedDdfComponentLoadTimestamp());
        domainEditDialog.setDomainItemEditDialogWindowTitle(actionTitle);

        //ダイアログを開く
        int returnCode = domainEditDialog.open();

        //ダイアログから返却された戻り値で分岐
        if (returnCode == IDialogConstants.OK_ID) {
            //OKボタンが押下された場合
            //DDFビューアのリフレッシュフラグをfalseにする
            ddfViewer.setDdfViewerRefreshFlg(false);
            //選択された起点のドメイングループ配下のドメインが増えるため、当該ドメイングループでリフレッシュする
            ddfViewer.refreshViewer(selectedDomainGrpItem);
        }
    }

    /**
     * @return selectedDomainGrpItem
     */
    public DomainGroup getSelectedDomainGrpItem() {
        return selectedDomainGrpItem;
    }

    /**
     * @param selectedDomainGrpItem セットする selectedDomainGrpItem
     */
    public void setSelectedDomainGrpItem(DomainGroup selectedDomainGrpItem) {
        // Null is accepted here and rejected only when mainActionRun runs.
        this.selectedDomainGrpItem = selectedDomainGrpItem;
    }
}
