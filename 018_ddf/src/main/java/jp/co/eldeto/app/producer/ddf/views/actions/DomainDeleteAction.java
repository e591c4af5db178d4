/*
 * Menu action that deletes the domain selected in the domain definition viewer through the item
 * edit dialog in domain-delete mode. The caller sets the domain with setSelectedDomainItem before
 * run. The base class checks the project, and then mainActionRun opens the dialog with the
 * viewer's load timestamps and this action's title. After OK the viewer is refreshed from the
 * domain's parent group.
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
 * ドメイン削除アクション
 *
 */
public class DomainDeleteAction extends DdfManagementAbstractAction {

    /** 選択されているドメインアイテム */
    private Domain selectedDomainItem = null;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public DomainDeleteAction(DomainDefViewer ddfViewer) {
        // The icon and the localized title are set after the base constructor has stored the
        // viewer and shell. The title is reused as the dialog window title.
        super(ddfViewer);
        //各種設定
        img = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.ddf", "icons/domain_delete.gif");
        setImageDescriptor(img);
        actionTitle = Messages.getString("DomainDefViewer_Menu_DomainDelete");
        setText(actionTitle);
    }

    /**
     * The refresh root comes from calling getDomainGroup on the selected domain after the dialog
     * has closed, not before it opens. On any return code other than OK nothing is refreshed.
     */
    @Override
    public void mainActionRun() {
        //nullチェック
        if (selectedDomainItem == null) {
            // Thrown when run is invoked without a selected domain, before any project lookup and
            // before a dialog is created.
            throw new IllegalArgumentException("ドメインがnullです。");
        }

        //プロジェクトインスタンスを取得
        IProject project = ddfViewer.getSelectedProject();

        //アプリケーションプロデューサID取得
        String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);
        //ドメイン編集ダイアログを開く
        DomainItemEditDialog domainEditDialog = new DomainItemEditDialog(shell, activeProjectProducerId, selectedDomainItem, ItemManageMode.DOMAIN_DELETE);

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
            //選択された起点のドメインオブジェクトの親のドメイングループを指定し、
            //ドメイン定義ビューアをリフレッシュする
            ddfViewer.refreshViewer(selectedDomainItem.getDomainGroup());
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
