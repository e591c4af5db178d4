/*
 * Action that switches the domain definition viewer to list view mode. It starts checked when the
 * viewer is not in tree view mode.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;

import org.eclipse.jface.action.Action;

/**
 * リストモードアクション
 *
 */
public class ListViewModeAction extends Action {

    /** ドメイン定義ビューア */
    private DomainDefViewer fDomainDefViewer;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public ListViewModeAction(DomainDefViewer ddfViewer) {
        super();
        //リストモードを選択した場合はチェックをつける
        //ツリービューモードがチェック時はリストモードのチェックを外す
        setChecked(!ddfViewer.isTreeViewModeEnabled());
        fDomainDefViewer = ddfViewer;
    }

    @Override
    public void run() {
        // Passes true regardless of the check state, so a run only ever requests list mode.
        fDomainDefViewer.setListViewModeEnabled(true);
    }
}
