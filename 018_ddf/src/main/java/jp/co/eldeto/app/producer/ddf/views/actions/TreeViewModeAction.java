/*
 * Action that switches the domain definition viewer to tree view mode. It starts checked when the
 * viewer already reports tree mode.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;

import org.eclipse.jface.action.Action;

/**
 * ツリーモードアクション
 *
 */
public class TreeViewModeAction extends Action {

    /** ドメイン定義ビューア */
    private DomainDefViewer fDomainDefViewer;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public TreeViewModeAction(DomainDefViewer ddfViewer) {
        super();
        setChecked(ddfViewer.isTreeViewModeEnabled());
        fDomainDefViewer = ddfViewer;
    }

    @Override
    public void run () {
        // The check state is not consulted; each run requests tree mode.
        fDomainDefViewer.setTreeViewModeEnabled(true);
    }
}
