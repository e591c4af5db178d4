package jp.co.eldeto.app.producer.ctr.fc.editors;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditorActionContributor;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * FCエディタのアクションバーへの登録を行う。
 *
 */
public class FCEditorActionBarContributor extends MultiPageEditorActionBarContributor {

  /** Java編集用コントリビューター  */
  private CompilationUnitEditorActionContributor contributor;

  private boolean baseInitRunning;

  /**
   * コンストラクタ.
   * 
   * <p>
   * 特に独自の処理は行わない。
   * </p>
   */
  public FCEditorActionBarContributor(){
  }
  
  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorを初期化し、多重ページの実装から初期化する。
   */
  @Override
  public void init(IActionBars actionBars) {
    // Javaエディタ用のアクションバーコントリビューターを作成する。
    contributor = new CompilationUnitEditorActionContributor();
    // The Java contributor's own init contributes its actions, so the delegating contribute
    // methods skip them while super.init runs.
    contributor.init(actionBars, getPage());

    baseInitRunning = true;
    try {
      super.init(actionBars);
    } finally {
      baseInitRunning = false;
    }
  }

  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorに移譲する。
   */
  public void contributeToMenu(IMenuManager menuManager) {
    // Every contribution is handed to the Java editor contributor, so the bars show the JDT
    // actions whichever page is active.
    if (!baseInitRunning) contributor.contributeToMenu(menuManager);
  }

  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorに移譲する。
   */
  public void contributeToCoolBar(ICoolBarManager coolBarManager) {
    if (!baseInitRunning) contributor.contributeToCoolBar(coolBarManager);
  }

  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorに移譲する。
   */
  public void contributeToStatusLine(IStatusLineManager statusLineManager) {
    if (!baseInitRunning) contributor.contributeToStatusLine(statusLineManager);
  }
  
  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorに移譲する。
   */
  public void contributeToToolBar(IToolBarManager toolBarManager) {
    if (!baseInitRunning) contributor.contributeToToolBar(toolBarManager);
  }

  /**
   * {@inheritDoc}
   * <br>
   * 内部で保持するActionBarContributorのEditorを設定し、ActionBarを更新する。
   */
  public void setActivePage(IEditorPart activeEditor) {
    // メニュー更新するために、内部で保持しているEditor経由でアクティブなEditorを設定。
    contributor.setActiveEditor(activeEditor);
    // Without this refresh, menus and toolbars keep the previous page's action state until the
    // next update.
    getActionBars().updateActionBars();
  }
}
