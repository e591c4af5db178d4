package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

/**
 * テーブルカラム設定<br>
 */
public abstract class TableField {

  /**
   * カラムヘッダ名を取得する<br>
   * @return ヘッダ名
   */
  public abstract String getColumnHeaderText();

  /**
   * カラムリサイズ可否<br>
   * @return カラムリサイズ可否
   */
  public boolean isColumnResizable() {
    return true;
  }

  /**
   * プロパティ名を取得する<br>
   * @return プロパティ名
   */
  public abstract String getPropertyName();

  /**
   * デフォルトソートカラムフラグ<br>
   * @return デフォルトソートカラムフラグ
   */
  public boolean isDefaultSortColumn() {
    return false;
  }

  /**
   * デフォルトのソート順<br>
   * @return ソート順
   */
  public int getDefaultSortDirection() {
    return SWT.UP;
  }

  /**
   * カラム文字列<br>
   * @param input モデル
   * @return 表示文字列
   */
  public abstract String getText(Object input);

  /**
   * ソート用文字列<br>
   * @param input モデル
   * @return ソート用文字列
   */
  public String getSortText(Object input) {
    return getText(input);
  }

  /**
   * カラムイメージ<br>
   * @param input モデル
   * @return イメージ
   */
  public Image getImage(Object input) {
    return null;
  }

  /**
   * カラム幅<br>
   * @return カラム幅の比率
   */
  public abstract int getColumnWeight();

}
