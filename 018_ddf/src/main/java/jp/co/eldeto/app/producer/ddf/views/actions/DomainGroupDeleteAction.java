/*
 * Menu action that deletes the domain group selected in the domain definition viewer. Once
 * setSelectedDomainGrpItem has been called and the base class has checked the project,
 * mainActionRun opens the group edit dialog in group-delete mode. It passes the viewer's load
 * timestamps and this action's title. On OK it sets the viewer's refresh flag to false and calls
 * refreshViewerForDeleteDomainGroup, which takes no argument, so the deleted group is never handed
 * back to the viewer.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainGroupEditDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * ドメイングループ削除アクション
 *
 */
public class DomainGroupDeleteAction extends DdfManagementAbstractAction {

    /** 選択されているドメイングループアイテム */
    private DomainGroup selectedDomainGrpItem = null;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public DomainGroupDeleteAction(DomainDefViewer ddfViewer) {
        // The icon and localized title are set after the base constructor has stored the viewer
        // and shell. The title is reused as the dialog window title.
        super(ddfViewer);
        //各種設定
        img = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.ddf", "icons/domainGroup_delete.gif");
        setImageDescriptor(img);
        actionTitle = Messages.getString("DomainDefViewer_Menu_DomainGrpDelete");
        setText(actionTitle);
    }


    /**
     * The selected group is used only to build the dialog; after OK the refresh does not refer to
     * it. The add and update actions, by contrast, pass their selection to refreshViewer.
     */
    @Override
    public void mainActionRun() {
        //nullチェック
        if (selectedDomainGrpItem == null) {
            // Thrown when run is invoked without a selected group, before the project lookup and
            // before the dialog is built.
            throw new IllegalArgumentException("ドメイングループがnullです。");
        }

        //プロジェクトインスタンスを取得
        IProject project = ddfViewer.getSelectedProject();

        //アプリケーションプロデューサID取得
        String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);
        //ドメイングループ編集ダイアログを開く
        DomainGroupEditDialog domainGrpEditDialog = new DomainGroupEditDialog(shell, activeProjectProducerId, selectedDomainGrpItem, ItemManageMode.DOMAIN_GRP_DELETE);

        //最終読み込み完了タイムスタンプを設定
        domainGrpEditDialog.setLocalDdfComponentLoadedTimestamp(ddfViewer.getLocalDdfComponentLoadTImestamp());
        domainGrpEditDialog.setSharedDdfComponentLoadedTimestamp(ddfViewer.getSharedDdfComponentLoadTimestamp());
        domainGrpEditDialog.setDomainItemEditDialogWindowTitle(actionTitle);

        //ダイアログを開く
        int returnCode = domainGrpEditDialog.open();

        //ダイアログから返却された戻り値で分岐
        if (returnCode == IDialogConstants.OK_ID) {
            //OKボタンが押下された場合
            //DDFビューアのリフレッシュフラグをfalseにする
            ddfViewer.setDdfViewerRefreshFlg(false);
            //ドメイングループ削除処理なので'アプリケーションプロデューサの子ノードのツリービューを検索して再構築し、表示する'を実行する。
            ddfViewer.refreshViewerForDeleteDomainGroup();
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
        // Null is accepted here and rejected only in mainActionRun.
        this.selectedDomainGrpItem = selectedDomainGrpItem;

    }
}
