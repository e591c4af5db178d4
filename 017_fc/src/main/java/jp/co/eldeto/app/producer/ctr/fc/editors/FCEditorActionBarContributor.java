package jp.co.eldeto.app.producer.ctr.fc.editors;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditorActionContributor;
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
    // The Java contributor's own init contributes its actions; super.init calls this class's
    // empty contribute methods, so nothing is added twice.
    contributor.init(actionBars, getPage());

    super.init(actionBars);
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
