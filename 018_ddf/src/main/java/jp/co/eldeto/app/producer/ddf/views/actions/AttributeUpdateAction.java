/*
 * Menu action that lets the user change the alias of the attribute selected in the domain
 * definition viewer. The caller first sets the attribute with setSelectedAttributeItem; then run
 * in the base class checks the project and calls mainActionRun. That method opens the item edit
 * dialog in alias-update mode and gives it the viewer's local and shared load timestamps and this
 * action's title. After OK it refreshes the tree from the attribute's parent domain.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 属性更新アクション
 *
 */
public class AttributeUpdateAction extends DdfManagementAbstractAction {

    /** 選択されている属性アイテム */
    private Attribute selectedAttributeItem = null;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public AttributeUpdateAction(DomainDefViewer ddfViewer) {
        // The base constructor has to run first, because it stores the viewer and its site shell
        // that mainActionRun uses. The localized title kept here is used both as the menu text and
        // as the dialog window title.
        super(ddfViewer);
        //各種設定
        img = AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.ddf", "icons/attribute_update.gif");
        setImageDescriptor(img);
        actionTitle = Messages.getString("DomainDefViewer_Menu_AttributeUpdate");
        setText(actionTitle);
    }

    /**
     * The parent domain is read before the dialog opens and later serves as the refresh root. In
     * list view mode no refresh call is made after OK, and any return code other than OK leaves
     * the viewer untouched.
     */
    @Override
    public void mainActionRun() {
        //nullチェック
        if (selectedAttributeItem == null) {
            // Thrown when run is invoked without a prior setSelectedAttributeItem call, so no
            // project lookup is done and no dialog is built.
            throw new IllegalArgumentException("属性がnullです。");
        }

        //選択された属性の親ドメインのオブジェクト取得
        Domain domainObj = selectedAttributeItem.getDomain();

        //プロジェクトインスタンスを取得
        IProject project = ddfViewer.getSelectedProject();

        //アプリケーションプロデューサID取得
        String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);

        //属性アイテムのエイリアスを更新するダイアログを開く
        DomainItemEditDialog domainEditDialog = new DomainItemEditDialog(shell, activeProjectProducerId, selectedAttributeItem, ItemManageMode.ALIAS_UPDATE);

        //最終読み込み完了タイムスタンプを設定
        domainEditDialog.setLocalDdfComponentLoadedTimestamp(ddfViewer.getLocalDdfComponentLoadTImestamp());
        // Both timestamps are read from the viewer on each run, not from the timestamp fields
        // declared in the base class.
        domainEditDialog.setSharedDdfComponentLoadedTimestamp(ddfViewer.getSharedDdfComponentLoadTimestamp());
        domainEditDialog.setDomainItemEditDialogWindowTitle(actionTitle);

        //ダイアログを開く
        int returnCode = domainEditDialog.open();

        //ダイアログから返却された戻り値で分岐
        if (returnCode == IDialogConstants.OK_ID) {
            //OKボタンが押下された場合
            //DDFビューアのリフレッシュフラグをfalseにする
            ddfViewer.setDdfViewerRefreshFlg(false);
            //ツリービューモードの場合のみリフレッシュを実行する
            if (ddfViewer.isTreeViewModeEnabled()) {
                //選択された属性アイテムの親ドメインを指定し、ドメイン定義ビューアをリフレッシュする
                ddfViewer.refreshViewer(domainObj);
            }
        }
    }

    /**
     * @return selectedAttributeItem
     */
    public Attribute getSelectedAttributeItem() {
        return selectedAttributeItem;
    }

    /**
     * @param selectedAttributeItem セットする selectedAttributeItem
     */
    public void setSelectedAttributeItem(Attribute selectedAttributeItem) {
        this.selectedAttributeItem = selectedAttributeItem;
    }
}
