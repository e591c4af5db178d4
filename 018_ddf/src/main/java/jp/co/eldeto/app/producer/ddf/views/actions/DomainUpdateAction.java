/*
 * Menu action that edits the domain selected in the domain definition viewer. After
 * setSelectedDomainItem and the base class's project check, mainActionRun opens the item edit
 * dialog in domain-update mode. It passes the viewer's load timestamps and this action's title. On
 * OK it sets the viewer's refresh flag to false and refreshes the viewer from the edited domain
 * itself rather than from its parent group.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * ドメイン更新アクション
 *
 */
public class DomainUpdateAction extends DdfManagementAbstractAction {

    /** 選択されているドメインアイテム */
    private Domain selectedDomainItem = null;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public DomainUpdateAction(DomainDefViewer ddfViewer) {
        // The icon and localized title are set after the base constructor has stored the viewer
        // and shell. The title is reused as the dialog window title.
        super(ddfViewer);
        //各種設定
        img = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.ddf", "icons/domain_update.gif");
        setImageDescriptor(img);
        actionTitle = Messages.getString("DomainDefViewer_Menu_DomainUpdate");
        setText(actionTitle);
    }

    /**
     * The refresh after OK runs in either view mode. Any other return code ends the method with
     * the viewer untouched.
     */
    @Override
    public void mainActionRun() {
        //nullチェック
        if (selectedDomainItem == null) {
            // Thrown when run is invoked without a selected domain, ahead of the project lookup
            // and dialog creation.
            throw new IllegalArgumentException("ドメインがnullです。");
        }

        //プロジェクトインスタンスを取得
        IProject project = ddfViewer.getSelectedProject();

        //アプリケーションプロデューサID取得
        String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);
        //ドメイン編集ダイアログを開く
        DomainItemEditDialog domainEditDialog = new DomainItemEditDialog(shell, activeProjectProducerId, selectedDomainItem, ItemManageMode.DOMAIN_UPDATE);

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
            //ドメイン更新の場合で、自分自身のため、選択されたドメインを指定する
            ddfViewer.refreshViewer(selectedDomainItem);
        }
    }

    /**
     * @return selectedDomainItem
     */
    public Domain getSelectedDomainItem() {
        return selectedDomainItem;
    }

    /**
     * @param selectedDomainItem セットする selectedDomainItem
     */
    public void setSelectedDomainItem(Domain selectedDomainItem) {
        // Null is accepted here and rejected only in mainActionRun.
        this.selectedDomainItem = selectedDomainItem;
    }
}
