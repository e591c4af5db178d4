/*
 * Toggle action that mirrors the viewer's editor-linking setting. Its check state starts from the
 * viewer's current value, and each run writes the action's check state back to the viewer.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;

import org.eclipse.jface.action.Action;

/**
 * [エディタとの同期]のアクション
 *
 */
public class LinkToEditorAction extends Action {

    /** ドメイン定義ビューア */
    private DomainDefViewer fDomainDefViewer;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public LinkToEditorAction(DomainDefViewer ddfViewer) {
        super();
        setChecked(ddfViewer.isLinkingEnabled());
        fDomainDefViewer = ddfViewer;

    }

    @Override
    public void run() {
        fDomainDefViewer.setLinkingEnabled(isChecked());
    }

}
