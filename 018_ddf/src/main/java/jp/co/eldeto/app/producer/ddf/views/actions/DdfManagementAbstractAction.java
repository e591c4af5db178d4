/*
 * Abstract base for the domain definition viewer's menu actions. The constructor stores the viewer
 * and the shell of the viewer's site. The JFace framework calls run, which first checks whether
 * the viewer's selected project is an application producer project. Only when that check passes
 * does run pass control to the subclass's mainActionRun. Otherwise it shows an error dialog and
 * asks the viewer to reset itself, and mainActionRun is not called.
 */
package jp.co.eldeto.app.producer.ddf.views.actions;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * ドメイン管理機能アクションクラスの基底クラス
 *
 */
public abstract class DdfManagementAbstractAction extends Action {

    /** ドメイン定義ビューアが所属しているシェル */
    protected Shell shell = null;

    /** ドメイン定義コンポーネント情報数 */
    protected DomainDefComponent domainDefCompo = null;

    /** 現在接続中のDDFビューア */
    protected DomainDefViewer ddfViewer = null;

    /** DDFコンポーネント読み込み完了タイムスタンプ */
    protected long localDdfComponentLoadedTimestamp = -1;

    /** 共有DDFコンポーネント読み込み完了タイムスタンプ */
    protected long sharedDdfComponentLoadedTimestamp = -1;

    /** アイコン */
    protected ImageDescriptor img = null;

    /** アクションタイトル */
    protected String actionTitle;

    /**
     * コンストラクタ
     *
     * @param ddfViewer ドメイン定義ビューア
     */
    public DdfManagementAbstractAction(DomainDefViewer ddfViewer) {
        // The shell is taken once here. A later setDdfTreeViewer replaces the viewer but keeps
        // this shell as it is.
        shell = ddfViewer.getSite().getShell();
        this.ddfViewer = ddfViewer;
    }

    @Override
    public void run() {
        if (checkValidProject()) {
            mainActionRun();
        } else {
            // The error dialog is parented on the tree control's shell rather than the stored
            // shell. The viewer is reset after the dialog closes, and the action then ends.
            MessageDialog.openError(
                        ddfViewer.getTreeViewer().getTree().getShell(),
                        Messages.getString("DdfViewer_SelectedProjectIsClosedOrDeleted_Title"),
                        Messages.getString("DdfViewer_SelectedProjectIsClosedOrDeleted_Message"));

            // ビューア情報を一掃する。（ドメイン定義コンポーネント情報数の初期化とビューアのリフレッシュ）
            ddfViewer.resetDomainDefViewer();
        }
    }

    /**
     * アクション実行時の処理。<br>
     * ※各アクションクラスで実装する。
     */
    protected abstract void mainActionRun();

    /**
     * 設定ドメイン定義ビューア
     * @param ddfTreeViewer 設定ドメイン定義ビューア
     */
    public void setDdfTreeViewer(DomainDefViewer ddfTreeViewer) {
        this.ddfViewer = ddfTreeViewer;
    }

    /**
     * プロジェクトの妥当性チェック。 <br>
     * 1.アプリケーションプロデューサのプロジェクトでない <br>
     * 2.プロジェクトがクローズ状態<br>
     * 3.プロジェクトが削除された
     * の場合は、妥当性のないプロジェクトと判定する。
     *
     * @return 現在、ドメイン定義ビューア内で選択されているプロジェクトの妥当性
     */
    protected boolean checkValidProject() {
        // With a null viewer the check is skipped and true is returned. Otherwise the result is
        // exactly what isApplicationProducerProject returns for the viewer's selected project.
        if (ddfViewer != null) {
            // 選択した起点のプロジェクトを取得
            IProject project = ddfViewer.getSelectedProject();

            // プロジェクトの妥当性チェック
            boolean isValidProject = ApplicationProducerProjectManager.isApplicationProducerProject(project);
            if (!isValidProject) {
                return false;
            }
        }
        return true;
    }
}
